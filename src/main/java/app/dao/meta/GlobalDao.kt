/*
 * Holds the shared ObjectBox store; reading it before assignment throws.
 */
package app.dao.meta

import io.objectbox.BoxStore

object GlobalDao {
    /**
     * 这里需要做初始化，要在appbox初始化完成之后
     *
     */
    lateinit var appBoxStore: BoxStore
}
