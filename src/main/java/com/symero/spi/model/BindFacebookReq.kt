/*
 * Carries a Facebook access token and a source string as a Gson-exposed request extending BaseReq.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BindFacebookReq(
        @Expose
        @SerializedName("facebookAccessToken")
        var facebookAccessToken: String? = null,
        @Expose
        @SerializedName("source")
        var source: String? = null
) : BaseReq() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The two strings are written in the same order that createFromParcel reads them, and null
        // values survive the round trip.
        parcel.writeString(facebookAccessToken)
        parcel.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<BindFacebookReq> {
        override fun createFromParcel(parcel: Parcel): BindFacebookReq {
            return BindFacebookReq(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BindFacebookReq?> {
            return arrayOfNulls(size)
        }
    }
}
