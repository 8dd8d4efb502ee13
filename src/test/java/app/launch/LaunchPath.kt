/*
 * Drives activities under Robolectric the way the system would. launcherIntent prepares the
 * application and returns its launch intent. follow builds each started activity with its own
 * ActivityController and moves the previous one through pause, stop and destroy. awaitMain idles
 * the main looper over and over while real time passes for the app's other threads. The
 * controllers map and top are kept in the object between calls. launcherIntent, which
 * homeAsNewGuest calls, must run before the first activity is built so that the providers and the
 * device id exist; fragments, tapInHub, show and texts then inspect what is on screen.
 */
package app.launch

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.friend.tokens.TokensFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.LuckyLoginActivity
import games.money.free.rewards.lucky.dice.R
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as the launcher does (the manifest's launcher activity) and follows the activities
 * that it starts in turn, letting the main looper and the app's work threads run in between.
 */
object LaunchPath {

    /** The controller of each activity that [follow] started, to pause or stop it as the system does. */
    val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        installProviders(app)
        // a device has an ANDROID_ID (the app's device id is made from it); Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The !! requires the manifest to declare a launcher activity.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /**
     * The application whose providers are already installed, so a second launch in the same
     * application skips them.
     */
    private var providersOf: Application? = null
    /**
     * The activity that follow brought up last; it is paused before the next one is built.
     */
    private var top: Activity? = null

    /**
     * Creates the content providers that the manifest declares, as the system does when the process
     * starts (Robolectric creates none): among them the one that starts ProcessLifecycleOwner.
     */
    private fun installProviders(app: Application) {
        // The check is by identity, so each new Application instance gets its providers installed
        // again.
        if (providersOf === app) return
        providersOf = app
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            // Each provider class is loaded by its manifest name and created with its
            // ProviderInfo, which runs its onCreate.
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    /** Runs the main looper until [done] holds or the wait ends; returns whether it held. */
    fun awaitMain(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, not looper time. The 20 ms sleeps let background
        // threads make progress, and a done that never holds turns this into a plain wait of
        // timeoutMs, which the tests use as such.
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
        // nextStartedActivity removes the intent it returns, so each started activity is seen
        // once; the lambda keeps the first non-null one.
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
            // The intent must name an explicit component, whose class name picks the activity
            // class to build.
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // as the system does: the screen on top pauses, the new one comes up, the old one stops
            // (and is destroyed if it finished)
            val previous = top?.let { controllers[it] }?.takeIf { (it.get() as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
            previous?.pause()
            // setup creates, starts and resumes the activity and makes it visible; only after that
            // does the previous one stop.
            val controller = Robolectric.buildActivity(type, next).setup()
            val activity = controller.get()
            controllers[activity] = controller
            previous?.stop()
            if (previous?.get()?.isFinishing == true) previous.destroy()
            top = activity
            screens += activity
            if (type == until) {
                // The final screen gets two seconds to finish loading before onScreen sees it, and
                // the loop ends without waiting for another start.
                awaitMain(2_000) { false }
                onScreen(activity)
                break
            }
            // Earlier screens reach onScreen only after the next start is seen, so they have
            // settled; a null here ends the loop.
            next = awaitStarted()
            onScreen(activity)
        }
        return screens
    }

    /** Every fragment of [activity], each followed by its own child fragments. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        // Depth-first: each fragment comes before its own children.
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return activity.supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** A new player from the launcher: the login screen's guest button, then home. */
    fun homeAsNewGuest(): LuckyHomeActivity {
        val login = follow(launcherIntent(), LuckyLoginActivity::class.java).last()
        login.findViewById<View>(R.id.login_guest_btn).performClick()
        return follow(awaitStarted()!!, LuckyHomeActivity::class.java).last() as LuckyHomeActivity
    }

    /**
     * [home]'s hub (its shop button opens it, unless it is open), once its rows are listed and its view
     * [id] shows; [id] then tapped.
     */
    fun tapInHub(home: LuckyHomeActivity, id: Int): TokensFragment {
        // Looked up afresh on each call, because the tap may create the hub fragment after this
        // point.
        val hub = { fragments(home).firstOrNull { it is TokensFragment } as TokensFragment? }
        // The shop button is tapped only when no hub is open, so a later call taps inside the
        // existing hub.
        if (hub() == null) home.findViewById<View>(R.id.tv_shop).performClick()
        val shown = { view: Int -> hub()?.view?.findViewById<View>(view)?.isShown == true }
        // list_item_5 being shown stands for the rows having been listed, and id must be shown too
        // before it is tapped.
        assertTrue(awaitMain { shown(R.id.list_item_5) && shown(id) })
        hub()!!.requireView().findViewById<View>(id).performClick()
        return hub()!!
    }

    /**
     * Prints the visible texts of [root] (an activity's or a dialog's decor view) and saves a PNG of it
     * as target/screens/[name].png; the test class needs @GraphicsMode(NATIVE) for a real picture.
     */
    fun show(root: View, name: String): File {
        println("== $name")
        texts(root).forEach { println("   $it") }
        // A view that is not laid out has size 0, so 1080 by 1920 is used instead; createBitmap
        // rejects a zero size.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   -> $file")
        return file
    }

    /** The texts of the shown text views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // branches add nothing.
        !view.isShown -> emptyList()
        // Null or blank texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
