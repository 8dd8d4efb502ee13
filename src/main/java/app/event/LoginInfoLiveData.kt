package app.event

import app.state.n_2
import app.state.t_2
import app.state.u_2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Forwards a value to the observer only if it was set since the last delivery.
 */
class LoginInfoLiveData<T> : t_2<T>() {

    private val pending = AtomicBoolean(false)

    override fun n(owner: n_2, observer: u_2<in T>) {
        super.n(owner, u_2<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.a(t)
            }
        })
    }

    override fun u(value: T) {
        // Set before super so the flag is already true when the wrapped observer runs.
        pending.set(true)
        super.u(value)
    }
}
