package app.event

/**
 * Loading state of a view model, delegated to EventHub: sendDismiss marks loading (NeedsAdState),
 * sendRetry marks it done.
 */
interface LoadingHandler {
    val getEvents: LoginInfoLiveData<UiState>

    fun sendDismiss()

    fun sendRetry()
}
