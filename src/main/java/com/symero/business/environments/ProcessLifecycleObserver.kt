/*
 * Logs debug messages for the process or owner lifecycle events ON_CREATE, ON_START, ON_RESUME,
 * ON_PAUSE and ON_STOP, each tagged with the owner's class name. On ON_RESUME it first calls
 * EventLogger.restoreLeaveOver, and on ON_PAUSE it first calls EventLogger.postSaveLeaveOver. The
 * EventLogger call runs before the log line in both cases. The activity callbacks do no work.
 */
package com.symero.business.environments

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.game.Analytics
import app.event.report.EventLogger

/**
 * Being an object, it is a single shared instance with no fields apart from the log tag.
 */
object ProcessLifecycleObserver : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private const val TAG = "karma_ProcessLifecycle"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun enterAppListener(lifecycleOwner: LifecycleOwner) {
        Analytics.logDebug("ON_CREATE,owner=${lifecycleOwner.javaClass.name}", TAG)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startAppListener(lifecycleOwner: LifecycleOwner) {
        Analytics.logDebug("ON_START,owner=${lifecycleOwner.javaClass.name}", TAG)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun exitAppListener(lifecycleOwner: LifecycleOwner) {
        Analytics.logDebug("ON_STOP,owner=${lifecycleOwner.javaClass.name}", TAG)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAppListener(lifecycleOwner: LifecycleOwner) {
        // This runs before the debug log, so the restore happens even if logging fails.
        EventLogger.restoreLeaveOver()
        Analytics.logDebug("ON_RESUME,owner=${lifecycleOwner.javaClass.name}", TAG)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseAppListener(lifecycleOwner: LifecycleOwner) {
        // This runs before the log line, so the save is posted as soon as the pause event arrives.
        EventLogger.postSaveLeaveOver()
        Analytics.logDebug("ON_PAUSE,owner=${lifecycleOwner.javaClass.name}", TAG)
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
        // The task id is read but not used
        activity?.taskId
    }

    override fun onActivityPaused(activity: Activity?) {

    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

}
