/*
 * Follows the launch from the launcher intent to the login screen, taps the guest button there,
 * and follows on to the home activity, handing each settled screen to show. The server is stopped
 * in finally, so it is stopped even when a step fails.
 */
package app.launch

import android.app.Activity
import android.view.View
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.LuckyLoginActivity
import games.money.free.rewards.lucky.dice.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.GameServer

/**
 * The start command (README): runs the app under Robolectric from the manifest's launcher activity
 * with the game server stand-in on loopback, follows the started activities to the home screen (a
 * new player taps "guest" on the login screen), prints each screen's visible texts and saves a PNG
 * of each under target/screens/. Not one of the tests: run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = GameServer.start().also { it.pointAppHere() }
        var count = 0
        // count is raised before each call, so the first screen is 1 and the file names sort in
        // the order the screens were visited.
        val show = { activity: Activity -> show(activity, ++count) }
        try {
            val screens = LaunchPath.follow(LaunchPath.launcherIntent(), LuckyLoginActivity::class.java, show)
            val login = screens.last()
            login.findViewById<View>(R.id.login_guest_btn).performClick()
            LaunchPath.follow(LaunchPath.awaitStarted()!!, LuckyHomeActivity::class.java, show)
        } finally {
            server.stop()
        }
    }

    private fun show(activity: Activity, index: Int) {
        LaunchPath.show(activity.window.decorView, "$index-${activity.javaClass.simpleName}")
    }
}
