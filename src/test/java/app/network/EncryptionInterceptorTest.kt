/*
 * Round-trips a JSON body through CryptoUtils, then posts it through an OkHttp client that has
 * EncryptionInterceptor to the GameServer's login endpoint and checks the decoded answer. It runs
 * as a plain JUnit test with no Robolectric runner.
 */
package app.network

import com.google.gson.JsonParser

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

import server.GameServer

class EncryptionInterceptorTest {

    @Test
    fun aBodyGoesOutEncryptedAndComesBackPlainThroughTheInterceptor() {
        val plain = """{"deviceId":"device-1"}"""
        val encrypted = CryptoUtils.encrypt(plain)
        // The cipher text must differ from the input and decrypt back to the exact input.
        assertNotEquals(plain, encrypted)
        assertEquals(plain, CryptoUtils.decrypt(encrypted))

        // The stand-in decrypts the login body and answers encrypted: a plain body would not parse
        // there, and an encrypted answer would not parse here.
        val server = GameServer.start()
        server.pointAppHere()
        try {
            // EncryptionInterceptor is the only interceptor added, so both the outgoing encryption
            // and the incoming decryption come from it.
            val client = RetrofitUrlManager.getInstance()
                .with(OkHttpClient.Builder().addInterceptor(EncryptionInterceptor()))
                .build()
            val request = Request.Builder()
                .url("https://www.service.example/user/login")
                .post(plain.toRequestBody("application/json; charset=UTF-8".toMediaType()))
                .build()
            // The body read here is already plain JSON; code 0 and the Guest1 user show that the
            // server accepted the login.
            val answer = JsonParser.parseString(client.newCall(request).execute().body!!.string()).asJsonObject
            assertEquals(0, answer["code"].asInt)
            assertEquals("Guest1", answer["data"].asJsonObject["userBaseInfo"].asJsonObject["name"].asString)
        } finally {
            server.stop()
            // Both run in finally, so a failed assertion leaves no running server and no base-URL
            // property behind for later tests.
            System.clearProperty("api.base.url")
        }
    }
}
