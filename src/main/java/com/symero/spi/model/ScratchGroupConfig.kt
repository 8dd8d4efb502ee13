/*
 * Describes one scratch group as an id plus three image resource file names, filled by Gson from
 * the JSON keys in the annotations and carried between components as a Parcelable. The four
 * strings are written and read back in the same fixed order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All four properties are non-null and have no defaults, so every value must be supplied at
 * construction.
 */
data class ScratchGroupConfig(
        @Expose
        @SerializedName("groupId")
        var groupId: String,
        @Expose
        @SerializedName("coverImageResFileName")
        var coverImageResFileName: String,
        @Expose
        @SerializedName("backgrounndImageResFileName")
        var backgrounndImageResFileName: String,

        @Expose
        @SerializedName("targetImageResFileName")
        var targetImageResFileName: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
          parcel: Parcel,
          flags: Int
  ) {
    // Write order is the read order in createFromParcel; both must change together.
    parcel.writeString(this.groupId)
    parcel.writeString(this.coverImageResFileName)
    parcel.writeString(this.backgrounndImageResFileName)
    parcel.writeString(this.targetImageResFileName)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ScratchGroupConfig> = object : Parcelable.Creator<ScratchGroupConfig> {
      override fun createFromParcel(source: Parcel): ScratchGroupConfig {
        // Each read is asserted non-null with !!, so a null string in the parcel throws
        // NullPointerException; writeToParcel only ever writes non-null values, so its own output
        // reads back cleanly.
        return ScratchGroupConfig(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
      }

      override fun newArray(size: Int): Array<ScratchGroupConfig?> {
        return arrayOfNulls(size)
      }
    }
  }
}
