/*
 * Uses the application context, so no activity is needed; the text comes from the network_error
 * string resource.
 */
package app.schema.model.helper.tip

import app.util.showToast
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R

/**
 * Tells the user that the network is not available.
 */
object NetworkTip {
    fun show() {
        val context = SymeRoApplication.instance
        context.showToast(context.getString(R.string.network_error))
    }
}
