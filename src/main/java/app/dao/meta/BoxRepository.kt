package app.dao.meta

import io.objectbox.Box

/**
 * Unified data access interface
 *
 * T : Generics, must implement BaseEntity.
 */
interface BoxRepository<T : BaseEntity> {
    /**
     * Implementations shown here clear the whole box when given null.
     */
    fun put(entity: T?)

    fun getAll(): List<T>

    fun findFirst(): T?

    fun clear()

    fun getBox(): Box<T>
}
