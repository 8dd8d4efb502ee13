/*
 * Wraps a page class as a value whose equality and hash depend only on that class, so two contexts
 * for the same page compare equal.
 */
package app.event.report

class EventContext(var pageCls: Class<*>) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventContext) return false

        if (pageCls != other.pageCls) return false

        return true
    }

    override fun hashCode(): Int {
        return pageCls.hashCode()
    }

    override fun toString(): String {
        return "EventContext(pageCls=$pageCls)"
    }


}
