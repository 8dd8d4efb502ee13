/*
 * Pairs a CommonParam with an Int times value, mapped to the JSON keys "commonParam" and "times"
 * through Gson and passed between Android components as a Parcelable.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddDiceTimeReq(
        @SerializedName("commonParam") @Expose var commonParam: CommonParam = CommonParam(),
        @SerializedName("times") @Expose var times: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
            CommonParam.CREATOR.createFromParcel(parcel),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // CommonParam is written inline with no null marker, and the constructor reads it back
        // through CommonParam.CREATOR before times, so commonParam must stay non-null and first.
        commonParam.writeToParcel(parcel, 0)
        parcel.writeInt(times)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddDiceTimeReq> {
        override fun createFromParcel(parcel: Parcel): AddDiceTimeReq {
            return AddDiceTimeReq(parcel)
        }

        override fun newArray(size: Int): Array<AddDiceTimeReq?> {
            return arrayOfNulls(size)
        }
    }
}
