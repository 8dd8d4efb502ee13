/*
 * Holds a report flag, a worth amount and an optional event name from JSON, defaulting to false, 0
 * and null, and parcels them in that field order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserWorth(
    @Expose
    @SerializedName("needReport")
    var needReport: Boolean = false,
    @Expose
    @SerializedName("worth")
    var worth: Int = 0,
    @Expose
    @SerializedName("eventName")
    var eventName: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserWorth> {
        override fun createFromParcel(parcel: Parcel): UserWorth {
            return UserWorth(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserWorth?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (needReport) 1 else 0)
        parcel.writeInt(worth)
        // writeString accepts null, so an absent eventName comes back as null after the round
        // trip.
        parcel.writeString(eventName)
    }
}
