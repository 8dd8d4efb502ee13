/*
 * Creates one LoginInfoLiveData on first access and pushes NeedsAdState when loading starts and
 * RetryEvent when it stops. Both use setValue, so these calls belong on the main thread.
 */
package app.event

/**
 * Publishes UI state events that each observer receives once.
 */
class EventHub : LoadingHandler {

    private var events: LoginInfoLiveData<UiState>? = null

    override val getEvents: LoginInfoLiveData<UiState>
        get() {
            if (events == null) {
                events = LoginInfoLiveData()
            }
            return events!!
        }

    override fun startLoading() {
        getEvents.setValue(NeedsAdState)
    }

    override fun stopLoading() {
        getEvents.setValue(RetryEvent)
    }
}
