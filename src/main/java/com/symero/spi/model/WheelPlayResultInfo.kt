/*
 * Holds a spin result as an index, a boolean and a NodelInfo. It is read from JSON under the
 * @Expose names and passed as a Parcelable.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WheelPlayResultInfo(
        @Expose
        @SerializedName("resultIndex")
        var resultIndex: Int,
        @Expose
        @SerializedName("resultDouble")
        var resultDouble: Boolean,
        @Expose
        @SerializedName("resultMeasure")
        var resultMeasure: NodelInfo
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the index, then the boolean as 1 or 0, then the NodelInfo. createFromParcel reads the
     * same three values in that order, so changing the order on only one side would misread the
     * Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run { writeInt(resultIndex) }
        dest.run { writeInt((if (resultDouble) 1 else 0)) }
        resultMeasure.writeToParcel(dest, 0)
    }

    class Creator : Parcelable.Creator<WheelPlayResultInfo> {
        override fun createFromParcel(source: Parcel): WheelPlayResultInfo = WheelPlayResultInfo(
                source.readInt(),
                source.readInt() != 0,
                NodelInfo.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<WheelPlayResultInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WheelPlayResultInfo> = Creator()
    }
}
