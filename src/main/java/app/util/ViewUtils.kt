/*
 * Small view helpers: one detaches a view from its parent, the other sets a click listener that
 * lets taps through only when ClickThrottle allows it.
 */
package app.util

import android.view.View
import android.view.ViewGroup
import app.common.ClickThrottle

object ViewUtils {

    /**
     * Detaches the view from its parent, if it has one, so it can be added to another container.
     */
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Sets a click listener that ignores taps within 1000 ms of the previous accepted one.
     */
    fun onClick(view: View, action: (View) -> Unit) {
        // The throttle check takes no view, so which view was tapped plays no part in it.
        view.setOnClickListener { if (!ClickThrottle.isWithinCooldown()) action(it) }
    }
}
