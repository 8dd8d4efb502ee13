/*
 * Holds the shared, thread-safe queue of events waiting for upload, ordered so the earliest
 * userTimestamp comes out first. It also holds the single, lazily created EventBatchThread that
 * consumes that queue. The adding methods catch and log any exception instead of throwing it.
 */
package app.event.report

import app.game.Analytics
import com.symero.business.eventmanager.ReportEvent
import java.util.concurrent.PriorityBlockingQueue

object ReportEventQueue {

    /**
     * 1000 is only the starting capacity; a PriorityBlockingQueue grows as needed, so put does not
     * block.
     */
    private var pendingQueue: PriorityBlockingQueue<ReportEvent> = PriorityBlockingQueue<ReportEvent>(1000, object : Comparator<ReportEvent> {
        override fun compare(o1: ReportEvent, o2: ReportEvent): Int {
            // The difference is reduced to 1, -1 or 0; for example, timestamps 1500 and 1000 give
            // 1, so the later event sorts after the earlier one.
            val result = o1.userTimestamp - o2.userTimestamp
            return if (result > 0) {
                1
            } else if (result < 0) {
                -1
            } else {
                0
            }
        }
    })


    @get:JvmName("pollThreadLazy")
    private val pollThread by lazy { EventBatchThread() }

    fun enqueue(event: ReportEvent) {
        try {
            pendingQueue.put(event)
        } catch (e: Exception) {
            Analytics.logInfo(e.message, "karma_app", e)
        }
    }

    fun addEvents(events: List<ReportEvent>) {
        try {
            pendingQueue.addAll(events)
        } catch (e: Exception) {
            Analytics.logInfo(e.message, "karma_app", e)
        }

    }

    fun getPendingQueue(): PriorityBlockingQueue<ReportEvent> = pendingQueue

    fun getPollThread(): EventBatchThread = pollThread


    fun startPollThread() {

        try {
            // Thread.start throws if called a second time, so a repeat call is logged and ignored.
            getPollThread().start()
        } catch (e: Exception) {
            Analytics.logInfo(e.message, "karma_app", e)
        }


    }
}
