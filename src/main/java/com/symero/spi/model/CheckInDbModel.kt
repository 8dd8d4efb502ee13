/*
 * Keeps check-in state as an ObjectBox entity: reward rules, consecutive days, last and current
 * day, a missed flag and a milestone range. Gson maps every field except the id, which has no
 * @Expose. writeToParcel and createFromParcel share one positional layout, so fields must be added
 * or reordered in both together.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity

@Entity
data class CheckInDbModel(
        override var id: Long = 0L,
        @Expose
        @SerializedName("checkInRewardRules")
        var checkInRewardRules: List<NodelInfo>?,
        @Expose
        @SerializedName("continueCheckInDays")
        var continueCheckInDays: Int = 0,
        @Expose
        @SerializedName("lastCheckInDay")
        var lastCheckInDay: String? = null,
        @Expose
        @SerializedName("missCheckIn")
        var missCheckIn: Boolean = false,
        @Expose
        @SerializedName("today")
        var today: String? = null,
        @Expose
        @SerializedName("milestoneStart")
        var milestoneStart: Int = 0,
        @Expose
        @SerializedName("milestoneEnd")
        var milestoneEnd: Int = 0,
) : Parcelable, BaseEntity {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id goes first, so createFromParcel reads it before the list flag.
        dest.writeLong(id)
        // Presence flag, then size and the elements
        val checkInRewardRules = this.checkInRewardRules
        if (checkInRewardRules != null) {
            dest.writeInt(1)
            // The size tells the reader how many NodelInfo records follow. Two rules give 1, 2,
            // then both records; an empty list gives 1, 0; null gives just 0.
            dest.writeInt(checkInRewardRules.size)
            for (info in checkInRewardRules) {
                info.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(continueCheckInDays)
        dest.writeString(lastCheckInDay)
        // The Boolean is stored as 1 or 0 and read back by comparing with zero.
        dest.writeInt(if (missCheckIn) 1 else 0)
        dest.writeString(today)
        dest.writeInt(milestoneStart)
        dest.writeInt(milestoneEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInDbModel> {
        override fun createFromParcel(parcel: Parcel): CheckInDbModel {
            val id = parcel.readLong()
            val checkInRewardRules: ArrayList<NodelInfo>?
            if (parcel.readInt() != 0) {
                // Counts down from size, reading one record per pass. A size of 0 yields an empty
                // list, distinct from null.
                var size = parcel.readInt()
                checkInRewardRules = ArrayList(size)
                while (size != 0) {
                    checkInRewardRules.add(NodelInfo.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                checkInRewardRules = null
            }
            // Kotlin evaluates arguments left to right, so the remaining reads follow the write
            // order: days, last day, missed flag, today, milestone start, milestone end.
            return CheckInDbModel(
                    id,
                    checkInRewardRules,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<CheckInDbModel?> {
            return arrayOfNulls(size)
        }
    }
}
