/*
 * A request body carrying an optional list of ints and an optional day string, serialized by Gson
 * and parcelled through the BaseReq parent. The write and read paths share one layout: a presence
 * flag, the count, each int, then day.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HomeDataReq(
    @SerializedName("numbers")
    @Expose
    var numbers: List<Int>? = null,
    @SerializedName("day")
    @Expose
    var day: String? = null
) : BaseReq() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property to non-null inside the
        // branch.
        val numbers = numbers
        if (numbers != null) {
            parcel.writeInt(1)
            parcel.writeInt(numbers.size)
            numbers.forEach { parcel.writeInt(it) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(day)
    }

    companion object CREATOR : Parcelable.Creator<HomeDataReq> {
        override fun createFromParcel(parcel: Parcel): HomeDataReq {
            var numbers: ArrayList<Int>? = null
            // A zero flag marks a null list, so null and empty both survive the round trip; for
            // example, [3, 7] reads as 1, 2, 3, 7, then day.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                numbers = ArrayList(size)
                repeat(size) {
                    numbers.add(parcel.readInt())
                }
            }
            val day = parcel.readString()
            return HomeDataReq(numbers, day)
        }

        override fun newArray(size: Int): Array<HomeDataReq?> {
            return arrayOfNulls(size)
        }
    }
}
