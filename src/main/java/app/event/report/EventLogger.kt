/*
 * Entry point for reporting events: each event is put on ReportEventQueue for batched upload and
 * logged at once to Facebook and Firebase as a flattened bundle. It can also save events still
 * buffered in the batch thread to a local repository. A later restore puts those saved events back
 * on the queue.
 */
package app.event.report

import app.common.BackgroundExecutor
import app.dao.meta.ReportEventRepository
import app.game.Analytics
import app.util.toSimpleBunld
import app.util.toSimpleMap
import com.symero.business.eventmanager.ReportEvent

object EventLogger {


    /**
     * 上报事件
     */
    @JvmStatic
    fun reportByName(eventName: String) {
        sendEvent(ReportEvent(eventType = eventName))
    }

    fun sendOrCreate(eventName: String, event: ReportEvent?) {
        // A non-null event is sent as given, and eventName is used only when event is null.
        sendEvent(event ?: ReportEvent(eventType = eventName))
    }


    fun sendEvent(event: ReportEvent) {
        // 上报服务器
        ReportEventQueue.enqueue(event)

        val simpleBundle = event.toSimpleMap().toSimpleBunld()

        // 上报 Facebook 和 Firebase
        AnalyticsLogger.logEvent(event.eventType, simpleBundle)
    }

    /**
     * 在工作线程保存未完成的事件到本地数据库
     */
    fun postSaveLeaveOver() {
        BackgroundExecutor.runOnWorkThreadLock({ saveLeaveOver() })
    }

    private fun saveLeaveOver() {
        ReportEventQueue.getPollThread().apply {
            val list = drainPendingEvents()
            Analytics.logDebug("saveLeaveOver->$list", "karma_event")
            if (list.isNotEmpty()) {
                try {
                    // If saving throws, the drained events go back on the queue so they are not
                    // dropped.
                    ReportEventRepository.replaceAll(list)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // save 失败重新入队
                    try {
                        ReportEventQueue.addEvents(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    /**
     * 恢复本地未上报的事件到事件队列
     */
    fun restoreLeaveOver() {
        ReportEventRepository.getAll().let {
            if (it.isNotEmpty()) {
                ReportEventQueue.addEvents(it)
                // The repository is cleared after its events are queued, so a second restore does
                // not queue them twice.
                ReportEventRepository.clear()
            }
        }

    }
}
