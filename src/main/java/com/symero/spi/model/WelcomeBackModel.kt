/*
 * Stores a showWelcomeLastDay string as an ObjectBox entity whose id comes from BaseEntity, and
 * parcels the id and then the string, which CREATOR reads in that order.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

/**
 * The id is kept out of JSON by Expose and defaults to 0, which ObjectBox treats as not yet stored
 * and replaces with a new id on put.
 */
@Entity
data class WelcomeBackModel(
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0,
    @Expose
    @SerializedName("showWelcomeLastDay")
    var showWelcomeLastDay: String
) : Parcelable, BaseEntity {
    companion object CREATOR : Parcelable.Creator<WelcomeBackModel> {
        override fun createFromParcel(parcel: Parcel): WelcomeBackModel {
            return WelcomeBackModel(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WelcomeBackModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(showWelcomeLastDay)
    }
}
