/*
 * Checks that events logged through EventLogger are stored in ReportEventRepository when the home
 * activity goes to the background, and that they reach the server in one batch after it returns.
 * The test drives the activity's own controller from LaunchPath.controllers through pause, stop,
 * start and resume, and reads the server's recorded track/events bodies through sentEvents. The
 * order matters: the pending queue must be empty before the background, and the stored events must
 * be queued again before new ones fill the batch.
 */
package app.event.report

import android.os.Looper
import app.dao.meta.ReportEventRepository
import app.launch.LaunchPath
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule

/** The app's event report: batches of 20 to the server, the rest stored when the app goes to the background. */
@RunWith(RobolectricTestRunner::class)
class EventReportTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    /**
     * Turns each recorded request body into the eventType strings of its events, so the result
     * holds one list per batch sent.
     */
    private fun sentEvents() = server.requests("track/events").map { batch -> batch.getAsJsonArray("events").map { it.asJsonObject.get("eventType").asString } }

    @Test
    fun eventsLoggedBeforeTheBackgroundAreStoredThenSentInOneBatch() {
        val home = LaunchPath.homeAsNewGuest()
        repeat(3) { EventLogger.reportByName("before_background_$it") }
        assertTrue(LaunchPath.awaitMain { ReportEventQueue.getPendingQueue().isEmpty() })

        // home goes to the background: ProcessLifecycleOwner's pause (after its delay) stores the batch thread's events
        val controller = LaunchPath.controllers.getValue(home)
        controller.pause().stop()
        // Moves the main looper's clock forward a second so the delayed pause callback fires; a
        // plain idle would not advance time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(LaunchPath.awaitMain { ReportEventRepository.getAll().isNotEmpty() })
        val stored = ReportEventRepository.getAll().map { it.eventType }
        assertTrue(stored.containsAll((0..2).map { "before_background_$it" }))
        assertTrue(sentEvents().isEmpty())

        // back in the foreground the stored events are queued again; the twentieth event sends the batch
        controller.start().resume()
        assertTrue(LaunchPath.awaitMain { ReportEventRepository.getAll().isEmpty() })
        // Tops the batch up to exactly 20: with 3 stored events, 17 new ones are logged.
        repeat(20 - stored.size) { EventLogger.reportByName("after_background_$it") }
        assertTrue(LaunchPath.awaitMain { sentEvents().isNotEmpty() })
        // A two-second wait whose condition never holds, so a second batch would arrive before the
        // batches are counted.
        LaunchPath.awaitMain(2_000) { false }
        val batches = sentEvents()
        // the server took the batch: it is sent once and leaves the queue
        assertEquals(1, batches.size)
        assertEquals((stored + (0 until 20 - stored.size).map { "after_background_$it" }).sorted(), batches.single().sorted())
        assertTrue(ReportEventQueue.getPendingQueue().isEmpty())
    }
}
