/*
 * Keeps login data as a single ObjectBox row. put reuses the stored row's id so the row is
 * overwritten. In the same transaction it carries the old accessToken over when the new one is
 * null or blank. A null entity clears the box instead.
 */
package app.dao.meta

import com.symero.spi.model.LoginInfo
import io.objectbox.Box

/**
 * 只保存一条登录信息：已有数据时沿用其id覆盖，
 *
 * 新数据的accessToken为空时沿用已存数据的accessToken
 */
class LoginInfoRepository(private val box: Box<LoginInfo>) :
    BoxRepository<LoginInfo> {
    override fun put(entity: LoginInfo?) {
        if (entity == null) {
            clear()
            return
        }
        GlobalDao.appBoxStore.runInTx {
            if (getBox().isEmpty) {
                entity.id = 0
                getBox().put(entity)
            } else {
                val findFirst = findFirst()
                findFirst?.let {
                    if (entity.accessToken.isNullOrBlank()) {
                        entity.accessToken = it.accessToken
                    }
                    entity.id = it.id
                    getBox().put(entity)
                }
            }
        }
    }

    override fun getAll(): MutableList<LoginInfo> {
        return box.all
    }

    override fun findFirst(): LoginInfo? {
        // Takes the first stored row, which this class's put keeps as the only row.
        return getAll().firstOrNull()
    }

    override fun clear() {
        box.removeAll()
    }

    override fun getBox(): Box<LoginInfo> {
        return box
    }
}
