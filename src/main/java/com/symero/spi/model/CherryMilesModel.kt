/*
 * Holds cherry-level progress, meaning the current and highest owned levels plus a list of stage
 * rewards, for Gson and for Parcel transfer. Each stage in the list is written and read by
 * CherryStageModel's own parcel code, so both classes must keep their write and read orders
 * matched.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CherryMilesModel(
    /**
     * 当前樱桃等级
     */
    @Expose
    @SerializedName("currentCherry")
    var currentCherry: Int = 0,
    /**
     * 当前拥有的最大樱桃等级
     */
    @Expose
    @SerializedName("maxCherry")
    var maxCherry: Int = 0,
    /**
     * 所有奖励
     */
    @Expose
    @SerializedName("rewards")
    var rewards: MutableList<CherryStageModel>? = null,


    ):Parcelable{
    companion object CREATOR : Parcelable.Creator<CherryMilesModel> {
        override fun createFromParcel(parcel: Parcel): CherryMilesModel {
            return CherryMilesModel(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    // A marker int comes before the list. The value 1 means a size and that many
                    // stage records follow, and 0 means rewards was null, so a null list and an
                    // empty list stay distinct.
                    val size = parcel.readInt()
                    ArrayList<CherryStageModel>(size).apply {
                        for (index in 0 until size) {
                            add(CherryStageModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<CherryMilesModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentCherry)
        parcel.writeInt(maxCherry)
        // Writes the marker that createFromParcel expects. With two stages, the parcel holds 1,
        // then 2, then both stage records.
        rewards?.let {list->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }
}
