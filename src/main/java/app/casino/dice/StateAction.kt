package app.casino.dice

import app.event.LoginInfoLiveData

/**
 * A value the dice screen observes through state, delivered once. release() swaps in a new state,
 * so a value left undelivered is dropped and the next view starts clean.
 */
class StateAction<T> {
    var state = LoginInfoLiveData<T>()
        private set

    fun release() {
        state = LoginInfoLiveData()
    }
}
