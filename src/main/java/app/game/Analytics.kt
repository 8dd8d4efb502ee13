/*
 * Offers four logging levels, each taking a message, a tag and an optional throwable.
 */
package app.game

/**
 * Logging entry points; every level is a no-op.
 */
object Analytics {

    /**
     * These defaults are shared by all four levels: an empty message, tag karma_app and no
     * throwable. Every parameter is nullable.
     */
    fun logDebug(message: String? = "", tag: String? = "karma_app", throwable: Throwable? = null) {
    }

    fun logInfo(message: String? = "", tag: String? = "karma_app", throwable: Throwable? = null) {
    }

    fun logWarning(message: String? = "", tag: String? = "karma_app", throwable: Throwable? = null) {
    }

    fun logError(message: String? = "", tag: String? = "karma_app", throwable: Throwable? = null) {
    }
}
