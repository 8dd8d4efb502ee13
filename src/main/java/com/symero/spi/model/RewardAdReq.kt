/*
 * Holds an optional list of ad IDs for a reward-ad request, parceled with Parcel's string-list
 * helpers.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RewardAdReq(
    @SerializedName("adsIds")
    @Expose
    var adsIds: List<String>?
) : BaseReq() {

    companion object CREATOR : Parcelable.Creator<RewardAdReq> {
        override fun createFromParcel(parcel: Parcel): RewardAdReq {
            // createStringArrayList returns null when writeStringList was given null, so a null
            // adsIds comes back as null.
            return RewardAdReq(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<RewardAdReq?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(adsIds)
    }

}
