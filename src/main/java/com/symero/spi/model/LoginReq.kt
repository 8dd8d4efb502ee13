/*
 * Login request holding a token, a Facebook access token and the device id, serialized by Gson
 * under those names and parcelled in the same field order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.symero.SymeRoApplication

import app.common.DeviceIdProvider

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When no deviceId is passed, it is taken from DeviceIdProvider at construction and falls back to
 * an empty string if that returns null, so the property is never null.
 */
data class LoginReq(
    @SerializedName("token")
    @Expose
    var token: String? = null,
    @SerializedName("facebookAccessToken")
    @Expose
    var facebookAccessToken: String? = null,
    @SerializedName("deviceId")
    @Expose
    var deviceId: String = DeviceIdProvider(SymeRoApplication.instance).deviceId ?: ""
) : BaseReq(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(facebookAccessToken)
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<LoginReq> {
        /**
         * Reads in the order token, facebookAccessToken, deviceId, matching writeToParcel. The
         * assert on the last read holds because deviceId is never written as null.
         */
        override fun createFromParcel(parcel: Parcel): LoginReq {
            return LoginReq(
                parcel.readString(), parcel.readString(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginReq?> {
            return arrayOfNulls(size)
        }
    }
}
