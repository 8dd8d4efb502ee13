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
        // Same fixed literal as the header item, so ids collide across these two item kinds.
        return "javaClass"
    }

    override fun getAbstractModelId(): String {
        return "javaClass"
    }

    override fun getGameAddActionName(): String {
        return ""
    }

    @SuppressLint("WrongConstant")
    override fun getGameAddActionType(): String {
       return ""
    }

    override fun getGameAddActiontTodayFromHomeData(): String {
         return absGameItem.getTodayFromHomeData()
    }

    override fun getGameAddActiontTimestampFromHomeData(): Long {
        return absGameItem.getTimestampFromHomeData()
    }

    override fun getSortValue(): Int {
        // Sort value 1 sits between the header (-100) and the game cards (10 and 11).
        return 1
    }
}
