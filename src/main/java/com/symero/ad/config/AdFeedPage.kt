/*
 * Wraps the single feed_list of ad slot settings for the feed. Gson maps it from JSON, and it is
 * parcelled as one list that AdConfigModel nests through its class loader.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdFeedPage : Parcelable {

    @SerializedName("feed_list")
    @Expose
    var feed_list: List<AdTopConfigInfo>? = null

    constructor()

    /**
     * A list written as null reads back as null rather than empty, so callers must keep their null
     * check.
     */
    constructor(parcel: Parcel) : this() {
        feed_list = parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as?
                MutableList<AdTopConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(feed_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdFeedPage> {
            override fun createFromParcel(parcel: Parcel): AdFeedPage {
                return AdFeedPage(parcel)
            }

            override fun newArray(size: Int): Array<AdFeedPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
