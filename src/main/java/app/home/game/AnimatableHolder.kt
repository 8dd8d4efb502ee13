/*
 * Lets a view holder start a given animation and return the animated view.
 */
package app.home.game

import android.view.View
import android.view.animation.Animation

interface AnimatableHolder {
    fun animateView(itemAnimation: Animation): View
}
