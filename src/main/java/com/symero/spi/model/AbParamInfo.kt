/*
 * Holds a list of Gson JsonObject values under the JSON key "abdata", stores it as an ObjectBox
 * entity and passes it between Android components as a Parcelable. The parcel holds the id, then a
 * 1 or 0 presence flag, then, when present, a count followed by one JSON string per item. The
 * Parcel constructor reads exactly that order, so writeToParcel and the constructor must change
 * together.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class AbParamInfo(
        @Id @Expose(serialize = false, deserialize = false)
        override var id: Long = 0,
        @SerializedName("abdata") @Expose var abdata: List<JsonObject>? = null
) : Parcelable, BaseEntity {

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<JsonObject>(size).apply {
                    repeat(size) {
                        // Each item is written as its JSON text and parsed back into a JsonObject.
                        add(JsonParser().parse(parcel.readString()).asJsonObject)
                    }
                }
            } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        abdata?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.toString())
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbParamInfo> {
        override fun createFromParcel(parcel: Parcel): AbParamInfo {
            return AbParamInfo(parcel)
        }

        override fun newArray(size: Int): Array<AbParamInfo?> {
            return arrayOfNulls(size)
        }
    }
}
