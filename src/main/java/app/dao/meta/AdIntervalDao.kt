/*
 * Stores one ad interval record for each pair of ad platform and placement in ObjectBox. save
 * looks up a matching row through findByPlatform inside a transaction and reuses that row's id, so
 * repeated saves overwrite it instead of adding rows.
 */
package app.dao.meta

import com.symero.spi.dao.AdIntervalModel
import io.objectbox.Box

object AdIntervalDao {
    private val boxLazy = lazy {
        GlobalDao.appBoxStore.boxFor(AdIntervalModel::class.java)
    }

    /**
     * 根据[adPatform]和[adPlacementId]查询数据
     *
     */
    fun findByPlatform(adPatform: String, adPlacementId: String?): AdIntervalModel? {
        val queryBuilder = getBox().query()
        queryBuilder.equal(ModelConverters.adPatformProperty, adPatform).and()
            .equal(ModelConverters.adPlacementIdProperty, adPlacementId ?: "")
        val result = queryBuilder.build().findFirst()
        return result
    }

    fun getBox(): Box<AdIntervalModel> {
        return boxLazy.value
    }

    /**
     * 在事务中保存[model]：
     *
     * 已有相同平台和广告位的数据时沿用其id覆盖，否则作为新数据插入
     *
     */
    fun save(model: AdIntervalModel?) {
        model ?: return
        GlobalDao.appBoxStore.runInTx {
            val box = getBox()
            if (box.isEmpty) {
                // An id of 0 makes ObjectBox assign a fresh id on put.
                model.id = 0
                box.put(model)
            } else {
                var entityInBox =
                    findByPlatform(model.adPatform, model.adPlacementId)
                if (entityInBox == null) {
                    model.id = 0
                    box.put(model)
                } else {
                    model.id = entityInBox.id
                    box.put(model)
                }
            }
        }
    }
}
