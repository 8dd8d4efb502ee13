/*
 * Holds a wheel's spin cost, free-spin counters, two lists of NodelInfo rules and a nextFreeMillis
 * long. It is stored as an ObjectBox entity, read from JSON by Gson under the @Expose names, and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must use the same field order, because a Parcel stores no field names. Each nullable value is
 * preceded by an int flag.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class WheelInfo(
        @Expose(serialize = false, deserialize = false)
        override var id: Long = 0,
        @Expose
        @SerializedName("cost")
        var cost: NodelInfo?,
        @Expose
        @SerializedName("freeTimes")
        var freeTimes: Int = 0,
        @Expose
        @SerializedName("freeTimesLeft")
        var freeTimesLeft: Int = 0,
        @Expose
        @SerializedName("rules")
        var rules: List<NodelInfo>,
        @Expose
        @SerializedName("rules20")
        var rules20: List<NodelInfo>?,
        @Expose
        @SerializedName("nextFreeMillis")
        var nextFreeMillis: Long = 0) : BaseEntity, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        if (cost != null) {
            writeInt(1)
            cost!!.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        writeInt(freeTimes)
        writeInt(freeTimesLeft)
        writeInt(rules.size)
        rules.forEach { it.writeToParcel(this, 0) }
        // The flag keeps null apart from empty: null writes only 0, while an empty list writes 1
        // and then a size of 0, and is read back as an empty list.
        if (rules20 != null) {
            writeInt(1)
            writeInt(rules20!!.size)
            rules20!!.forEach { it.writeToParcel(this, 0) }
        } else {
            writeInt(0)
        }
        writeLong(nextFreeMillis)
    }

    class Creator : Parcelable.Creator<WheelInfo> {
        /**
         * Kotlin evaluates these arguments left to right, so the reads follow the order that
         * writeToParcel wrote them in.
         */
        override fun createFromParcel(source: Parcel): WheelInfo = WheelInfo(
                source.readLong(),
                if (source.readInt() != 0) NodelInfo.CREATOR.createFromParcel(source) else null,
                source.readInt(),
                source.readInt(),
                source.readInt().let { size -> ArrayList<NodelInfo>(size).apply { repeat(size, { add(NodelInfo.CREATOR.createFromParcel(source)) }) } },
                if (source.readInt() != 0) source.readInt().let { size -> ArrayList<NodelInfo>(size).apply { repeat(size, { add(NodelInfo.CREATOR.createFromParcel(source)) }) } } else null,
                source.readLong()
        )

        override fun newArray(size: Int): Array<WheelInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WheelInfo> = Creator()
    }
}
