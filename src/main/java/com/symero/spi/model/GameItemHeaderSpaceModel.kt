/*
 * Models a header spacer in the game list. It holds only the shared game item and uses fixed ids
 * and empty action fields.
 */
package com.symero.spi.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemHeaderSpaceModel(var absGameItem: AbsGameItem) : GameItemModel, Parcelable {
    override fun getSort(): Int {
        return getSortValue()
    }

    /**
     * Every instance returns this same fixed text.
     */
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
     * -100 is the lowest sort value among these models: more scratches uses 1, facebook and
     * scratch use 10, and wheel uses 11.
     */
    override fun getSortValue(): Int {
        return -100
    }
}
