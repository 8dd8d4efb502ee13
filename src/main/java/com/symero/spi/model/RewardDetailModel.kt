/*
 * Holds one reward record that Gson fills from the JSON keys named in each annotation, and that
 * Android can carry between components as a Parcelable. writeToParcel writes all fifteen
 * properties in constructor order, and CREATOR rebuilds the object by reading them back in exactly
 * that order, so the two sequences must always change together.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default value, so Kotlin also generates a no-argument constructor, and any
 * key missing from the JSON keeps its default.
 */
data class RewardDetailModel(
        @SerializedName("cost")
        @Expose
        var cost: Int = 0,
        @SerializedName("costUnit")
        @Expose
        var costUnit: String? = null,
        @SerializedName("createTime")
        @Expose
        var createTime: Long = 0,
        @SerializedName("doubled")
        @Expose
        var doubled: Boolean = false,
        @SerializedName("id")
        @Expose
        var id: Long = 0,
        @SerializedName("income")
        @Expose
        var income: Int = 0,
        @SerializedName("incomeUnit")
        @Expose
        var incomeUnit: String? = null,
        @SerializedName("name")
        @Expose
        var name: String? = null,
        @SerializedName("timestamp")
        @Expose
        var timestamp: Long = 0,
        @SerializedName("timestampDate")
        @Expose
        var timestampDate: Long = 0,
        @SerializedName("today")
        @Expose
        var today: String? = null,
        @SerializedName("type")
        @Expose
        var type: String? = null,
        @SerializedName("uid")
        @Expose
        var uid: Long = 0,
        @SerializedName("updateTime")
        @Expose
        var updateTime: Long = 0,
        @SerializedName("userTimestamp")
        @Expose
        var userTimestamp: Long = 0
) : Parcelable {
  /**
   * Returns 0 because no property holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
          parcel: Parcel,
          flags: Int
  ) {
    // This sequence is the parcel layout: createFromParcel reads positionally, so inserting or
    // reordering a write here without the same change there shifts every later value into the
    // wrong property.
    parcel.writeInt(this.cost)
    // writeString accepts null, and readString returns it as null, so the nullable strings survive
    // the round trip.
    parcel.writeString(this.costUnit)
    parcel.writeLong(this.createTime)
    // The Boolean is stored as an int, 1 or 0, and read back as true for any nonzero value.
    parcel.writeInt(if (this.doubled) 1 else 0)
    parcel.writeLong(this.id)
    parcel.writeInt(this.income)
    parcel.writeString(this.incomeUnit)
    parcel.writeString(this.name)
    parcel.writeLong(this.timestamp)
    parcel.writeLong(this.timestampDate)
    parcel.writeString(this.today)
    parcel.writeString(this.type)
    parcel.writeLong(this.uid)
    parcel.writeLong(this.updateTime)
    parcel.writeLong(this.userTimestamp)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where the Android Parcelable mechanism
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RewardDetailModel> = object : Parcelable.Creator<RewardDetailModel> {
      override fun createFromParcel(source: Parcel): RewardDetailModel {
        // Arguments are positional: the nth read here must match the nth write in writeToParcel,
        // e.g. the fourth read is the int encoding doubled.
        return RewardDetailModel(
                source.readInt(),
                source.readString(),
                source.readLong(),
                source.readInt() != 0,
                source.readLong(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readLong(),
                source.readLong()
        )
      }

      // Returns an array of nulls for the framework to fill.
      override fun newArray(size: Int): Array<RewardDetailModel?> {
        return arrayOfNulls(size)
      }
    }
  }
}
