/*
 * Gives each observer its own flag, which setValue raises and delivery lowers, so an observer gets
 * each set value at most once.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Forwards a value to the observer only if it was set since the last delivery.
 */
class LoginInfoLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private val flags = ConcurrentHashMap<Observer<*>, AtomicBoolean>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new observer starts armed only if the last set value has not yet reached any observer,
        // so a value already delivered is not replayed to it.
        val flag = AtomicBoolean(pending.get())
        val wrapper = Observer<T> { t ->
            if (flag.compareAndSet(true, false)) {
                pending.set(false)
                observer.onChanged(t)
            }
        }
        flags[wrapper] = flag
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        flags.remove(observer)
        super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        flags.values.forEach { it.set(true) }
        super.setValue(value)
    }
}
