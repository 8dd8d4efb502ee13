/*
 * Wraps one image resource file name, read by Gson and carried as a Parcelable; ScratchItemsModel
 * reuses its writeToParcel and CREATOR to pack each list element inline.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ScratchItem(
        @Expose
        @SerializedName("imageResFileName")
        var imageResFileName: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
          parcel: Parcel,
          flags: Int
  ) {
    parcel.writeString(this.imageResFileName)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ScratchItem> = object : Parcelable.Creator<ScratchItem> {
      override fun createFromParcel(source: Parcel): ScratchItem {
        // The !! assertion throws NullPointerException if the parcel holds null at this position.
        return ScratchItem(source.readString()!!)
      }

      override fun newArray(size: Int): Array<ScratchItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
