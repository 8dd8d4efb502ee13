/*
 * Carries a spin request's cost and special flag. It is sent as JSON under the @Expose names and
 * passed as a Parcelable on top of BaseReq.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WheelPlayReq(
        @Expose
        @SerializedName("cost")
        var cost: NodelInfo,
        @Expose
        @SerializedName("special")
        var special: Boolean = false) : BaseReq() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cost.writeToParcel(dest, 0)
        // special travels as an int, 1 for true and 0 otherwise. The Creator reads cost first and
        // then treats any non-zero int as true.
        dest.run { writeInt((if (special) 1 else 0)) }
    }

    class Creator : Parcelable.Creator<WheelPlayReq> {
        override fun createFromParcel(source: Parcel): WheelPlayReq = WheelPlayReq(
                NodelInfo.CREATOR.createFromParcel(source),
                source.readInt() != 0
        )

        override fun newArray(size: Int): Array<WheelPlayReq?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WheelPlayReq> = Creator()
    }
}
