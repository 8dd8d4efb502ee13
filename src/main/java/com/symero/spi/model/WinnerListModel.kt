/*
 * Wraps an optional list of WinnerInfo entries, received as JSON under winners and passed as a
 * Parcelable.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WinnerListModel(
        @Expose
        @SerializedName("winners")
        var winners: List<WinnerInfo>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 1, then the count, then each WinnerInfo, or writes only 0 when winners is null.
        // createFromParcel checks that flag, so a null list comes back null, and an empty list,
        // written as 1 and 0, comes back empty.
        if (winners != null) {
            dest.writeInt(1)
            dest.writeInt(winners!!.size)
            winners!!.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<WinnerListModel> {
        override fun createFromParcel(source: Parcel): WinnerListModel = WinnerListModel(
                if (source.readInt() != 0) source.readInt().let { size -> ArrayList<WinnerInfo>(size).apply { repeat(size, { add(WinnerInfo.CREATOR.createFromParcel(source)) }) } } else null
        )

        override fun newArray(size: Int): Array<WinnerListModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WinnerListModel> = Creator()
    }
}
