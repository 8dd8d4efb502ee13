/*
 * Describes a diversion entry read by Gson: a type, a display type, an icon, raw JSON text, an app
 * address and an optional list of DiversionItemModel items. writeToParcel writes the scalar fields
 * in declaration order and then the list behind a presence flag; CREATOR reads in exactly that
 * order and calls the item creator once per entry.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiversionModel(
    @SerializedName("type") @Expose var type: Int = 0,
    @SerializedName("dispalyType") @Expose var dispalyType: Int = 0, //1静态数据 2动态数据
    @SerializedName("iconUrl") @Expose var iconUrl: String? = null,
    @SerializedName("jsonData") @Expose var jsonData: String? = null,
    @SerializedName("appUrl") @Expose var appUrl: String? = null, //可为空
    @SerializedName("data") @Expose var data: MutableList<DiversionItemModel>? = null //包含list
) : Parcelable {
    companion object {
        const val TYPE_SINGLE = 1 //展示单个应用数据
        const val TYPE_MULTIPLE = 2 //展示多个应用数据

        /**
         * These are values for dispalyType; its default of 0 matches neither constant.
         */
        const val DISPLAY_TYPE_STATIC = 1
        const val DISPLAY_TYPE_DYNAMIC = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiversionModel> {
            override fun createFromParcel(parcel: Parcel): DiversionModel {
                return DiversionModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // A nonzero flag means a list was written, followed by its size and items;
                        // zero gives null, which keeps an empty list distinct from no list.
                        val size = parcel.readInt()
                        ArrayList<DiversionItemModel>(size).apply {
                            for (i in 0 until size) {
                                add(DiversionItemModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<DiversionModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(dispalyType)
        parcel.writeString(iconUrl)
        parcel.writeString(jsonData)
        parcel.writeString(appUrl)

        // For example, two items are written as 1, 2 and then both items, while a null list writes
        // only 0.
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            data!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
