/*
 * SlotsMileStageModel describes one milestone stage: its cost and income, mile count, doubled and
 * received flags, timestamp, day label and type. It maps to JSON through Gson and to a Parcel
 * through a constructor and writeToParcel that use the same field order. It also picks a chest
 * image for a given index.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

data class SlotsMileStageModel(
    @Expose
    @SerializedName("cost")
    var cost: NodelInfo,
    @Expose
    @SerializedName("income")
    var income: NodelInfo,
    @Expose
    @SerializedName("mile")
    var mile: Int = 0,
    @Expose
    @SerializedName("doubled")
    var doubled: Boolean = false,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("received")
    var received: Boolean = false,
    @Expose
    @SerializedName("timestamp")
    var timestamp: Long = 0L,
    @Expose
    @SerializedName("today")
    var today: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
) : Parcelable {


    /**
     * Both NodelInfo values come first, then the scalars in declaration order, mirroring
     * writeToParcel. A reordering on either side would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        NodelInfo.CREATOR.createFromParcel(parcel),
        NodelInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cost.writeToParcel(parcel, 0)
        income.writeToParcel(parcel, 0)
        parcel.writeInt(mile)
        // Booleans are stored as ints: doubled is written as 1 or 0, and any nonzero value reads
        // back as true.
        parcel.writeInt(if (doubled) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(if (received) 1 else 0)
        parcel.writeLong(timestamp)
        parcel.writeString(today)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SlotsMileStageModel> {
        override fun createFromParcel(parcel: Parcel): SlotsMileStageModel {
            return SlotsMileStageModel(parcel)
        }

        override fun newArray(size: Int): Array<SlotsMileStageModel?> {
            return arrayOfNulls(size)
        }
    }

    // Chest image for the stage: 1 green, 2 blue, otherwise red; closed or open variant.
    fun getDrawable(idx: Int, closed: Boolean): Drawable {
        // Only idx decides the colour; the stage's own fields are not used. For example, idx 1
        // gives green, 2 gives blue, and 0, 3 or -1 all give red.
        return when (idx) {
            // The drawable comes from the application instance, and `!!` throws if ContextCompat
            // returns null.
            1 -> ContextCompat.getDrawable(SymeRoApplication.instance,
                if (closed) R.drawable.img_congrats_chest_green_closed
                else R.drawable.img_congrats_chest_green_open
            )!!

            2 -> ContextCompat.getDrawable(SymeRoApplication.instance,
                if (closed) R.drawable.img_congrats_chest_blue_closed
                else R.drawable.img_congrats_chest_blue_open
            )!!

            else -> ContextCompat.getDrawable(SymeRoApplication.instance,
                if (closed) R.drawable.img_congrats_chest_red_closed
                else R.drawable.img_congrats_chest_red_open
            )!!
        }
    }
}
