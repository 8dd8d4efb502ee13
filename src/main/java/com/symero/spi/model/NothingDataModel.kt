/*
 * A singleton Parcelable that carries no data. It writes the marker 1, and its Creator hands back
 * the shared object when the read int is nonzero and null otherwise.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

object NothingDataModel : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<NothingDataModel> = Creator()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NothingDataModel> {
        override fun createFromParcel(parcel: Parcel): NothingDataModel? {
            return if (parcel.readInt() != 0) NothingDataModel else null
        }

        override fun newArray(size: Int): Array<NothingDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
