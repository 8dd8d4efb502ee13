/*
 * Holds a signed-in user's profile and session data. Gson maps it to and from JSON by the
 * serialized names, ObjectBox stores it as an entity, and Android passes it between components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel are the two halves of one parcel format
 * and must stay in step.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.dao.meta.BaseEntity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.objectbox.annotation.Entity

@Entity
data class LoginInfo(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0,
    @SerializedName("avatar")
    @Expose
    var avatar: String? = null,
    @SerializedName("accessToken")
    @Expose
    var accessToken: String? = null,
    @SerializedName("cash")
    @Expose
    var cash: Long = 0L,
    @SerializedName("luckyCode")
    @Expose
    var luckyCode: String = "",
    @SerializedName("continueCheckInDays")
    @Expose
    var continueCheckInDays: Int = 0,
    @SerializedName("lastCheckInDay")
    @Expose
    var lastCheckInDay: String? = null,
    @SerializedName("name")
    @Expose
    var name: String = "",
    @SerializedName("token")
    @Expose
    var token: Long = 0,
    @SerializedName("uid")
    @Expose
    var uid: Long = -1,
    @SerializedName("facebookId")
    @Expose
    var facebookId: String? = null,
    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null,

    @SerializedName("email")
    @Expose
    var email: String? = null,

    @SerializedName("invitedLuckyCode")
    @Expose
    var invitedLuckyCode: String? = null
    ) : Parcelable, BaseEntity {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one value per property in constructor order. Adding, removing or reordering a field
     * here needs the same change in createFromParcel, or later values are read from the wrong
     * positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(avatar)
        parcel.writeString(accessToken)
        parcel.writeLong(cash)
        parcel.writeString(luckyCode)
        parcel.writeInt(continueCheckInDays)
        parcel.writeString(lastCheckInDay)
        parcel.writeString(name)
        parcel.writeLong(token)
        parcel.writeLong(uid)
        parcel.writeString(facebookId)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(invitedLuckyCode)
    }

    companion object CREATOR : Parcelable.Creator<LoginInfo> {
        override fun createFromParcel(parcel: Parcel): LoginInfo {
            // Reads values back in exactly the order writeToParcel wrote them and passes them by
            // position to the constructor. The two non-null asserts are for luckyCode and name,
            // which are non-null properties.
            return LoginInfo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginInfo?> {
            return arrayOfNulls(size)
        }
    }
}
