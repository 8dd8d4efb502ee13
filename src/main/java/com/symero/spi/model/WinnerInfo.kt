/*
 * Describes one winner entry with profile strings, an int uid and a non-null NodelInfo income. It
 * is filled by Gson under the @Expose names, passed as a Parcelable, and written as an item of
 * WinnerListModel's list.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WinnerInfo(
        @Expose
        @SerializedName("avatar")
        var avatar: String? = null,
        @Expose
        @SerializedName("email")
        var email: String? = null,
        @Expose
        @SerializedName("uname")
        var uname: String? = null,
        @Expose
        @SerializedName("uid")
        var uid: Int = 0,
        @Expose
        @SerializedName("type")
        var type: String? = null,
        @Expose
        @SerializedName("today")
        var today: String? = null,
        @Expose
        @SerializedName("income")
        var income: NodelInfo) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel's writeString accepts null and readString returns it, so these nullable strings
        // need no separate presence flag, unlike the nullable NodelInfo fields in WheelInfo.
        dest.run { writeString(avatar) }
        dest.run { writeString(email) }
        dest.run { writeString(uname) }
        dest.run { writeInt(uid) }
        dest.run { writeString(type) }
        dest.run { writeString(today) }
        // income is non-null and is written last with no presence flag. The Creator reads it after
        // the six leading values, matching this order.
        income.writeToParcel(dest, 0)
    }

    class Creator : Parcelable.Creator<WinnerInfo> {
        override fun createFromParcel(source: Parcel): WinnerInfo = WinnerInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                NodelInfo.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<WinnerInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WinnerInfo> = Creator()
    }
}
