/*
 * Sealed base for the UI states EventHub publishes, such as NeedsAdState and RetryEvent.
 */
package app.event

sealed class UiState
