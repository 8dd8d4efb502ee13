/*
 * Holds one ad slot's settings: position, display type, frequency, an on/off flag and two lists of
 * AdItemConfigInfo sources. Gson fills it from JSON and keeps the declared defaults for keys that
 * are missing. It is parcelled as an element of the page-level lists.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdTopConfigInfo : Parcelable {

    /**
     * 下次距广告位置的位置,在第3个位置
     */
    @SerializedName("position")
    @Expose
    var position: Int = 3

    @SerializedName("remark")
    @Expose
    var remark: String = ""

    @SerializedName("type")
    @Expose
    var type: String = "big"

    @SerializedName("frequency")
    @Expose
    var frequency: Int = 0

    /**
     * 广告开关
     */
    @SerializedName("switch_on")
    @Expose
    var switchOn: Boolean = false

    @SerializedName("ads")
    @Expose
    var ads: List<AdItemConfigInfo>? = null

    @SerializedName("alternate_ads")
    @Expose
    var alternate_ads: List<AdItemConfigInfo>? = null

    constructor()

    /**
     * Only the exact, case-sensitive value "small" returns true. The default "big", and values
     * such as "Small", return false.
     */
    fun isSmallType(): Boolean {
        return type == "small"
    }

    /**
     * Reads in the order writeToParcel writes: frequency, position, remark, switchOn, type, then
     * ads and alternate_ads. Null strings fall back to the same defaults the fields declare.
     */
    constructor(parcel: Parcel) : this() {
        frequency = parcel.readInt()
        position = parcel.readInt()
        remark = parcel.readString() ?: ""
        // The boolean is parcelled as a byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        switchOn = parcel.readByte() != 0.toByte()
        type = parcel.readString() ?: "big"
        ads = parcel.readArrayList(AdItemConfigInfo::class.java.classLoader) as? MutableList<AdItemConfigInfo>
        alternate_ads =
            parcel.readArrayList(AdItemConfigInfo::class.java.classLoader) as? MutableList<AdItemConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(frequency)
        parcel.writeInt(position)
        parcel.writeString(remark)
        parcel.writeByte(if (switchOn) 1 else 0)
        parcel.writeString(type)
        parcel.writeList(ads)
        parcel.writeList(alternate_ads)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdTopConfigInfo> {
            override fun createFromParcel(parcel: Parcel): AdTopConfigInfo {
                return AdTopConfigInfo(parcel)
            }

            override fun newArray(size: Int): Array<AdTopConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
