package app.event

/**
 * Sent by EventHub.startLoading; a singleton, so every send carries the same instance.
 */
object NeedsAdState : UiState()
