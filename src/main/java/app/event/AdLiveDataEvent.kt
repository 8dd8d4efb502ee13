package app.event

/**
 * Wraps a value that can be taken only once.
 */
open class AdLiveDataEvent<T>(private val value: T) {

    private var consumed: Boolean = false

    /**
     * Returns the value on the first call and null on every later call.
     */
    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }
}
