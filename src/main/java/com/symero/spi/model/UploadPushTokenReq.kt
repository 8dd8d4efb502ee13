/*
 * Request body pairing a push token with a device id under the JSON keys token and deviceId,
 * parcelable by writing and reading the two strings in the same order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.symero.SymeRoApplication
import app.common.DeviceIdProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * deviceId defaults to the id from DeviceIdProvider on the application instance, or to an empty
 * string when that gives null.
 */
data class UploadPushTokenReq(
    @Expose
    @SerializedName("token")
    var token: String,
    @Expose
    @SerializedName("deviceId")
    var deviceId: String = DeviceIdProvider(SymeRoApplication.instance).deviceId ?: ""
) : BaseReq(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<UploadPushTokenReq> {
        override fun createFromParcel(parcel: Parcel): UploadPushTokenReq {
            return UploadPushTokenReq(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UploadPushTokenReq?> {
            return arrayOfNulls(size)
        }
    }
}
