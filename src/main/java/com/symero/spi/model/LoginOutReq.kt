/*
 * Request body that carries the device id for a logout call, serialized by Gson as deviceId and
 * parcelled through its own writer and CREATOR.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.symero.SymeRoApplication

import app.common.DeviceIdProvider

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginOutReq(
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = DeviceIdProvider(SymeRoApplication.instance).deviceId
) : BaseReq() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
    }

    companion object CREATOR : Parcelable.Creator<LoginOutReq> {
        override fun createFromParcel(parcel: Parcel): LoginOutReq {
            // Passes the value read from the parcel explicitly, so the DeviceIdProvider default is
            // not used and a null that was written stays null.
            return LoginOutReq(parcel.readString())
        }

        override fun newArray(size: Int): Array<LoginOutReq?> {
            return arrayOfNulls(size)
        }
    }
}
