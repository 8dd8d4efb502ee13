/*
 * Holds the top-level ad configuration. Gson fills it from JSON by the serialized key names, and
 * it can travel between Android components as a Parcelable. Each of its three nullable sections
 * holds lists of AdTopConfigInfo, and every level of this tree parcels itself field by field.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdConfigModel : Parcelable {
    @SerializedName("remark")
    @Expose
    var remark: String? = null

    @SerializedName("feed_page")
    @Expose
    var feed_page: AdFeedPage? = null

    @SerializedName("detail_page")
    @Expose
    var detail_page: AdDetailPageConnfig? = null

    @SerializedName("video_play")
    @Expose
    var video_play: AdVideoPlayConfig? = null

    constructor()

    /**
     * Reads fields in the same order writeToParcel writes them: remark, feed_page, detail_page,
     * video_play. Swapping the order on either side misreads every later field.
     */
    constructor(parcel: Parcel) : this() {
        remark = parcel.readString()
        // The class loader lets the Parcel find the nested type's CREATOR. A section written as
        // null reads back as null.
        feed_page = parcel.readParcelable(AdFeedPage::class.java.classLoader)
        detail_page = parcel.readParcelable(AdDetailPageConnfig::class.java.classLoader)
        video_play = parcel.readParcelable(AdVideoPlayConfig::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remark)
        parcel.writeParcelable(feed_page, flags)
        parcel.writeParcelable(detail_page, flags)
        parcel.writeParcelable(video_play, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdConfigModel> {
            override fun createFromParcel(parcel: Parcel): AdConfigModel {
                return AdConfigModel(parcel)
            }

            override fun newArray(size: Int): Array<AdConfigModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
