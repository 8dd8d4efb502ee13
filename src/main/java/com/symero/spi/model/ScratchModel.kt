/*
 * A parcelable value holding an image string, an id string and a list position. The position
 * defaults to -1. `writeToParcel` and `CREATOR.createFromParcel` must stay in step: both handle
 * img, then id, then position.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ScratchModel(
    var img: String = "",
    var id: String = "",
    var position: Int = -1
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(id)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScratchModel> {
        override fun createFromParcel(parcel: Parcel): ScratchModel {
            // The `!!` cannot fail for parcels written by this class, because img and id are
            // non-null Strings when they are written.
            return ScratchModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScratchModel?> {
            return arrayOfNulls(size)
        }
    }
}
