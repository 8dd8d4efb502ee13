/*
 * Holds the lotto's next reveal day as a display day, a formatted day and a timestamp. Gson fills
 * it from the keys named in @SerializedName, and it travels between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must move the fields in the same order.
 * equals and hashCode both cover all three fields, so equal objects hash alike.
 */
package com.symero.spi.dao

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LottoDayModel(
        @Expose
        @SerializedName("nextRevealDay")
        val nextRevealDay: String,
        @Expose
        @SerializedName("nextRevealFormatDay")
        private val nextRevealFormatDay: String,
        @Expose
        @SerializedName("nextRevealTimestamp")
        private val nextRevealTimestamp: Long
): Parcelable {

        /**
         * Writes the two strings, then the long; createFromParcel reads them back in exactly this
         * order, so any reordering here must be mirrored there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(nextRevealDay)
                parcel.writeString(nextRevealFormatDay)
                parcel.writeLong(nextRevealTimestamp)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<LottoDayModel> {
                /**
                 * The non-null assertions match the two non-null strings that writeToParcel writes
                 * first.
                 */
                override fun createFromParcel(parcel: Parcel): LottoDayModel {
                        return LottoDayModel(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readLong()
                        )
                }

                override fun newArray(size: Int): Array<LottoDayModel?> {
                        return arrayOfNulls(size)
                }
        }


        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LottoDayModel) return false

                if (nextRevealDay != other.nextRevealDay) return false
                if (nextRevealFormatDay != other.nextRevealFormatDay) return false
                if (nextRevealTimestamp != other.nextRevealTimestamp) return false

                return true
        }

        /**
         * Folds the three field hashes as (31 * h1 + h2) * 31 + h3, over the same fields that
         * equals compares.
         */
        override fun hashCode(): Int {
                var result = nextRevealDay.hashCode()
                result = 31 * result + nextRevealFormatDay.hashCode()
                result = 31 * result + nextRevealTimestamp.hashCode()
                return result
        }

        override fun toString(): String {
                return "LottoDayModel(nextRevealDay=$nextRevealDay, nextRevealFormatDay=$nextRevealFormatDay, nextRevealTimestamp=$nextRevealTimestamp)"
        }


}
