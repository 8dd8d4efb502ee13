/*
 * Works as an OkHttp application interceptor that encrypts outgoing request bodies and decrypts
 * incoming response bodies with CryptoUtils. A non-blank request body is read as text, encrypted,
 * logged through Analytics and re-sent as a POST with the original content type. The response body
 * is read fully and, when non-blank, replaced with its decrypted text.
 */
package app.network

import app.game.Analytics

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class EncryptionInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBody = request.body
        var contentType: MediaType? = null

        val bodyStr = requestBody?.let {
            contentType = it.contentType()
            val buffer = Buffer()
            it.writeTo(buffer)
            buffer.readString(contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
        } ?: ""
        val response: Response

        if (bodyStr.isNotBlank()) {
            val encryptBodyStr = CryptoUtils.encrypt(bodyStr)
            Analytics.logInfo(encryptBodyStr, "encrypt")
            val newRequestBody = encryptBodyStr.toRequestBody(contentType!!)
            // The rebuilt request always uses POST, whatever the original method was.
            val newRequest = request.newBuilder().post(newRequestBody).build()
            response = chain.proceed(newRequest)
        } else {
            response = chain.proceed(request)
        }

        response.body?.let { body ->
            val responseStr = body.string()
            // body.string() has consumed the stream, so even a blank body is re-created below.
            if (responseStr.isNotBlank()) {
                val deCodeResBodyStr = CryptoUtils.decrypt(responseStr)
                val newResponseBody = ResponseBody.create(contentType, deCodeResBodyStr)
                return response.newBuilder().body(newResponseBody).build()
            }
            return response.newBuilder().body(ResponseBody.create(body.contentType(), responseStr)).build()
        }
        // No response body: the original response is returned.
        return response
    }
}
