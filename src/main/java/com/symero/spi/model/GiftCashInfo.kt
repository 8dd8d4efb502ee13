/*
 * Holds a cash gift's id, amount, name and optional active-redeem string, filled from JSON by Gson
 * and passed between Android components as a Parcelable.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftCashInfo(
    @SerializedName("id")
    @Expose
    var id: Long = -1,
    @SerializedName("amount")
    @Expose
    var amount: Long = 0,
    @SerializedName("name")
    @Expose
    var name: String = "",
    @SerializedName("activeRedeemCash")
    @Expose
    var activeRedeemCash: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(amount)
        parcel.writeString(name)
        parcel.writeString(activeRedeemCash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCashInfo> {
        override fun createFromParcel(parcel: Parcel): GiftCashInfo {
            // Values are read back in write order: two longs, then name, then the nullable string.
            // Because name is a non-null String, it is always written as a string, so the !! holds
            // for parcels made by writeToParcel.
            return GiftCashInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftCashInfo?> {
            return arrayOfNulls(size)
        }
    }
}
