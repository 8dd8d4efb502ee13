/*
 * Request body with one type string, sent to Gson as the JSON field type and parcelled as that
 * single string.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegralWallReq(
        @Expose
        @SerializedName("type")
        var type: String? = null

) : BaseReq() {

    /**
     * Nothing from BaseReq is written here, and createFromParcel reads back just this string, so
     * both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    class Creator : Parcelable.Creator<IntegralWallReq> {
        override fun createFromParcel(parcel: Parcel): IntegralWallReq {
            return IntegralWallReq(parcel.readString())
        }

        override fun newArray(size: Int): Array<IntegralWallReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntegralWallReq> = Creator()
    }
}
