/*
 * Serves as the base for the slots responses, holding four play-count values from JSON and
 * parceling them as four ints in declaration order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The class is open so that SlotsModel, SlotsPlayRes and SlotsReportRes can inherit these fields;
 * those subclasses declare their own CREATOR, and this one only ever builds a plain
 * SlotsTimesModel.
 */
open class SlotsTimesModel(
    @SerializedName("adsTimesWorth")
    @Expose
    var adsTimesWorth: Int = 0,

    @SerializedName("maxTimes")
    @Expose
    var maxTimes: Int = 0,

    @SerializedName("remainingTimes")
    @Expose
    var remainingTimes: Int = 0,

    @SerializedName("specificTimes")
    @Expose
    var specificTimes: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(adsTimesWorth)
        writeInt(maxTimes)
        writeInt(remainingTimes)
        writeInt(specificTimes)
    }

    companion object CREATOR : Parcelable.Creator<SlotsTimesModel> {
        override fun createFromParcel(parcel: Parcel): SlotsTimesModel = parcel.run {
            SlotsTimesModel(readInt(), readInt(), readInt(), readInt())
        }

        override fun newArray(size: Int): Array<SlotsTimesModel?> = arrayOfNulls(size)
    }
}
