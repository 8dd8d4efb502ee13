/*
 * Wraps a scratch card model with the shared game item. The ids and action name come from the
 * card, while the action day and timestamp come from the game item.
 */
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
       // A null image URL becomes an empty string, so all cards without an image share that
       // content id.
       return  scratcheModel.imageUrl?:""
    }

    override fun getAbstractModelId(): String {
        return scratcheModel.name
    }

    override val gameAddActionName: String get() {
       return  scratcheModel.name
    }

    override val gameAddActionType: String get() {
       return "scratch"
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
