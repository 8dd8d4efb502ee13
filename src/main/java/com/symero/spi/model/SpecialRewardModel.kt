/*
 * Holds one special reward record that Gson maps to and from JSON by the serialized keys and that
 * Android can pass as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: type, name, an income presence flag followed by income, doubled,
 * timestamp, today, title, content. The parcel carries no field names, so any change to one side
 * must be mirrored on the other.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpecialRewardModel(
    @SerializedName("type")
    @Expose
    var type: String = "",

    @SerializedName("name")
    @Expose
    var name: String = "",

    @SerializedName("income")
    @Expose
    var income: NodelInfo? = null,

    @SerializedName("doubled")
    @Expose
    var doubled: Boolean = false,

    @SerializedName("timestamp")
    @Expose
    var timestamp: Long = 0L,

    @SerializedName("today")
    @Expose
    var today: String = "",

    @SerializedName("title")
    @Expose
    var title: String = "",

    @SerializedName("content")
    @Expose
    var content: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecialRewardModel> {
            // Reads fields in exactly the order writeToParcel writes them; the int read before
            // income says whether a NodelInfo follows, and 0 leaves income null.
            override fun createFromParcel(parcel: Parcel) = SpecialRewardModel(
                type = parcel.readString()!!,
                name = parcel.readString()!!,
                income = if (parcel.readInt() != 0) NodelInfo.CREATOR.createFromParcel(parcel) else null,
                doubled = parcel.readInt() != 0,
                timestamp = parcel.readLong(),
                today = parcel.readString()!!,
                title = parcel.readString()!!,
                content = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SpecialRewardModel>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.apply {
            // Writes 1 ahead of the nested income so the reader knows to parse it; 0 means no
            // income bytes follow.
            if (income != null) {
                writeInt(1)
                income?.writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }
        }
        // Stored as an int, 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (doubled) 1 else 0)
        parcel.writeLong(timestamp)
        parcel.writeString(today)
        parcel.writeString(title)
        parcel.writeString(content)
    }
}
