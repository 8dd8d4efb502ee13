/*
 * Adds a Connection: Keep-Alive header to every request passing through the chain.
 */
package app.common

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class KeepAliveInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so an existing Connection header is kept beside the new one.
        val builder: Request.Builder = chain.request().newBuilder()
        builder.addHeader("Connection", "Keep-Alive")
        return chain.proceed(builder.build())
    }
}
