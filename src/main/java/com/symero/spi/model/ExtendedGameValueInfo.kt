/*
 * Carries one game value record that Gson fills from JSON and that moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order: type, cost, income, the optional measureChoices list, timestamp, today, userTimestamp,
 * name, doubled. toUpdateGameValueInfo copies every field except measureChoices into an
 * UpdateGameValueInfo.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExtendedGameValueInfo(
        @SerializedName("type") @Expose
        var type: String,
        @SerializedName("cost") @Expose
        var cost: NodelInfo,
        @SerializedName("income") @Expose
        var income: NodelInfo,
        @SerializedName("measureChoices") @Expose
        var measureChoices: List<QuestionRewardModel>? = null,
        @SerializedName("timestamp") @Expose
        var timestamp: Long,
        @SerializedName("today") @Expose
        var today: String,
        @SerializedName("userTimestamp") @Expose
        var userTimestamp: Long,
        @SerializedName("name") @Expose
        var name: String,
        @SerializedName("doubled") @Expose
        var doubled: Boolean
) : Parcelable {

    constructor(source: Parcel) : this(
            source.readString()!!,
            NodelInfo.CREATOR.createFromParcel(source),
            NodelInfo.CREATOR.createFromParcel(source),
            when (source.readInt()) {
                // A leading 0 means the list was null. Any other value is followed by a size and
                // then that many items, so flag 1 with size 2 reads two QuestionRewardModel
                // entries.
                0 -> null
                else -> {
                    var size = source.readInt()
                    val list = ArrayList<QuestionRewardModel>(size)
                    // Counts size down to zero, so a stored size of 0 gives an empty list rather
                    // than null.
                    while (size != 0) {
                        list.add(QuestionRewardModel.CREATOR.createFromParcel(source))
                        size--
                    }
                    list
                }
            },
            source.readLong(),
            source.readString()!!,
            source.readLong(),
            source.readString()!!,
            source.readInt() != 0
    )

    fun toUpdateGameValueInfo(): UpdateGameValueInfo {
        return UpdateGameValueInfo(type, cost, income, timestamp, today, userTimestamp, name, doubled)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // cost and income are written inline with no null marker, matching the two
        // createFromParcel reads in the constructor.
        cost.writeToParcel(dest, 0)
        income.writeToParcel(dest, 0)
        // The 1/0 flag keeps a null list apart from an empty one when the parcel is read back.
        if (measureChoices != null) {
            dest.writeInt(1)
            dest.writeInt(measureChoices!!.size)
            measureChoices!!.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(timestamp)
        dest.writeString(today)
        dest.writeLong(userTimestamp)
        dest.writeString(name)
        // The Boolean is stored as 1 or 0, and the reader takes any nonzero int as true.
        dest.writeInt((if (doubled) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<ExtendedGameValueInfo> {
        override fun createFromParcel(source: Parcel): ExtendedGameValueInfo {
            return ExtendedGameValueInfo(source)
        }

        override fun newArray(size: Int): Array<ExtendedGameValueInfo?> {
            return arrayOfNulls(size)
        }
    }
}
