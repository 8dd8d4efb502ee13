/*
 * Signals registered observers; setChanged is required or notifyObservers does nothing.
 */
package app.common

import java.util.Observable

object DoubleVideoEvents: Observable() {

    fun notifyChanges() {
        super.setChanged()
        notifyObservers()
    }
}
