package com.symero.spi.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//刮刮卡
@Parcelize
data class GameItemScratcheModel(var scratcheModel: ScratcheModel, var absGameItem: AbsGameItem) : GameItemModel, Parcelable {
    override fun getSort(): Int {
        return getSortValue()
    }

    override fun getContentId(): String {
       // A null image URL becomes an empty string, so the content id is never null.
       return  scratcheModel.getImageUrl()?:""
    }

    override fun getAbstractModelId(): String {
        // The name doubles as the model id, so two scratch cards with the same name share an id.
        return scratcheModel.getName()
    }

    override fun getGameAddActionName(): String {
       return  scratcheModel.getName()
    }

    override fun getGameAddActionType(): String {
       // Fixed action type tag; the Facebook item uses "facebook" and the wheel "roulette".
       return "scratch"
    }

    override fun getGameAddActiontTodayFromHomeData(): String {
       return absGameItem.getTodayFromHomeData()
    }

    override fun getGameAddActiontTimestampFromHomeData(): Long {
          return absGameItem.getTimestampFromHomeData()
    }

    override fun getSortValue(): Int {
        return 10
    }
}
