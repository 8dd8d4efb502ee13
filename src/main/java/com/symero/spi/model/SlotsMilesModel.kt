/*
 * Holds mile progress and an optional list of stage rewards. Gson reads it from JSON through the
 * serialized names, and it is passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must agree on field order: two ints, a presence flag, then a count and
 * each stage in turn.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SlotsMilesModel(
    @SerializedName("currentMile")
    @Expose
    var currentMile: Int = 0,

    @SerializedName("maxMile")
    @Expose
    var maxMile: Int = 0,

    @SerializedName("rewards")
    @Expose
    var rewards: MutableList<SlotsMileStageModel>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(currentMile)
        writeInt(maxMile)
        // A 0/1 flag tells the reader whether a list follows, so null and an empty list stay
        // distinct: null writes only 0, while an empty list writes 1 then 0.
        if (rewards == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rewards!!.size)
            rewards!!.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SlotsMilesModel> {
        override fun createFromParcel(parcel: Parcel): SlotsMilesModel = parcel.run {
            SlotsMilesModel(
                readInt(),
                readInt(),
                if (readInt() != 0) {
                    mutableListOf<SlotsMileStageModel>().apply {
                        repeat(readInt()) {
                            add(SlotsMileStageModel.CREATOR.createFromParcel(this@run))
                        }
                    }
                } else null,
            )
        }

        override fun newArray(size: Int): Array<SlotsMilesModel?> = arrayOfNulls(size)
    }
}
