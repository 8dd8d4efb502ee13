/*
 * Sends a Retrofit call through the app's EncryptionInterceptor to a local GameServer before
 * anyone has logged in, and checks both of the app's Call helpers on the error answer. executeData
 * throws ForcedExitException with a message, while responseOrNull returns the body carrying code
 * 5001. Whatever the outcome, the finally block stops the server and clears the api.base.url
 * system property.
 */
package app.util

import app.error.ForcedExitException
import app.network.EncryptionInterceptor

import com.google.gson.GsonBuilder
import com.symero.spi.model.BaseRes
import com.symero.spi.model.LoginInfo

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.OkHttpClient

import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST

import server.GameServer

class ApiCallHelperTest {

    // Until app.api.UserService compiles, one of its calls is declared here the same way.
    interface DiceCalls {
        @POST("dice/watchVideoForHeart")
        fun watchVideoForHeart(): Call<BaseRes<LoginInfo>>
    }

    @Test
    fun aServerErrorCodeReachesTheCallerAsTheAppsException() {
        val server = GameServer.start()
        server.pointAppHere()
        try {
            val client = RetrofitUrlManager.getInstance()
                .with(OkHttpClient.Builder().addInterceptor(EncryptionInterceptor()))
                .build()
            val calls = Retrofit.Builder().client(client).baseUrl("https://www.service.example/")
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(DiceCalls::class.java)
            // Nobody has logged in, so the stand-in answers 5001 (log back in).
            try {
                calls.watchVideoForHeart().executeData()
                fail("no exception")
            } catch (e: ForcedExitException) {
                assertTrue(e.errorMsg.isNotBlank())
            }
            // A fresh Call is made here, since a Retrofit Call can be executed only once.
            assertTrue(calls.watchVideoForHeart().responseOrNull()?.code == 5001)
        } finally {
            server.stop()
            System.clearProperty("api.base.url")
        }
    }
}
