/*
 * Persists report events and passes reads and clears to a SingleBoxRepository over the same box.
 */
package app.dao.meta

import com.symero.business.eventmanager.ReportEvent
import io.objectbox.Box

object ReportEventRepository :
    BoxRepository<ReportEvent> {
    /**
     * This is built when the object is first accessed, so GlobalDao.appBoxStore must already be
     * set.
     */
    private val arrayBox = SingleBoxRepository(GlobalDao.appBoxStore.boxFor(ReportEvent::class.java))


    /**
     * 替换数据
     *
     * replace
     * @param events
     */
    fun replaceAll(events: List<ReportEvent>) {
        GlobalDao.appBoxStore.runInTx {
            clear()
            events.forEach {
                // Setting each id to 0 after the clear makes ObjectBox insert every event as a new
                // row.
                it.id = 0
            }
            getBox().put(events)
        }
    }

    override fun put(entity: ReportEvent?) {
        entity?.let { getBox().put(it) }
    }

    override fun getAll(): List<ReportEvent> {
        return arrayBox.getAll()
    }

    override fun findFirst(): ReportEvent? {
        return arrayBox.findFirst()
    }

    override fun clear() {
        arrayBox.clear()
    }

    override fun getBox(): Box<ReportEvent> {
        return arrayBox.getBox()
    }

}
