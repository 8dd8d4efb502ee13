/*
 * Stores one invited user's reward as an ObjectBox entity and also moves it through Gson and
 * Parcels. When Gson filters by @Expose, its flags keep id out of JSON in both directions, yet id
 * is parcelled first so a copy keeps its stored identity. Income and user objects each sit behind
 * a presence flag.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.dao.meta.BaseEntity

import io.objectbox.annotation.Entity

@Entity
data class InvitedUserReward(
        @Expose(serialize = false, deserialize = false)
        override var id: Long = 0,

        @Expose
        @SerializedName("income")
        var income: NodelInfo? = null,

        @Expose
        @SerializedName("userBaseInfo")
        var userBaseInfo: LoginInfo? = null

) : Parcelable, BaseEntity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)

        // The order is flag 1 and then the object's bytes, or flag 0 alone for null; the Creator's
        // takeIf calls mirror this order.
        income?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        userBaseInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InvitedUserReward> {
        override fun createFromParcel(parcel: Parcel): InvitedUserReward {
            // The order is long, flag, income, flag, user, matching writeToParcel.
            return InvitedUserReward(
                    parcel.readLong(),
                    parcel.readInt().takeIf { it != 0 }?.let { NodelInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { LoginInfo.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<InvitedUserReward?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitedUserReward> = Creator()
    }
}
