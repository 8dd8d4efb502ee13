/*
 * Wraps one hasMore flag from a JSON response and parcels it as a single int, so it can move
 * between Android components.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HasMoreScratchesRes(@SerializedName("hasMore") @Expose var hasMore: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (hasMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HasMoreScratchesRes> {
        override fun createFromParcel(parcel: Parcel): HasMoreScratchesRes {
            return HasMoreScratchesRes(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HasMoreScratchesRes?> {
            return arrayOfNulls(size)
        }
    }
}
