/*
 * Describes a prop reward: the same unit and count as NodelInfo plus an originIdx. It is
 * Gson-serializable and Parcelable, and converts to NodelInfo for display.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PropInfo(
    @Expose
    @SerializedName("originIdx")
    var originIdx: Int = 0,
    @Expose
    @SerializedName("unit")
    var unit: String = "token",
    @Expose
    @SerializedName("number")
    var number: Long = 0
) : Parcelable {
    /**
     * Drops originIdx and leaves id at its default 0, so the result is a new, unsaved NodelInfo.
     */
    fun toNodeInfo(): NodelInfo {
        return NodelInfo(
            unit = unit,
            number = number
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(originIdx)
        parcel.writeString(unit)
        parcel.writeLong(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PropInfo> {
        override fun createFromParcel(parcel: Parcel): PropInfo {
            // Reads in write order. The `!!` throws on a null unit.
            return PropInfo(parcel.readInt(), parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<PropInfo?> {
            return arrayOfNulls(size)
        }
    }
}
