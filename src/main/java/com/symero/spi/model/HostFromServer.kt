/*
 * Holds a server host string and its creation time string from JSON, both non-null with empty
 * defaults, and parcels them in field order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HostFromServer(
    @SerializedName("create_time")
    @Expose
    var create_time: String = "",
    @SerializedName("server_host")
    @Expose
    var server_host: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeString(server_host)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HostFromServer> {
        override fun createFromParcel(parcel: Parcel): HostFromServer {
            // Arguments are evaluated left to right, so create_time is read before server_host,
            // matching writeToParcel. Both fields were written non-null, which the !! relies on.
            return HostFromServer(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HostFromServer?> {
            return arrayOfNulls(size)
        }
    }

}
