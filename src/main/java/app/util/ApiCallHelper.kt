/*
 * Every helper ends in response, which blocks on call.execute and needs a body. The throwing
 * helpers pass the result through dataOf, which turns the server's code into data or an exception.
 * The lenient helpers go through responseOrNull and turn any failure into null. enqueue alone
 * sends without blocking and drops the answer.
 */
package app.util

import android.os.Parcelable

import app.error.ForcedExitException
import app.error.ServerErrorException

import com.symero.spi.model.BaseRes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the Retrofit calls of ApiGateway's services and turns a BaseRes into its data or into the
 * app's own exceptions: code 0 gives the data, 5001 (logged in elsewhere, log back) gives a
 * ForcedExitException, any other code (5003 already done, 5004 update the app...) a
 * ServerErrorException carrying the code, the server message and the response. Network failures
 * (NetworkException from ApiGateway.AuthInterceptor, IOException) are thrown as they come.
 */
object ApiCallHelper {

    /**
     * The response of a finished call, whatever its code. A failed HTTP status throws.
     */
    fun <T : Parcelable> response(call: Call<BaseRes<T>>): BaseRes<T> {
        // Blocks the calling thread until the answer arrives, and a network failure is thrown from
        // here.
        val response = call.execute()
        // Retrofit gives no body for a non-2xx status, so the HTTP code and message become a
        // ServerErrorException with no response attached.
        return response.body() ?: throw ServerErrorException(response.code(), response.message())
    }

    /**
     * The data of a response with an OK code; otherwise the app's exception for that code.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> execute(call: Call<BaseRes<T>>): T = dataOf(call) as T

    /**
     * The data of a response with an OK code, null when it has none (a call that reads none
     * succeeds); otherwise the app's exception for that code.
     */
    private fun <T : Parcelable> dataOf(call: Call<BaseRes<T>>): T? {
        val res = response(call)
        if (!res.isCodeOk) {
            // Example: code 5001 throws ForcedExitException with the server message, and 5004
            // throws ServerErrorException(5004, message, res), keeping the whole response for the
            // catcher.
            throw when (res.code) {
                5001 -> ForcedExitException(res.message)
                else -> ServerErrorException(res.code, res.message, res)
            }
        }
        return res.data
    }

    /**
     * Sends the call on the calling thread and ignores the answer and any failure.
     */
    fun <T : Parcelable> call(call: Call<BaseRes<T>>): BaseRes<T>? = call.responseOrNull()

    /**
     * Sends the call on Retrofit's own thread; the answer is not read.
     */
    fun <T : Parcelable> enqueue(call: Call<BaseRes<T>>) {
        call.enqueue(object : Callback<BaseRes<T>> {
            // Nothing is read here, so a non-OK code from the server goes unnoticed.
            override fun onResponse(call: Call<BaseRes<T>>, response: Response<BaseRes<T>>) {}

            override fun onFailure(call: Call<BaseRes<T>>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * With throwError the failures are thrown as execute throws them; without it they give null.
     */
    fun <T : Parcelable> handleResponse(call: Call<BaseRes<T>>, throwError: Boolean): T? =
        if (throwError) dataOf(call) else call.responseOrNull()?.takeIf { it.isCodeOk }?.data
}

/**
 * With requireData a response with an OK code but no data throws as well.
 */
fun <T : Parcelable> Call<BaseRes<T>>.executeData(requireData: Boolean = false): T {
    val data: T? = ApiCallHelper.handleResponse(this, true)
    // handleResponse has already thrown for HTTP, network and code failures, so this check covers
    // only an OK code with null data.
    if (requireData && data == null) throw ServerErrorException(-1, "empty data")
    @Suppress("UNCHECKED_CAST")
    return data as T
}

/**
 * The whole response, whatever its code; a failed HTTP status throws.
 */
fun <T : Parcelable> Call<BaseRes<T>>.executeBody(): BaseRes<T> = ApiCallHelper.response(this)

/**
 * The whole response, or null when the call fails.
 */
fun <T : Parcelable> Call<BaseRes<T>>.responseOrNull(): BaseRes<T>? =
    try {
        ApiCallHelper.response(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

/**
 * Runs the block on IO; the caller shows and hides its loading state around the await.
 */
fun <T> CoroutineScope.withLoading(block: suspend CoroutineScope.() -> T): Deferred<T> =
    ioAsync(block = block)
