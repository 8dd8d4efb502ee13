/*
 * Coroutine helpers. ioAsync runs a block on the IO dispatcher and returns its Deferred.
 * launchWithTryCatch starts a main-thread coroutine carrying one shared handler that only prints
 * uncaught exceptions.
 */
package app.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}

/**
 * Created once, on first request, and reused by every launchWithTryCatch call.
 */
val exceptionHandlerLazy: CoroutineExceptionHandler by lazy {
    LoggingExceptionHandler()
}

fun getExceptionHandler(): CoroutineExceptionHandler = exceptionHandlerLazy

fun <T> CoroutineScope.ioAsync(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    // A failure in the block is rethrown when the result is awaited.
    return async(context = Dispatchers.IO, start = start, block = block)
}

/**
 * 主线程，加上exception handler
 */
fun CoroutineScope.launchWithTryCatch(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(context = Dispatchers.Main + getExceptionHandler(), start = CoroutineStart.DEFAULT, block = block)
}
