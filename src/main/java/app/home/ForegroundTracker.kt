/*
 * Turns activity lifecycle callbacks into app-wide foreground and background transitions, and
 * keeps a list of live ActivityRef activities. Each started activity raises a counter and each
 * stopped one lowers it. Only a move from zero to one, or back to zero, triggers work: the session
 * and lottoTimer are resumed or paused, and BGMService is started or stopped. It must be
 * registered as the application's activity lifecycle callbacks for any of this to run.
 */
package app.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import app.game.Analytics
import app.ui.base.ActivityRef
import com.symero.SymeRoApplication
import com.symero.service.BGMService
import karma.app.LocalPrefs

object ForegroundTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Rises on each start and falls on each stop, so it counts activities that are currently
     * visible, ActivityRef or not.
     */
    private var startedCount = 0 //used to decide when the app is in background.

    val isBackground: Boolean
        get() = startedCount == 0

    /**
     * Kept in creation order, so the last entry is the newest ActivityRef that has not yet been
     * destroyed.
     */
    private val activities = ArrayList<ActivityRef>()

    val isActivityStackEmpty: Boolean
        get() = activities.isEmpty()

    /**
     * Returns null when no ActivityRef is alive.
     */
    fun getTopActivity() = if (activities.isEmpty()) null else activities.last()

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // Other activity types are left out of the list but still move startedCount.
        if (activity is ActivityRef) {
            val oldSize = activities.size
            activities += activity
            Analytics.logDebug(
                "karma_activity_stack",
                "onActivityCreated() size from $oldSize to ${activities.size} $activity"
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (activity is ActivityRef) {
            val oldSize = activities.size
            activities -= activity
            Analytics.logDebug(
                "karma_activity_stack",
                "onActivityDestroyed() size from $oldSize to ${activities.size} $activity"
            )
        }
        activities.isEmpty()
    }

    override fun onActivityStarted(activity: Activity?) {
        // When one activity opens another, the new one usually starts before the old one stops, so
        // the count goes 1, 2, 1 and no transition fires. Only 0 to 1 counts as returning to the
        // foreground.
        startedCount++
        if (startedCount == 1) {
            //from background to foreground
            val timeTaiwan = SystemClock.elapsedRealtime()
            val app = SymeRoApplication.instance
            app.session.resume()
            app.lottoTimer.resume()
            // The music preference defaults to false, so the service starts only after the switch
            // has been turned on.
            if (LocalPrefs.getBoolean2("key_switch_music", false)) {
                SymeRoApplication.instance.startService(Intent(
                        SymeRoApplication.instance,
                        BGMService::class.java
                ))
            }
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        startedCount--
        if (startedCount == 0) {
            //from foreground to background
            val app = SymeRoApplication.instance
            app.session.pause()
            app.lottoTimer.pause()
            // The service is stopped whatever the music preference is, so background playback
            // always ends.
            SymeRoApplication.instance.stopService(Intent(SymeRoApplication.instance, BGMService::class.java))
        }
    }

    fun onTimeElapsed(taiwanTime: Long) {
    }

    override fun onActivityPaused(activity: Activity?) {}

    override fun onActivityResumed(activity: Activity?) {}

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
}
