/*
 * Generic response wrapper whose data, code and message Gson fills from JSON. It implements
 * Parcelable but stores nothing in the parcel, and its CREATOR returns null for any input.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseRes<T : Parcelable> : Parcelable {

    @Expose
    @SerializedName("data")
    var data: T? = null

    @Expose
    @SerializedName("code")
    var code = -1

    @Expose
    @SerializedName("message")
    var message = ""

    /**
     * True only for code 0; the default of -1 keeps an unfilled response from counting as ok.
     */
    val isCodeOk : Boolean
        get() = code == 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing is written to the parcel.
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BaseRes<Parcelable>> {

            override  fun newArray(size: Int): Array<BaseRes<Parcelable>?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): BaseRes<Parcelable>? {
                return null
            }
        }
    }
}
