package app.event

/**
 * Sent by EventHub.stopLoading; a singleton, so every send carries the same instance.
 */
object RetryEvent : UiState()
