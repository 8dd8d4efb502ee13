/*
 * Holds a report response with an optional miles reward and optional user base info alongside the
 * inherited times fields, and parcels each as a presence flag plus its contents.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SlotsReportRes(
    @SerializedName("milesReward")
    @Expose
    var milesReward: SlotsMilesModel? = null,

    @SerializedName("userBaseInfo")
    @Expose
    var userBaseInfo: LoginInfo? = null,
) : SlotsTimesModel() {
    // Only this class's own fields are parceled; the inherited times are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        if (milesReward == null) {
            writeInt(0)
        } else {
            writeInt(1)
            milesReward!!.writeToParcel(this, 0)
        }

        // userBaseInfo comes after milesReward in the parcel, matching the second readInt in
        // createFromParcel.
        if (userBaseInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userBaseInfo!!.writeToParcel(this, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SlotsReportRes> {
        override fun createFromParcel(parcel: Parcel): SlotsReportRes = parcel.run {
            SlotsReportRes(
                if (readInt() != 0) SlotsMilesModel.createFromParcel(this) else null,
                if (readInt() != 0) LoginInfo.CREATOR.createFromParcel(this) else null,
            )
        }

        override fun newArray(size: Int): Array<SlotsReportRes?> = arrayOfNulls(size)
    }
}
