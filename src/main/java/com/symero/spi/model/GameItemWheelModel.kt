/*
 * Wraps wheel info with the shared game item. The content id, action day and timestamp come from
 * the game item, and the model id is a fixed literal.
 */
package com.symero.spi.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//幸运转盘
@Parcelize
data class GameItemWheelModel(var absGameItem: AbsGameItem,var wheelInfo: WheelInfo) : GameItemModel, Parcelable {
    override fun getContentId(): String {
        return absGameItem.todayFromHomeData
    }

    override fun getSort(): Int {
        return getSortValue()
    }

    override fun getAbstractModelId(): String {
        return "javaClass"
    }

    override val gameAddActionName: String get() {
        // The name is the current time in milliseconds, so reads made at different moments return
        // different names.
        return System.currentTimeMillis().toString()
    }

    override val gameAddActionType: String get() {
        return "roulette"
    }

    override val gameAddActiontTodayFromHomeData: String get() {
        return absGameItem.todayFromHomeData
    }

    override val gameAddActiontTimestampFromHomeData: Long get() {
        return absGameItem.timestampFromHomeData
    }

    override fun getSortValue(): Int {
        return 11
    }
}
