/*
 * A request body holding a score and a text payload, serialized by Gson and passed as a
 * Parcelable. The Parcel constructor reads score and then data, in the order writeToParcel writes
 * them.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackReq(
        @Expose
        @SerializedName("score") var score: Int = 0,
        @Expose
        @SerializedName("data") var data: String = ""
) : BaseReq(), Parcelable {

    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!
    )

    /**
     * Only score and data go into the parcel, so nothing from BaseReq is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(score)
        dest.writeString(data)
    }


    companion object CREATOR : Parcelable.Creator<FeedbackReq> {
        override fun createFromParcel(source: Parcel): FeedbackReq {
            return FeedbackReq(source)
        }

        override fun newArray(size: Int): Array<FeedbackReq?> {
            return arrayOfNulls(size)
        }
    }

}
