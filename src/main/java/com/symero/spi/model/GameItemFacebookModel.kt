package com.symero.spi.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemFacebookModel(var absGameItem: AbsGameItem, var bindFacebookCard: BindFacebookCard) : GameItemModel, Parcelable {
    override fun getSort(): Int {
        return getSortValue()
    }

    override fun getContentId(): String {
       // The content id is the day string from home data, so two Facebook items built from the
       // same AbsGameItem share a content id.
       return  absGameItem.getTodayFromHomeData()
    }

    override fun getAbstractModelId(): String {
        return bindFacebookCard.name
    }

    override fun getGameAddActionName(): String {
        return bindFacebookCard.name
    }

    override fun getGameAddActionType(): String {
        return "facebook"
    }

    override fun getGameAddActiontTodayFromHomeData(): String {
        return absGameItem.getTodayFromHomeData()
    }

    override fun getGameAddActiontTimestampFromHomeData(): Long {
        return absGameItem.getTimestampFromHomeData()
    }

    override fun getSortValue(): Int {
        // Sort value 10 ties with the scratch card item; order between them is not settled by this
        // value alone.
        return 10
    }
}
