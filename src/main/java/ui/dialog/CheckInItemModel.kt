/*
 * Mutable row state: a day number, a NodelInfo and three flags defaulting to false.
 */
package ui.dialog

import com.symero.spi.model.NodelInfo

data class CheckInItemModel(
    var dayNumber: Int,
    var info: NodelInfo,
    var checked: Boolean = false,
    var currentUnchecked: Boolean = false,
    var makeUp: Boolean = false,
)
