/*
 * Parcelable lotto entry for the GameItemModel contract: the sort order depends only on isShowTop,
 * the content id depends only on the three display flags, and the action day and timestamp are
 * read from the wrapped absGameItem.
 */
package com.symero.spi.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameItemlottoModel(
    var absGameItem : AbsGameItem,
    var isShowTop: Boolean = true,
    var isRevealNow: Boolean = false,
    var isWaitReveal: Boolean = false,
    var howPlayList: MutableList<NodelInfo>,
    var todayFromHomeData: String,
    var lottoInfo: LottoBaseInfo
) : GameItemModel,Parcelable {

    override fun getAbstractModelId(): String {
        return "javaClass"
    }

    override fun getContentId(): String {
        // Joins the three flags as text, so the defaults give "truefalsefalse", and any flag
        // change yields a different id.
        return "${this.isShowTop}${this.isRevealNow}${this.isWaitReveal}"
    }

    override fun getSort(): Int {
        return getSortValue()
    }

    // Items shown on top sort before the others
    override fun getSortValue(): Int {
        return if(isShowTop) 3 else 12
    }

    override val gameAddActionType: String get() {
        return "lotto"
    }

    override val gameAddActionName: String get() {
        return "lotto"
    }

    override val gameAddActiontTodayFromHomeData: String get() {
        // Reads from absGameItem rather than from this model's own todayFromHomeData field.
        return absGameItem.todayFromHomeData
    }

    override val gameAddActiontTimestampFromHomeData: Long get() {
        return absGameItem.timestampFromHomeData
    }
}
