/*
 * Describes one dice skin, with its id, two tile image names, a city name and a list of integers
 * named path, mapped from JSON by Gson and made Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order, because the Parcel stores values without names.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

//皮肤信息
data class DiceSkinModel(
        @SerializedName("id") @Expose var id: Int,
        @SerializedName("firstTileImgName") @Expose var firstTileImgName: String,
        @SerializedName("secondTileImgName") @Expose var secondTileImgName: String,
        @SerializedName("cityName") @Expose var cityName: String,
        @SerializedName("path") @Expose var path: List<Int>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstTileImgName)
        parcel.writeString(secondTileImgName)
        parcel.writeString(cityName)
        // The list is written as its size followed by each value, so a path of [3, 7] goes out as
        // 2, 3, 7.
        parcel.apply {
            writeInt(path.size)
            path.forEach { writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiceSkinModel> {
        override fun createFromParcel(parcel: Parcel): DiceSkinModel {
            val id = parcel.readInt()
            // These non-null assertions rely on each string having been written non-null, which
            // the non-null field types require.
            val firstTileImgName = parcel.readString()!!
            val secondTileImgName = parcel.readString()!!
            val cityName = parcel.readString()!!
            val size = parcel.readInt()
            val path = ArrayList<Int>(size).apply {
                for (i in 0 until size) {
                    add(parcel.readInt())
                }
            }
            return DiceSkinModel(id, firstTileImgName, secondTileImgName, cityName, path)
        }

        override fun newArray(size: Int): Array<DiceSkinModel?> {
            return arrayOfNulls(size)
        }
    }
}
