/*
 * Callers pair startLoading with stopLoading; LoginViewModel calls stopLoading in a finally block.
 */
package app.event

/**
 * Loading state of a view model, delegated to EventHub: startLoading marks loading (NeedsAdState),
 * stopLoading marks it done.
 */
interface LoadingHandler {
    val getEvents: LoginInfoLiveData<UiState>

    fun startLoading()

    fun stopLoading()
}
