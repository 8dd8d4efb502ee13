/*
 * Holds three Long counters mapped from JSON through Gson, each defaulting to 0, and passes them
 * between Android components as a Parcelable.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddDiceTimesModel(
        @SerializedName("maxTimes") @Expose var maxTimes: Long = 0,
        @SerializedName("remainingTimes") @Expose var remainingTimes: Long = 0,
        @SerializedName("specificTimes") @Expose var specificTimes: Long = 0
) : Parcelable {
    /**
     * The longs are read in the order writeToParcel writes them: max, remaining, then specific.
     * The parcel carries no field tags, so swapping two writes would silently swap the values on
     * read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(maxTimes)
        parcel.writeLong(remainingTimes)
        parcel.writeLong(specificTimes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddDiceTimesModel> {
        override fun createFromParcel(parcel: Parcel): AddDiceTimesModel {
            return AddDiceTimesModel(parcel)
        }

        override fun newArray(size: Int): Array<AddDiceTimesModel?> {
            return arrayOfNulls(size)
        }
    }
}
