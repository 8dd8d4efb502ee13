/*
 * Runs a long-lived thread that takes events from ReportEventQueue's priority queue and buffers
 * them in a local list. It sends the buffer to the server as one request when 20 events have
 * gathered or when 30 seconds pass with no new event. A failed send puts the batch back on the
 * shared queue. The buffer is guarded by locking on itself, so drainPendingEvents can empty it
 * safely from another thread.
 */
package app.event.report

import app.common.BackgroundExecutor
import app.common.NetworkUtils
import app.game.Analytics
import app.network.ApiGateway
import app.util.ApiCallHelper
import com.symero.SymeRoApplication
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.ReportEventReq
import java.util.concurrent.TimeUnit

class EventBatchThread : Thread("PollEventThread") {


    // 本地缓存，一次聚合20条上报
    private val pendingEvents = mutableListOf<ReportEvent>()

    /**
     * Copies the buffer and empties it in a single locked step; an empty buffer yields an empty
     * list.
     */
    fun drainPendingEvents(): List<ReportEvent> {
        val result = mutableListOf<ReportEvent>()
        synchronized(pendingEvents) {
            if (pendingEvents.isNotEmpty()) {
                result.addAll(pendingEvents)
                pendingEvents.clear()
            }
        }
        return result
    }

    private fun flushEvents() {

        Analytics.logError("start to report event", "karma_event")

        // These checks run outside the lock; if the buffer is empty or there is no network, the
        // events stay buffered until the next flush.
        if (pendingEvents.isEmpty()) {
            return
        }

        if (!NetworkUtils.isNetworkAvailable(SymeRoApplication.instance)) {
            return
        }

        val eventsCache = mutableListOf<ReportEvent>()
        synchronized(pendingEvents) {
            eventsCache.addAll(pendingEvents)
            pendingEvents.clear()
        }

        // The request runs on a worker, so this thread goes straight back to polling. If it
        // throws, the copied batch is re-queued and reordered by timestamp.
        BackgroundExecutor.runOnWorkThreadLock({
            try {
                val reqEntity = ReportEventReq(eventsCache)
                val call = ApiGateway.userService.reportEvents(reqEntity)
                ApiCallHelper.handleResponse(call, true)
            } catch (e: Exception) {
                Analytics.logInfo(e.message, "karma_app", e)
                ReportEventQueue.addEvents(eventsCache)
            }
        })

        Analytics.logDebug("events = \n$eventsCache", "karma_event")
    }

    override fun run() {
        super.run()

        while (true) {
            try {
                // A timeout returns null and triggers a flush, so a batch smaller than 20 still
                // goes out after 30 quiet seconds.
                val reportEvent = ReportEventQueue.getPendingQueue().poll(30000, TimeUnit.MILLISECONDS)
                if (reportEvent != null) {
                    val pendingCount = synchronized(pendingEvents) {
                        pendingEvents.add(reportEvent)
                        pendingEvents.size
                    }
                    if (pendingCount >= 20) {
                        flushEvents()
                    }
                } else {
                    flushEvents()
                }

            } catch (e: InterruptedException) {
                Analytics.logInfo(e.message, "karma_app", e)
            }
        }
    }
}
