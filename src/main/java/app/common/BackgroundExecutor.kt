/*
 * Runs blocks on the IO dispatcher in GlobalScope, and each launch carries the handler from
 * getExceptionHandler. The plain variant lets blocks run concurrently. Both lock variants share
 * one lazily created Mutex, so their blocks run one at a time across all callers, and the mutex is
 * released in finally even when a block throws. Every launch returns immediately without handing
 * back a Job, so callers cannot wait for the work or cancel it.
 */
package app.common

import app.util.getExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

typealias BackgroundRunnerWithSuspend = suspend () -> Unit

typealias BackgroundRunner = () -> Unit

object BackgroundExecutor
{
    // Created on first use by MutexFactory and shared by both locking methods.
    private val mutex: Mutex by lazy(MutexFactory)

    /**
     * run code on work thread without synchronization
     */
    fun runOnWorkThread(runner: BackgroundRunner)
    {
        GlobalScope.launch(Dispatchers.IO + getExceptionHandler()) { runner() }
    }

    /**
     * synchronize the execution of coroutine codes of all threads
     */
    fun runOnWorkThreadLock(runner: BackgroundRunner)
    {
        GlobalScope.launch(Dispatchers.IO + getExceptionHandler()) {
            // Waiting here suspends the coroutine rather than blocking an IO thread while another
            // locked block runs.
            mutex.lock()

            try
            {
                runner()
            }
            finally
            {
                mutex.unlock()
            }
        }
    }

    /**
     * synchronize the execution of coroutine codes of all threads
     */
    fun runOnWorkThreadLockWithSuspend(runner: BackgroundRunnerWithSuspend)
    {
        GlobalScope.launch(Dispatchers.IO + getExceptionHandler()) {
            mutex.lock()

            try
            {
                runner()
            }
            finally
            {
                mutex.unlock()
            }
        }
    }

    private object MutexFactory : () -> Mutex
    {
        override operator fun invoke(): Mutex
        {
            return Mutex()
        }
    }
}
