/*
 * Callers need not know their thread, but posted updates from other threads may collapse so that
 * only the last value arrives.
 */
package app.state

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that view models fill through update, from any thread.
 */
class StateLiveData<T> : MutableLiveData<T>() {

    /**
     * Sets the value at once on the main thread; from any other thread it is posted.
     */
    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
