/*
 * Wraps a list of dice skins, read from JSON by Gson under the key "list", so the whole list can
 * travel in an Android Parcel as one object; writing and reading must use the same layout.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiceSkinListModel(
    @SerializedName("list") @Expose var list: List<DiceSkinModel>
) : Parcelable {

    /**
     * Writes the element count first, then each skin in order, which is the layout
     * createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list.apply {
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiceSkinListModel> {
        override fun createFromParcel(parcel: Parcel): DiceSkinListModel {
            val size = parcel.readInt()
            val list = ArrayList<DiceSkinModel>(size)
            for (i in 0 until size) {
                list.add(DiceSkinModel.CREATOR.createFromParcel(parcel))
            }
            return DiceSkinListModel(list)
        }

        override fun newArray(size: Int): Array<DiceSkinListModel?> {
            return arrayOfNulls(size)
        }
    }
}
