/*
 * Groups the ad slot lists for video playback under the video_play_pause and video_play_stop keys.
 * Gson fills them from JSON, and the two lists are parcelled one after the other so that
 * AdConfigModel can nest this object.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdVideoPlayConfig : Parcelable {

    @SerializedName("video_play_pause")
    @Expose
    var video_play_pause: List<AdTopConfigInfo>? = null

    @SerializedName("video_play_stop")
    @Expose
    var video_play_stop: List<AdTopConfigInfo>? = null

    constructor()

    /**
     * Reads pause before stop, the order writeToParcel writes them. A list written as null reads
     * back as null, and the as? cast only checks that a list came back.
     */
    constructor(parcel: Parcel) : this() {
        video_play_pause =
            parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
        video_play_stop =
            parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(video_play_pause)
        parcel.writeList(video_play_stop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdVideoPlayConfig> {
            override fun createFromParcel(parcel: Parcel): AdVideoPlayConfig {
                return AdVideoPlayConfig(parcel)
            }

            override fun newArray(size: Int): Array<AdVideoPlayConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
