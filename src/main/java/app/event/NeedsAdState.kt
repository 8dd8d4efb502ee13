package app.event

/**
 * Sent by EventHub.sendDismiss; a singleton, so every send carries the same instance.
 */
object NeedsAdState : UiState()
