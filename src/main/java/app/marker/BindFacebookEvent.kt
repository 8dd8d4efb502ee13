package app.marker

/**
 * Posted on the EventBus once a Facebook account has been bound; carries no data.
 */
class BindFacebookEvent
