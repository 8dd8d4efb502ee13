package app.launch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as the launcher does (the manifest's launcher activity) and follows the activities
 * that it starts in turn, letting the main looper and the app's work threads run in between.
 */
object LaunchPath {

    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // a device has an ANDROID_ID (the app's device id is made from it); Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /** Runs the main looper until [done] holds or the wait ends; returns whether it held. */
    fun awaitMain(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Waits for the next activity that the app starts. */
    fun awaitStarted(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * Starts [intent]'s activity, then each activity that the running one starts, until one of class
     * [until] runs or none starts within the wait; [onScreen] sees each activity once it has settled.
     */
    fun follow(intent: Intent, until: Class<out Activity>, onScreen: (Activity) -> Unit = {}): List<Activity> {
        val screens = mutableListOf<Activity>()
        var next: Intent? = intent
        while (next != null) {
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, next).setup().get()
            screens += activity
            if (type == until) {
                awaitMain(2_000) { false }
                onScreen(activity)
                break
            }
            next = awaitStarted()
            onScreen(activity)
        }
        return screens
    }
}
