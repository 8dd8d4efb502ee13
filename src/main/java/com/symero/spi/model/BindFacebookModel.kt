/*
 * Maps a JSON reply with the keys reward, userBaseInfo, showReward, title and content through
 * Gson, and moves it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one layout. A Parcel is read by position, so the two must keep
 * the same field order and the same presence flags.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BindFacebookModel(
        @Expose
        @SerializedName("reward")
        var reward: NodelInfo? = null,
        @Expose
        @SerializedName("userBaseInfo")
        var userBaseInfo: LoginInfo? = null,
        @Expose
        @SerializedName("showReward")
        var showReward: Boolean? = false,
        @Expose
        @SerializedName("title")
        var title: String? = null,
        @Expose
        @SerializedName("content")
        var content: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (1 present, 0 null)
        val reward = this.reward
        if (reward != null) {
            parcel.writeInt(1)
            // The nested object writes its fields inline into the same parcel, and
            // NodelInfo.CREATOR must consume exactly those bytes when reading them back.
            reward.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val userBaseInfo = this.userBaseInfo
        if (userBaseInfo != null) {
            parcel.writeInt(1)
            userBaseInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val showReward = this.showReward
        // The nullable Boolean takes up to two ints: false is written as 1,0, true as 1,1, and
        // null as a single 0.
        if (showReward != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (showReward) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null itself, so the strings need no presence flag.
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BindFacebookModel> {
        override fun createFromParcel(parcel: Parcel): BindFacebookModel {
            // The arguments are read in write order, and each flag decides whether a nested read
            // happens, so any mismatch shifts every later field.
            return BindFacebookModel(
                    if (parcel.readInt() != 0) NodelInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) LoginInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BindFacebookModel?> {
            return arrayOfNulls(size)
        }
    }
}
