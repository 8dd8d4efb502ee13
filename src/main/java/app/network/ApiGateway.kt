/*
 * Builds shared Gson instances, OkHttp clients and Retrofit services, each created lazily on first
 * access and then reused. Both Retrofit paths start from createHttpClientBuilder, which adds the
 * connectivity check and logging to the common timeouts; retrofit also appends
 * EncryptionInterceptor, so UserService traffic is encrypted while ApiService traffic is not. Both
 * wrap their builders with RetrofitUrlManager and parse JSON with the Expose-only Gson.
 */
package app.network

import app.api.ApiService
import app.api.UserService
import app.common.NetworkUtils
import app.error.NetworkException

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.symero.SymeRoApplication

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.Collections
import java.util.concurrent.TimeUnit

object ApiGateway {

    private val BASE_URL = "https://www.service.example/"

    val gson: Gson by lazy { createGson() }

    val gsonWithoutExpose: Gson by lazy {
        newGsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }

    /**
     * Builder with the common timeouts and pool but without the auth or logging interceptors.
     */
    val okHttpBuilder: OkHttpClient.Builder by lazy {
        newOkHttpBuilder().apply {
            protocols(Collections.singletonList(Protocol.HTTP_1_1))
        }
    }

    val retrofit: Retrofit by lazy {
        val builder = createHttpClientBuilder().apply {
            // Appended last, so it runs after the connectivity check and its rewritten request is
            // what reaches the network.
            addInterceptor(EncryptionInterceptor())
        }
        val client = RetrofitUrlManager.getInstance().with(builder).build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gsonWithoutExpose))
            .build()
    }

    val apiService: ApiService by lazy {
        val client = RetrofitUrlManager.getInstance()
            .with(createHttpClientBuilder())
            .build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gsonWithoutExpose))
            .build()
            .create(ApiService::class.java)
    }

    val userService: UserService by lazy {
        return@lazy retrofit.create(UserService::class.java)
    }

    fun createGson(): Gson = newGsonBuilder()
        .create()

    fun newGsonBuilder(): GsonBuilder = GsonBuilder()
        .setPrettyPrinting()
        .setLenient()

    fun createLoggingInterceptor() = HttpLoggingInterceptor().apply {
        // Level NONE means this interceptor logs nothing.
        setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    /**
     * Each call returns a new builder, so interceptors added to one client never leak into
     * another.
     */
    fun newOkHttpBuilder() = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .connectionPool(ConnectionPool(5, 1, TimeUnit.MINUTES))
        .protocols(listOf(Protocol.HTTP_1_1))

    fun createHttpClientBuilder(): OkHttpClient.Builder =
        newOkHttpBuilder().apply {
            addInterceptor(AuthInterceptor())
            addInterceptor(createLoggingInterceptor())
        }


    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Fails fast before any connection attempt when no network is available; as an
            // IOException it surfaces through OkHttp's normal failure path.
            if (!NetworkUtils.isNetworkAvailable(SymeRoApplication.instance)) {
                throw NetworkException()
            }
            return chain.proceed(chain.request())
        }
    }

}
