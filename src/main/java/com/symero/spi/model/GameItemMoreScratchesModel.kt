/*
 * Models the "more scratches" entry in the game list. Like the header spacer, it holds only the
 * shared game item and uses fixed ids and empty action fields.
 */
package com.symero.spi.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemMoreScratchesModel(var absGameItem: AbsGameItem) : GameItemModel, Parcelable {
    override fun getSort(): Int {
        return getSortValue()
    }

    override fun getContentId(): String {
        return "javaClass"
    }

    override fun getAbstractModelId(): String {
        return "javaClass"
    }

    override val gameAddActionName: String get() {
        return ""
    }

    @get:SuppressLint("WrongConstant")
    override val gameAddActionType: String get() {
       return ""
    }

    override val gameAddActiontTodayFromHomeData: String get() {
         return absGameItem.todayFromHomeData
    }

    override val gameAddActiontTimestampFromHomeData: Long get() {
        return absGameItem.timestampFromHomeData
    }

    /**
     * A sort value of 1 sits between the header spacer's -100 and the card models' 10 and 11.
     */
    override fun getSortValue(): Int {
        return 1
    }
}
