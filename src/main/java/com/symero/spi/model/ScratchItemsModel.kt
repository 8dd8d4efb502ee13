/*
 * Holds a list of ScratchItem values from the JSON key items. In a parcel it is stored as an item
 * count followed by each item's string, and createFromParcel reads the count, then exactly that
 * many items through ScratchItem.CREATOR.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ScratchItemsModel(
        @Expose
        @SerializedName("items")
        var items: List<ScratchItem>) :
        Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
          parcel: Parcel,
          flags: Int
  ) {
    // The count prefix is how the reader knows how many items follow.
    parcel.writeInt(this.items.size)
    for (item in items)
      // Items are written inline without a type marker, so the reader must decode them as
      // ScratchItem.
      item.writeToParcel(parcel, 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ScratchItemsModel> = object : Parcelable.Creator<ScratchItemsModel> {
      override fun createFromParcel(source: Parcel): ScratchItemsModel {
        // For a count of 3, the loop below reads three items, decrementing size to zero.
        var size = source.readInt()
        // Capacity is preset to the count so the list does not grow while filling.
        val items = ArrayList<ScratchItem>(size)
        while (size != 0) {
          items.add(ScratchItem.CREATOR.createFromParcel(source))
          size--
        }
        return ScratchItemsModel(items)
      }

      override fun newArray(size: Int): Array<ScratchItemsModel?> {
        return arrayOfNulls(size)
      }
    }
  }
}
