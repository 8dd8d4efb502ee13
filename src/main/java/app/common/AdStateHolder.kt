/*
 * A shared Observable that marks itself changed, then notifies every registered observer.
 */
package app.common

import java.util.Observable

object AdStateHolder : Observable()
{
    fun notifyChanged()
    {
        setChanged()
        notifyObservers()
    }
}
