/*
 * Carries a check-in request made of a missed-check-in flag and a day string, serialized to JSON
 * through Gson and written to and read back from a Parcel.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckinReq(
    @Expose
    @SerializedName("missCheckIn")
    var missCheckIn: Boolean = false,

    @Expose
    @SerializedName("today")
    var today: String? = null

) : BaseReq(), Parcelable {

    companion object CREATOR : Parcelable.Creator<CheckinReq> {
        /**
         * Reads in the order writeToParcel writes: first the flag as an int, where any nonzero
         * value means true, then the day string.
         */
        override fun createFromParcel(parcel: Parcel): CheckinReq = CheckinReq(
            if (parcel.readInt() == 0) false else true,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CheckinReq?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (missCheckIn) 1 else 0)
        parcel.writeString(today)
    }

}
