package app.dao.meta

import io.objectbox.Box

/**
 * General data access layer
 *
 * T : Generic subclass, implementing BaseEntity interface
 */
class EntityRepository<T : BaseEntity>(private val box: Box<T>) :
    BoxRepository<T> {
    override fun put(entity: T?) {
        // A null entity removes every record rather than being ignored.
        if (entity == null) {
            clear()
            return
        }
        GlobalDao.appBoxStore.runInTx {
            // New entities are stored under id 1, the record findFirst() reads
            if (entity.id == 0L) {
                entity.id = 1
            }
            getBox().put(entity)
        }
    }

    override fun getAll(): MutableList<T> {
        return box.all
    }

    override fun findFirst(): T? {
        // Only the record with id 1 counts, and every row is loaded to find it.
        return box.all.firstOrNull { it.id == 1L }
    }

    override fun clear() {
        box.removeAll()
    }

    override fun getBox(): Box<T> {
        return box
    }

}
