/*
 * Describes a stored, JSON-mapped record holding an optional list of NodelInfo items, a next
 * reveal timestamp and two day strings, and parcels it by hand. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order: id, a flag with count
 * and items for measures, the timestamp, then both strings.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.dao.meta.BaseEntity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.objectbox.annotation.Entity

@Entity
data class LottoBaseInfo(
    @Expose(deserialize = false, serialize = false) override var id: Long = 0,
    @Expose @SerializedName("measures") var measures: MutableList<NodelInfo>? = null,
    @Expose @SerializedName("nextRevealTimestamp") var nextRevealTimestamp: Long = 0,
    @Expose @SerializedName("nextRevealDay") var nextRevealDay: String = "",
    @Expose @SerializedName("nextRevealFormatDay") var nextRevealFormatDay: String = ""
) : Parcelable, BaseEntity {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.let {
            // Two items write 1, 2 and then both item payloads; null writes a lone 0; an empty
            // list writes 1, 0 and so reads back empty, not null.
            if (measures != null) {
                it.writeInt(1)
                it.writeInt(measures?.size ?: 0)
                measures?.forEach { m ->
                    m.writeToParcel(it, 0)
                }
            } else {
                it.writeInt(0)
            }
        }
        parcel.writeLong(nextRevealTimestamp)
        parcel.writeString(nextRevealDay)
        parcel.writeString(nextRevealFormatDay)
    }

    class Creator : Parcelable.Creator<LottoBaseInfo> {
        override fun newArray(size: Int): Array<LottoBaseInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): LottoBaseInfo {
            val id = source.readLong()
            var measures: ArrayList<NodelInfo>? = null
            source.let {
                if (it.readInt() != 0) {
                    measures = ArrayList()
                    val num = it.readInt()
                    for (i in 0 until num) {
                        measures?.add(NodelInfo.CREATOR.createFromParcel(it))
                    }
                }
            }
            val nextRevealTimestamp = source.readLong()
            val nextRevealDay = source.readString()
            val nextRevealFormatDay = source.readString()
            return LottoBaseInfo(
                id = id,
                measures = measures,
                nextRevealTimestamp = nextRevealTimestamp,
                nextRevealDay = nextRevealDay!!,
                nextRevealFormatDay = nextRevealFormatDay!!
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LottoBaseInfo> = Creator()
    }
}
