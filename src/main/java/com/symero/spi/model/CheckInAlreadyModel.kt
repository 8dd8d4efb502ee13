/*
 * Stores one check-in day string as an ObjectBox entity and maps it from the JSON key checkInDay.
 * The id has @Expose with both directions set to false, so Gson's expose filtering leaves it to
 * the database.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class CheckInAlreadyModel(
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0L,
    @Expose
    @SerializedName("checkInDay")
    var checkInDay: String,
) : Parcelable, BaseEntity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(checkInDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInAlreadyModel> {
        override fun createFromParcel(parcel: Parcel): CheckInAlreadyModel {
            // The id is read before the day, matching the write order. The `!!` throws if the
            // parcel holds a null string, which writeToParcel cannot produce from the non-null
            // property.
            return CheckInAlreadyModel(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckInAlreadyModel?> {
            return arrayOfNulls(size)
        }
    }
}
