/*
 * Groups the ad slot lists for a detail page under the share_bottom, related_list and comment_top
 * keys. Each list is parcelled whole so that AdConfigModel can carry this object, and the three
 * lists are read back in the order they are written.
 */
package com.symero.ad.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class AdDetailPageConnfig : Parcelable {

    @SerializedName("share_bottom")
    @Expose
    var share_bottom: List<AdTopConfigInfo>? = null

    @SerializedName("related_list")
    @Expose
    var related_list: List<AdTopConfigInfo>? = null

    @SerializedName("comment_top")
    @Expose
    var comment_top: List<AdTopConfigInfo>? = null

    constructor()

    /**
     * readArrayList returns null when the list was written as null. The as? cast only checks that
     * the result is a list, because the element type is erased at run time.
     */
    constructor(parcel: Parcel) : this() {
        share_bottom =
            parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
        related_list =
            parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
        comment_top =
            parcel.readArrayList(AdTopConfigInfo::class.java.classLoader) as? MutableList<AdTopConfigInfo>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeList stores each element through writeValue, so elements go through their own
        // Parcelable code, and a null list is written as a marker.
        parcel.writeList(share_bottom)
        parcel.writeList(related_list)
        parcel.writeList(comment_top)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdDetailPageConnfig> {
            override fun createFromParcel(parcel: Parcel): AdDetailPageConnfig {
                return AdDetailPageConnfig(parcel)
            }

            override fun newArray(size: Int): Array<AdDetailPageConnfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
