/*
 * Slots2PlayReq is a request pairing common parameters with a cost, and it is serialised by Gson
 * and by Parcel. Both fields are non-null, so the parcel holds commonParam followed by cost, with
 * no presence flags.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Slots2PlayReq(
    @Expose
    @SerializedName("commonParam")
    var commonParam: CommonParam = CommonParam(),
    @Expose
    @SerializedName("cost")
    var cost: NodelInfo,
) : Parcelable {
    /**
     * This reads the fields in the same order writeToParcel writes them; swapping the two lines
     * would decode cost bytes as CommonParam.
     */
    constructor(parcel: Parcel) : this(
        CommonParam.CREATOR.createFromParcel(parcel),
        NodelInfo.CREATOR.createFromParcel(parcel),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        commonParam.writeToParcel(parcel, 0)
        cost.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Slots2PlayReq> {
        override fun createFromParcel(parcel: Parcel): Slots2PlayReq {
            return Slots2PlayReq(parcel)
        }

        override fun newArray(size: Int): Array<Slots2PlayReq?> {
            return arrayOfNulls(size)
        }
    }

}
