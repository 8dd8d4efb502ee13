/*
 * Carries a result code, a message and an optional Bundle between Android components as a
 * Parcelable, with -1 and null as defaults.
 */
package com.symero.activity.base

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class RetryInfo(
        var code: Int = -1,
        var msg: String? = null,
        var data: Bundle? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readBundle()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        parcel.writeBundle(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RetryInfo> {
            override fun createFromParcel(parcel: Parcel): RetryInfo =RetryInfo(parcel)

            override fun newArray(size: Int): Array<RetryInfo?> = arrayOfNulls(size)
        }
    }
}
