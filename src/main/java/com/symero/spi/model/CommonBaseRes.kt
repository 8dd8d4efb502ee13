/*
 * Wraps a server response as a result code, a message and an optional Parcelable payload, and isOk
 * treats only code 200 as success.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CommonBaseRes<T:Parcelable> :
    Parcelable {
    @Expose
    @SerializedName("content")
    var content: T? = null

    @Expose
    @SerializedName("resultCode")
    var resultCode = -1

    @Expose
    @SerializedName("msg")
    var msg :String =""

    fun isOk(): Boolean =  resultCode == 200


    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int  = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonBaseRes<Parcelable>> = object : Parcelable.Creator<CommonBaseRes<Parcelable>> {
            override fun newArray(size: Int): Array<CommonBaseRes<Parcelable>?> = arrayOfNulls(size)

            // Nothing is written to the parcel, so there is nothing to restore
            override fun createFromParcel(source: Parcel): CommonBaseRes<Parcelable>? = null
        }
    }
}
