/*
 * Carries a common parameter block and a use count as a request body for Gson, and parcels them in
 * the order commonParam, then useTimes.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SlotsPlayReq(
    @SerializedName("commonParam")
    @Expose
    var commonParam: CommonParam = CommonParam(),

    @SerializedName("useTimes")
    @Expose
    var useTimes: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        commonParam.writeToParcel(this, 0)
        writeInt(useTimes)
    }

    companion object CREATOR : Parcelable.Creator<SlotsPlayReq> {
        override fun createFromParcel(parcel: Parcel): SlotsPlayReq = parcel.run {
            // Kotlin evaluates arguments left to right, so CommonParam's creator consumes its own
            // fields before readInt takes useTimes; swapping the arguments would misalign every
            // read.
            SlotsPlayReq(CommonParam.CREATOR.createFromParcel(this), readInt())
        }

        override fun newArray(size: Int): Array<SlotsPlayReq?> = arrayOfNulls(size)
    }
}
