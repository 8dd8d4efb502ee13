/*
 * Describes one game value update: a type, a cost and an income as NodelInfo, two timestamps, a
 * day string, a name and a doubled flag. Gson maps these under matching keys, and the class can
 * also travel as a Parcelable. Unlike SpecialRewardModel, cost and income are required, so they
 * are written with no presence flag and read directly by NodelInfo.CREATOR. Parcel order is type,
 * cost, income, timestamp, today, userTimestamp, name, doubled.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateGameValueInfo(
    @SerializedName("type")
    @Expose
    var type: String,
    @SerializedName("cost")
    @Expose
    var cost: NodelInfo,
    @SerializedName("income")
    @Expose
    var income: NodelInfo,
    @SerializedName("timestamp")
    @Expose
    var timestamp: Long,
    @SerializedName("today")
    @Expose
    var today: String,
    @SerializedName("userTimestamp")
    @Expose
    var userTimestamp: Long,
    @SerializedName("name")
    @Expose
    var name: String,
    @SerializedName("doubled")
    @Expose
    var doubled: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateGameValueInfo> {
            // Cost is read before income because writeToParcel writes it first; swapping the order
            // on one side only would give each field the other's values.
            override fun createFromParcel(parcel: Parcel) = UpdateGameValueInfo(
                type = parcel.readString()!!,
                cost = NodelInfo.CREATOR.createFromParcel(parcel),
                income = NodelInfo.CREATOR.createFromParcel(parcel),
                timestamp = parcel.readLong(),
                today = parcel.readString()!!,
                userTimestamp = parcel.readLong(),
                name = parcel.readString()!!,
                doubled = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<UpdateGameValueInfo>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        cost.writeToParcel(parcel, 0)
        income.writeToParcel(parcel, 0)
        parcel.writeLong(timestamp)
        parcel.writeString(today)
        parcel.writeLong(userTimestamp)
        parcel.writeString(name)
        // Written last as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (doubled) 1 else 0)
    }
}
