/*
 * Reaches home as a fresh guest with three server messages, then checks the ongoing notification.
 * HideForegroundService shows it in the foreground and then stops itself. The single action steps
 * through the messages while LocalPrefs records the index and action. A tap on the notification
 * relaunches LuckyHomeActivity, which ends on RouletteFragment for the roulette message.
 */
package com.symero.keeplive

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.base.keeplive.notification.NotificationBuilder
import app.launch.LaunchPath
import app.roulette.RouletteFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.keeplive.service.HideForegroundService
import com.symero.spi.model.NotificationModel
import java.time.Duration
import karma.app.LocalPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerRule

/** The app's sticky notification: the server's messages in turn, a tap opens the message's entry. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveNotificationTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    @Before
    fun serverSettings() {
        server.notifications = listOf(
            NotificationModel(title = "Free spin", body = "The wheel is waiting", action = NotificationModel.ACTION_ROULETTE),
            NotificationModel(title = "Lotto day", body = "Pick your numbers", action = NotificationModel.ACTION_LOTTO),
            NotificationModel(title = "Welcome back", body = "Your rewards are here", action = NotificationModel.ACTION_HOME),
        )
    }

    private fun shown(): Notification {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up by id each time, so every call sees whichever notification
        // currently holds NotificationBuilder's id.
        return shadowOf(manager).getNotification(NotificationBuilder.NOTIFICATION_ID)
    }

    private fun Notification.texts() = listOf(extras.getString(Notification.EXTRA_TITLE), extras.getString(Notification.EXTRA_TEXT))

    @Test
    fun showsTheMessagesInTurnAndATapOpensTheShownMessagesEntry() {
        val home = LaunchPath.homeAsNewGuest()
        assertEquals(listOf("Free spin", "The wheel is waiting"), shown().texts())
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
        assertTrue(shown().flags and Notification.FLAG_ONGOING_EVENT != 0)
        // the service shows it in the foreground a moment, then stops
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(HideForegroundService::class.java.name, started.component!!.className)
        // The service is built from the very intent the app sent and given one start command, as
        // the system would do.
        val service = Robolectric.buildService(HideForegroundService::class.java, started).create().startCommand(0, 1).get()
        assertEquals("Free spin", shadowOf(service).lastForegroundNotification.texts()[0])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shadowOf(service).isStoppedBySelf)

        // "Next" moves to the second message, and after the third back to the first
        val next = { shown().actions.single().actionIntent.send(); LaunchPath.awaitMain(500) { false } }
        next()
        assertEquals(listOf("Lotto day", "Pick your numbers"), shown().texts())
        // The -1 and null defaults make a missing key fail these checks.
        assertEquals(1, LocalPrefs.getInt2("key_notification_index", -1))
        assertEquals("lotto", LocalPrefs.getString2("key_notification_action", null))
        // Two more steps wrap round from index 2 to index 0, which is the first message.
        next(); next()
        assertEquals(listOf("Free spin", "The wheel is waiting"), shown().texts())
        assertEquals(0, LocalPrefs.getInt2("key_notification_index", -1))
        assertEquals("roulette", LocalPrefs.getString2("key_notification_action", null))

        // a tap brings home forward and opens the wheel from the tokens screen
        shown().contentIntent.send()
        val intent = LaunchPath.awaitStarted()!!
        assertEquals(LuckyHomeActivity::class.java.name, intent.component!!.className)
        // as the system delivers a new intent to the screen on top: paused, the intent, resumed
        LaunchPath.controllers.getValue(home).pause().newIntent(intent).resume()
        // A lambda, so each check sees the fragments as they are at that moment.
        val fragments = { LaunchPath.fragments(home) }
        assertTrue(LaunchPath.awaitMain { fragments().any { it is RouletteFragment } })
    }
}
