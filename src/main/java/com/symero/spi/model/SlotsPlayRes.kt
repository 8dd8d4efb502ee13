/*
 * Holds the result of a play: an optional miles reward, an optional reward value and optional slot
 * indexes, added to the inherited times fields. Each nullable field is parceled as a 0/1 flag
 * followed, when 1, by its contents. createFromParcel reads the flags back in the same order, so
 * the three blocks must stay in sequence.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SlotsPlayRes(
    @SerializedName("milesReward")
    @Expose
    var milesReward: SlotsMilesModel? = null,

    @SerializedName("reward")
    @Expose
    var reward: ExtendedGameValueInfo? = null,

    @SerializedName("slotIndexes")
    @Expose
    var slotIndexes: MutableList<Int>? = null,
) : SlotsTimesModel() {
    // Only this class's own fields are parceled; the inherited times are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        if (milesReward == null) {
            writeInt(0)
        } else {
            writeInt(1)
            milesReward!!.writeToParcel(this, 0)
        }

        if (reward == null) {
            writeInt(0)
        } else {
            writeInt(1)
            reward!!.writeToParcel(this, 0)
        }

        // The indexes are written as a count and then each Int, so an empty list gives 1, 0 and
        // the list [3, 1, 4] gives 1, 3, 3, 1, 4.
        if (slotIndexes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(slotIndexes!!.size)
            slotIndexes!!.forEach {
                writeInt(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SlotsPlayRes> {
        override fun createFromParcel(parcel: Parcel): SlotsPlayRes = parcel.run {
            // The arguments are positional and evaluated left to right, which is what lets each
            // readInt pick up the right flag.
            SlotsPlayRes(
                if (readInt() != 0) {
                    SlotsMilesModel.createFromParcel(this)
                } else null,
                if (readInt() != 0) {
                    ExtendedGameValueInfo.CREATOR.createFromParcel(this)
                } else null,
                if (readInt() != 0) {
                    mutableListOf<Int>().apply {
                        repeat(readInt()) {
                            add(readInt())
                        }
                    }
                } else null,
            )
        }

        override fun newArray(size: Int): Array<SlotsPlayRes?> = arrayOfNulls(size)
    }
}
