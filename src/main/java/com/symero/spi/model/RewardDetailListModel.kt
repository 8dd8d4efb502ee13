/*
 * Pairs a "today" string with an optional list of RewardDetailModel entries, read from JSON by
 * Gson and passed between components as a Parcelable. In the parcel, the string comes first, then
 * a presence flag, then the list size and the entries, but the last two only when the list exists.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RewardDetailListModel(
    @SerializedName("today")
    @Expose
    var today: String? = null,

    @SerializedName("detailList")
    @Expose
    var detailList: List<RewardDetailModel>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RewardDetailListModel> {
        override fun createFromParcel(parcel: Parcel): RewardDetailListModel {
            return RewardDetailListModel(
                parcel.readString(),
                // A leading flag tells whether the list was written at all
                if (parcel.readInt() != 0) {
                    mutableListOf<RewardDetailModel>().apply {
                        val listSize = parcel.readInt()
                        for (i in 0 until listSize) {
                            add(RewardDetailModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<RewardDetailListModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(today)
        // Writing 0 alone for null, or 1 plus the size otherwise, lets createFromParcel give back
        // null rather than an empty list. For example, null writes today then 0. A two-item list
        // writes today, 1, 2, then each item's fields.
        if (detailList != null) {
            dest.writeInt(1)
            dest.writeInt(detailList!!.size)
            for (item in detailList!!) {
                item.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
