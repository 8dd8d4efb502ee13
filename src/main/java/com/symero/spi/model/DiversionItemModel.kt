/*
 * Holds the optional fields title, desc, iconUrl, buttonName and appUrl of one item shown in a
 * diversion entry, read by Gson and passed through a Parcel as plain strings in declaration order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiversionItemModel(
    @SerializedName("title") @Expose var title: String? = null,
    @SerializedName("desc") @Expose var desc: String? = null,
    @SerializedName("iconUrl") @Expose var iconUrl: String? = null,
    @SerializedName("buttonName") @Expose var buttonName: String? = null,
    @SerializedName("appUrl") @Expose var appUrl: String? = null
) : Parcelable {

    /**
     * Any field may be null; writeString records the null and readString gives null back, so no
     * presence flags are needed here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(iconUrl)
        parcel.writeString(buttonName)
        parcel.writeString(appUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiversionItemModel> {
        override fun createFromParcel(parcel: Parcel): DiversionItemModel {
            // The five reads must follow the write order exactly, since swapping two would
            // silently swap those values without any error.
            return DiversionItemModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiversionItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
