/*
 * Extends MutableLiveData so a value can be parked instead of delivered, then sent once the
 * observing owner resumes. observe also subscribes this object to the owner's lifecycle.
 * setValueOrDefer either sets the value at once or parks it in mData, and an ON_RESUME event with
 * something parked calls redispatchPending. reset removes the observers of the last owner seen.
 */
package com.symero.ad.adload

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.game.Analytics

class AdMutableLiveData<T> : MutableLiveData<T>(), LifecycleEventObserver {
    // value held back until the owner resumes
    var mData: T? = null
    var lifecycleOwner: LifecycleOwner? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Analytics.logDebug("$event mData=$mData,source=$source", "karma_ad")
        if (event == Lifecycle.Event.ON_DESTROY) {
            return
        }
        // A parked null looks the same as nothing parked, so it is never redispatched.
        if (event == Lifecycle.Event.ON_RESUME && mData != null) {
            redispatchPending()
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val lifecycle = owner.lifecycle
        // An owner that is already destroyed gets neither an observer nor a lifecycle hook.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        // Only the latest owner is remembered, so reset removes observers of that owner alone.
        lifecycleOwner = owner
        owner.lifecycle?.addObserver(this)
        super.observe(owner, observer)
    }

    init {
        // lifecycleOwner is still null at this point, so this only logs.
        reset()
    }


    fun reset() {
        Analytics.logDebug("AdMutableLiveData->reset", "karma_ad")
        lifecycleOwner?.let { removeObservers(it) }
        lifecycleOwner = null
    }

    fun setValueOrDefer(value: T?, pendingSet: Boolean) {
        if (!pendingSet) {
            // setValue follows LiveData's main-thread rule; after a direct set, any parked value
            // is discarded.
            setValue(value)
            Analytics.logDebug("setValue($value)", "karma_ad")
            this.mData = null
        } else {
            this.mData = value
        }

    }

    fun redispatchPending() {
        setValueOrDefer(mData, false)
    }
}
