/*
 * Holds a leaderboard response: the caller's rank and token count, two date strings, a ranked user
 * list and a message. Fields are parcelled in declaration order, with the list written as a
 * presence flag, a count and then each UserRank in turn. createFromParcel reads them back in that
 * same sequence.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LeaderboardModel(
        @Expose
        @SerializedName("selfRank")
        var selfRank: Int,

        @Expose
        @SerializedName("selfToken")
        var selfToken: Long,

        @Expose
        @SerializedName("today")
        var today: String? = null,

        @Expose
        @SerializedName("todayFormat")
        var todayFormat: String? = null,

        @Expose
        @SerializedName("userRankList")
        var userRankList: List<UserRank>? = null,

        @Expose
        @SerializedName("message")
        var message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(selfRank)
        parcel.writeLong(selfToken)
        parcel.writeString(today)
        parcel.writeString(todayFormat)

        // A null list writes only 0, while an empty list writes 1 and then 0, so the reader
        // restores an empty list rather than null.
        userRankList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { rank ->
                rank.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        // message follows the list, so every list entry must be consumed before this string is
        // read.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LeaderboardModel> {
        override fun createFromParcel(parcel: Parcel): LeaderboardModel {
            return LeaderboardModel(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // The count is decremented once per UserRank read; for example, size 3
                        // reads three records and then stops.
                        var size = parcel.readInt()
                        ArrayList<UserRank>(size).apply {
                            while (size != 0) {
                                add(UserRank.CREATOR.createFromParcel(parcel))
                                size--
                            }
                        }
                    },
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LeaderboardModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardModel> = Creator()
    }
}
