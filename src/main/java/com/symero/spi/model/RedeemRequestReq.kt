/*
 * Holds a redeem request's target, the user's contact details and a CommonParam block, named for
 * Gson by the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order: five fixed fields, the
 * nullable PayPal string, then CommonParam's own fields.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemRequestReq(
    @SerializedName("targetType")
    @Expose
    var targetType: String,

    @SerializedName("targetName")
    @Expose
    var targetName: String,

    @SerializedName("targetId")
    @Expose
    var targetId: Long,

    @SerializedName("userEmail")
    @Expose
    var userEmail: String,

    @SerializedName("userLocation")
    @Expose
    var userLocation: String,

    @SerializedName("userPaypal")
    @Expose
    var userPaypal: String? = null,

    @SerializedName("commonParam")
    @Expose
    var commonParam: CommonParam = CommonParam(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RedeemRequestReq> {
        override fun createFromParcel(parcel: Parcel): RedeemRequestReq {
            // Reads in the order writeToParcel writes; the four non-null strings use !!, so a null
            // read in any of those slots throws NullPointerException.
            return RedeemRequestReq(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                CommonParam.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RedeemRequestReq?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetType)
        dest.writeString(targetName)
        dest.writeLong(targetId)
        dest.writeString(userEmail)
        dest.writeString(userLocation)
        dest.writeString(userPaypal)
        // CommonParam goes in with no null marker or class name, so createFromParcel hands the
        // parcel straight to CommonParam.CREATOR.
        commonParam.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
