package app.base.keeplive.notification

import android.content.Context
import android.content.Intent

/**
 * What the keep-alive notification shows and what a click on it does.
 */
interface NotificationProvider {
    val title: String?
    val content: String?
    val smallIcon: Int
    val clickHandler: ClickHandler?

    fun interface ClickHandler {
        /** [intent] is the click broadcast (action "CLICK_NOTIFICATION"). */
        fun onClick(context: Context, intent: Intent)
    }
}
