/*
 * Describes one ad source entry: a percent value, a placement id, a platform name and a remark.
 * Gson fills it, and it is parcelled inside the lists of AdTopConfigInfo. The two helpers classify
 * the entry by its platform string.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdItemConfigInfo : Parcelable {

    /**
     * Stays 100 when Gson builds the object through the no-argument constructor and the JSON omits
     * the key.
     */
    @SerializedName("percent")
    @Expose
    var percent: Int = 100

    @SerializedName("remark")
    @Expose
    var remark: String = ""

    @SerializedName("placement_id")
    @Expose
    var placementId: String? = null

    @SerializedName("platform")
    @Expose
    var platform: String? = null

    constructor()

    /**
     * A null or empty platform gives false. Otherwise the comparison ignores case, so "Facebook"
     * and "FACEBOOK" both match, but " facebook" with a leading space does not.
     */
    fun isFacebookAd(): Boolean {
        if (platform.isNullOrEmpty()) {
            return false
        }
        return platform.equals("facebook", true)
    }
    fun isGoogleAd(): Boolean {
        if (platform.isNullOrEmpty()) {
            return false
        }
        return platform.equals("google", true)
    }

    /**
     * The read order is percent, placementId, platform, remark, which differs from the declaration
     * order but matches writeToParcel. A null remark becomes an empty string so the non-null field
     * stays non-null.
     */
    constructor(parcel: Parcel) : this() {
        percent = parcel.readInt()
        placementId = parcel.readString()
        platform = parcel.readString()
        remark = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(percent)
        parcel.writeString(placementId)
        parcel.writeString(platform)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdItemConfigInfo> {
            override fun createFromParcel(parcel: Parcel): AdItemConfigInfo {
                return AdItemConfigInfo(parcel)
            }

            override fun newArray(size: Int): Array<AdItemConfigInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
