/*
 * A request holding a list of ad id strings, mapped to JSON under "adsIds" and parcelled as a
 * single string list.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MoreScratchesReq (
    @Expose @SerializedName("adsIds")
    var adsIds: List<String>?
): BaseReq() {

    /**
     * Only adsIds is written and no superclass write is made; a null list is flagged so
     * createStringArrayList returns null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(this.adsIds)
    }

    class Creator : Parcelable.Creator<MoreScratchesReq> {
        override fun newArray(size: Int): Array<MoreScratchesReq?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): MoreScratchesReq {
            var adsIds:ArrayList<String>? = null
            parcel.let { adsIds = it.createStringArrayList() }
            return MoreScratchesReq(adsIds = adsIds)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MoreScratchesReq> = Creator()
    }
}
