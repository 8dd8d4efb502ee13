/*
 * Adapts a facebook card and its shared game item into a game list model with a fixed sort value
 * of 10, taking action data from both objects. getSort simply returns getSortValue.
 */
package com.symero.spi.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemFacebookModel(var absGameItem: AbsGameItem, var bindFacebookCard: BindFacebookCard) : GameItemModel, Parcelable {
    override fun getSort(): Int {
        return getSortValue()
    }

    /**
     * The content id is the day string from the home data, so facebook items from the same day
     * share it.
     */
    override fun getContentId(): String {
       return  absGameItem.todayFromHomeData
    }

    override fun getAbstractModelId(): String {
        return bindFacebookCard.name
    }

    override val gameAddActionName: String get() {
        return bindFacebookCard.name
    }

    override val gameAddActionType: String get() {
        return "facebook"
    }

    override val gameAddActiontTodayFromHomeData: String get() {
        return absGameItem.todayFromHomeData
    }

    override val gameAddActiontTimestampFromHomeData: Long get() {
        return absGameItem.timestampFromHomeData
    }

    override fun getSortValue(): Int {
        return 10
    }
}
