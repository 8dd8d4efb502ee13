package app.dao.meta

/**
 * Entity base interface, all stored entities must implement it
 *
 */
interface BaseEntity {
    /**
     * ObjectBox treats id 0 as a new object and assigns an id on put.
     */
    var id: Long
}
