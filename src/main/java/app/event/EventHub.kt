package app.event

/**
 * Publishes UI state events that each observer receives once.
 */
class EventHub {

    private var events: LoginInfoLiveData<UiState>? = null

    /**
     * Created on first access and reused afterwards, so every sender and observer share one
     * instance.
     */
    val getEvents: LoginInfoLiveData<UiState>
        get() {
            if (events == null) {
                events = LoginInfoLiveData()
            }
            return events!!
        }

    fun sendDismiss() {
        getEvents.setValue(NeedsAdState)
    }

    fun sendRetry() {
        getEvents.setValue(RetryEvent)
    }
}
