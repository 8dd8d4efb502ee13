/*
 * Mutable entry with a drawable icon id, label, id and selection flag.
 */
package app.wheel.model

import androidx.annotation.DrawableRes

data class LuckyWheelFan(
    @DrawableRes
    var icon: Int = 0,
    var txt: String = "",
    var fanId: Int = 0,
    var selected: Boolean = false
)
