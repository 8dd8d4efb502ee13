/*
 * Removes only the first element matching the predicate and reports whether one was removed; an
 * empty list gives false.
 */
package app.util

inline fun <T> MutableList<T>.removeFirst(predicate: (T) -> Boolean): Boolean {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (predicate(element)) {
            remove(element)
            return true
        }
    }
    return false
}
