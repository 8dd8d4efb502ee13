/*
 * Only the colour changes; flags for drawing content beneath the bar are not set here.
 */
package app.schema.ui.screen.statusbar

import android.app.Activity
import android.graphics.Color

/**
 * Lets a screen draw under a transparent status bar.
 */
object StatusBarHelper {
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
