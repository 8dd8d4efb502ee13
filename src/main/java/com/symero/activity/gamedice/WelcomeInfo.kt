/*
 * Holds a user name plus dice and lotto counts, passed between Android components as a Parcelable.
 * Helpers report whether each count is above zero.
 */
package com.symero.activity.gamedice

import android.os.Parcel
import android.os.Parcelable

data class WelcomeInfo(
    var userName: String,
    var diceTimes: Long,
    var lottoCount: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readInt()
    )

    /**
     * Zero and negative counts both give false; only a strictly positive count gives true.
     */
    fun hasDiceTimes(): Boolean {
        return diceTimes > 0
    }

    fun hasLottoCount(): Boolean = lottoCount > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeLong(diceTimes)
        parcel.writeInt(lottoCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeInfo> {
            override fun createFromParcel(parcel: Parcel): WelcomeInfo {
                return WelcomeInfo(parcel)
            }

            override fun newArray(size: Int): Array<WelcomeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
