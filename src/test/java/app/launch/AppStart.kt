package app.launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.LuckyLoginActivity
import games.money.free.rewards.lucky.dice.R
import java.io.File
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
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$index-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   -> $file")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
