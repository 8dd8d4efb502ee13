/*
 * Carries a Long timestamp and a String day value and passes them between Android components as a
 * Parcelable; the parcel holds the Long first, then the String.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

data class AbsGameItem(var timestampFromHomeData: Long, var todayFromHomeData: String) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestampFromHomeData)
        parcel.writeString(todayFromHomeData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbsGameItem> {
        override fun createFromParcel(parcel: Parcel): AbsGameItem {
            return AbsGameItem(parcel)
        }

        override fun newArray(size: Int): Array<AbsGameItem?> {
            return arrayOfNulls(size)
        }
    }
}
