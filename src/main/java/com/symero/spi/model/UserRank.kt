/*
 * Represents one ranking entry with an avatar, a name and a token count from JSON, plus a display
 * position and two list-row flags that Gson's Expose handling leaves out of JSON but the Parcel
 * keeps. Helpers turn the zero-based index into a medal drawable and a one-based label. All six
 * fields are parceled in constructor order, with the booleans stored as 1 or 0.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserRank(
    @Expose
    @SerializedName("avatar")
    var avatar: String,
    @Expose
    @SerializedName("name")
    var name: String,
    @Expose
    @SerializedName("token")
    var token: Long,
    @Expose(serialize = false, deserialize = false)
    var index: Int = -1,
    @Expose(serialize = false, deserialize = false)
    var isItem: Boolean = false,
    @Expose(serialize = false, deserialize = false)
    var isFooter: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserRank> {
        override fun createFromParcel(parcel: Parcel): UserRank {
            return UserRank(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserRank?> {
            return arrayOfNulls(size)
        }
    }

    fun canShowFlag(): Boolean {
        // True for 0, 1 and 2, and also for the default -1 or any other negative index.
        return index <= 2
    }

    fun getFlagDrawable(): Drawable? {
        // Only 0, 1 and 2 map to gold, silver and copper; any other index, such as the unset -1,
        // falls through to null.
        if (canShowFlag()) {
            if (index == 0) {
                return SymeRoApplication.instance.getDrawable(R.drawable.icon_rankings_gold)
            } else if (index == 1) {
                return SymeRoApplication.instance.getDrawable(R.drawable.icon_rankings_silver)
            } else if (index == 2) {
                return SymeRoApplication.instance.getDrawable(R.drawable.icon_rankings_copper)
            }
        }
        return null
    }

    fun getIndexStr(): String {
        // The index is zero-based, so 0 shows as "1".
        return (index + 1).toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeLong(token)
        parcel.writeInt(index)
        parcel.writeInt(if (isItem) 1 else 0)
        parcel.writeInt(if (isFooter) 1 else 0)
    }
}
