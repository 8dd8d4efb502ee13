/*
 * Pairs an optional miles reward with a token cost on top of the inherited times fields, for Gson
 * and for parceling.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SlotsModel(
    @SerializedName("milesReward")
    @Expose
    var milesReward: SlotsMilesModel? = null,

    @SerializedName("tokenCost")
    @Expose
    var tokenCost: Long = 0,
) : SlotsTimesModel() {
    // Only this class's own fields are parceled; the inherited times are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Flag 1 is followed by the nested model's own fields and flag 0 by nothing, so the reader
        // checks the flag before calling SlotsMilesModel's creator.
        if (milesReward == null) {
            writeInt(0)
        } else {
            writeInt(1)
            milesReward!!.writeToParcel(this, 0)
        }
        writeLong(tokenCost)
    }

    companion object CREATOR : Parcelable.Creator<SlotsModel> {
        override fun createFromParcel(parcel: Parcel): SlotsModel = parcel.run {
            // The named arguments leave the four times fields at their defaults of 0 in the
            // rebuilt object.
            SlotsModel(
                milesReward = if (readInt() != 0) {
                    SlotsMilesModel.createFromParcel(parcel)
                } else null,
                tokenCost = readLong(),
            )
        }

        override fun newArray(size: Int): Array<SlotsModel?> = arrayOfNulls(size)
    }
}
