/*
 * Carries a reward response that Gson fills from JSON and that is passed between Android
 * components as a Parcel. writeToParcel and Creator.createFromParcel must agree on order: two
 * nested objects, each behind a presence flag, then four strings. The companion CREATOR is the
 * static field Android looks up to rebuild instances.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegralWallModel(
        @Expose
        @SerializedName("integralReward")
        var integralReward: NodelInfo? = null,

        @Expose
        @SerializedName("userBaseInfo")
        var userBaseInfo: LoginInfo? = null,

        @Expose
        @SerializedName("today")
        var today: String? = null,

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("type")
        var type: String? = null,

        @Expose
        @SerializedName("message")
        var message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 flag is followed by the object's own bytes, while null writes only 0, so the reader
        // knows whether to call the nested CREATOR.
        integralReward?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        userBaseInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // writeString accepts null, so the strings need no presence flag.
        parcel.writeString(today)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<IntegralWallModel> {
        override fun createFromParcel(parcel: Parcel): IntegralWallModel {
            // Reads in exactly the write order, and any flag other than 0 means a nested object
            // follows.
            return IntegralWallModel(
                    parcel.readInt().takeIf { it != 0 }?.let { NodelInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { LoginInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<IntegralWallModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntegralWallModel> = Creator()
    }
}
