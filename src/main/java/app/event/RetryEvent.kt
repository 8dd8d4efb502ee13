package app.event

/**
 * Sent by EventHub.sendRetry; a singleton, so every send carries the same instance.
 */
object RetryEvent : UiState()
