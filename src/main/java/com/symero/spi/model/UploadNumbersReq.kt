/*
 * Holds a list of integers and a day string as a request body under the JSON keys numbers and day,
 * and packs it into a Parcel as a count, then each value, then the day, which CREATOR reads back
 * in that same order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UploadNumbersReq(
    @Expose
    @SerializedName("numbers")
    var numbers: List<Int>,
    @Expose
    @SerializedName("day")
    var day: String
) : BaseReq() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many ints to read before the day string; an empty
        // list writes only 0.
        parcel.writeInt(numbers.size)
        numbers.forEach {
            parcel.writeInt(it)
        }
        parcel.writeString(day)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadNumbersReq> = object : Parcelable.Creator<UploadNumbersReq> {
            override fun createFromParcel(parcel: Parcel): UploadNumbersReq {
                var size = parcel.readInt()
                val numbers = ArrayList<Int>(size)
                while (size != 0) {
                    numbers.add(parcel.readInt())
                    size--
                }
                val day = parcel.readString()!!
                return UploadNumbersReq(numbers, day)
            }

            override fun newArray(size: Int): Array<UploadNumbersReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
