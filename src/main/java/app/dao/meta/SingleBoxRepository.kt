/*
 * Stores one entity in an ObjectBox box by overwriting it: put runs in a GlobalDao.appBoxStore
 * transaction and copies the first stored entity's id onto the new one, while a null put empties
 * the box.
 */
package app.dao.meta

import io.objectbox.Box

// Keeps at most one entity in the box: a put replaces the stored one.
class SingleBoxRepository<T : BaseEntity>(private val box: Box<T>) : BoxRepository<T> {

    override fun put(entity: T?) {
        if (entity == null) {
            clear()
            return
        }
        GlobalDao.appBoxStore.runInTx {
            if (box.isEmpty) {
                // Id 0 lets ObjectBox assign a fresh id.
                entity.id = 0
                box.put(entity)
            } else {
                box.all.firstOrNull()?.let {
                    entity.id = it.id
                    box.put(entity)
                }
            }
        }
    }

    override fun getAll(): List<T> {
        return box.all
    }

    override fun findFirst(): T? {
        return box.all.firstOrNull()
    }

    override fun clear() {
        box.removeAll()
    }

    override fun getBox() = box
}
