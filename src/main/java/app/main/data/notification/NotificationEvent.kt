package app.main.data.notification

/**
 * Posted on the EventBus when the app is opened from a notification; carries no data.
 */
class NotificationEvent
