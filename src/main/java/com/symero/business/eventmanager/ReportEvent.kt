/*
 * Describes one analytics event that is stored as an ObjectBox entity, serialized by Gson under
 * the listed JSON names, and passed between components as a Parcelable. The id is excluded from
 * Gson in both directions. writeToParcel and createFromParcel must keep the same field order and
 * the same presence flags, or every later field is read from the wrong offset.
 */
package com.symero.business.eventmanager

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.AppConfigs
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.spi.dao.TodayModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.objectbox.annotation.Entity

/**
 * The default for userTimestamp is the creation time, and the default for today is read from the
 * first today record when the object is built. It stays null if that repository has no record.
 */
@Entity
data class ReportEvent(
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0,
    @SerializedName("eventType")
    @Expose
    var eventType: String,
    @SerializedName("index")
    @Expose
    var index: Int = -1,
    @SerializedName("userTimestamp")
    @Expose
    var userTimestamp: Long = System.currentTimeMillis(),
    @SerializedName("today")
    @Expose
    var today: String? = AppConfigs.getTodayRepository().findFirst()?.today,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("page")
    @Expose
    var page: String? = null,
    @SerializedName("incomeNumber")
    @Expose
    var incomeNumber: Long? = null,
    @SerializedName("incomeUnit")
    @Expose
    var incomeUnit: String? = null,
    @SerializedName("costNumber")
    @Expose
    var costNumber: Long? = null,
    @SerializedName("costUnit")
    @Expose
    var costUnit: String? = null,
    @SerializedName("doubled")
    @Expose
    var doubled: Boolean? = null,
    @SerializedName("placementId")
    @Expose
    var placementId: String? = null,
    @SerializedName("dataObject")
    @Expose
    var dataObject: JsonObject? = null,
    @SerializedName("abtestStrategy")
    @Expose
    var abParam: JsonObject? = null
) : Parcelable, BaseEntity {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(eventType)
        parcel.writeInt(index)
        parcel.writeLong(userTimestamp)
        parcel.writeString(today)
        parcel.writeString(name)
        parcel.writeString(page)
        // Nullable numbers are written as a flag followed by the value. For example, incomeNumber
        // 500 writes 1 and then 500, while null writes only 0.
        incomeNumber?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(incomeUnit)
        costNumber?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(costUnit)
        // doubled takes two ints when it is set: false writes 1 and then 0, true writes 1 and then
        // 1, and null writes a single 0.
        doubled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(placementId)
        // JSON objects are written as their JSON text, and null stays null.
        parcel.writeString(dataObject?.toString())
        parcel.writeString(abParam?.toString())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReportEvent> {
        /**
         * This reads back the fields in exactly the order writeToParcel wrote them. eventType is
         * asserted non-null because writeToParcel always writes a non-null value for it. The JSON
         * fields are parsed again from their text and must be JSON objects, or asJsonObject
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): ReportEvent {
            return ReportEvent(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The value is read only when the flag is nonzero, which mirrors the
                    // flag-then-value layout of writeToParcel.
                    parcel.readLong()
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString()?.let { JsonParser().parse(it).asJsonObject },
                parcel.readString()?.let { JsonParser().parse(it).asJsonObject }
            )
        }

        /**
         * Returns an array of nulls of the given size, which the Parcelable framework fills in
         * itself.
         */
        override fun newArray(size: Int): Array<ReportEvent?> {
            return arrayOfNulls(size)
        }
    }


}
