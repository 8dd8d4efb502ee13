// Stands in for me.jessyan:retrofit-url-manager (not served): RetrofitUrlManager.getInstance().with(builder),
// which lets the base URL of every request be swapped at runtime. Here the swap is read from the system
// property "api.base.url" (e.g. http://127.0.0.1:8080/); unset, requests keep the code's base URL.
package me.jessyan.retrofiturlmanager

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class RetrofitUrlManager private constructor() {

    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val base = System.getProperty(BASE_URL_PROPERTY)
            if (base.isNullOrBlank()) {
                chain.proceed(request)
            } else {
                val target = base.toHttpUrl()
                val url = request.url.newBuilder()
                    .scheme(target.scheme).host(target.host).port(target.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        })

    companion object {
        const val BASE_URL_PROPERTY = "api.base.url"

        private val instance = RetrofitUrlManager()

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = instance
    }
}
