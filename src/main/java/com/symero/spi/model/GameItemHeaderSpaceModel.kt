package com.symero.spi.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemHeaderSpaceModel(var absGameItem: AbsGameItem) : GameItemModel, Parcelable {
    override fun getSort(): Int {
        return getSortValue()
    }

    override fun getContentId(): String {
        // A fixed literal, not the class name, so every header item returns the same id and cannot
        // be told apart by id.
        return "javaClass"
    }

    override fun getAbstractModelId(): String {
        return "javaClass"
    }

    override fun getGameAddActionName(): String {
        return ""
    }

    /**
     * Lint check for WrongConstant is suppressed here; the type is an empty string, meaning no add
     * action.
     */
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
        // The lowest sort value shown here, -100, below more-scratches (1) and the game cards (10
        // and 11).
        return -100
    }
}
