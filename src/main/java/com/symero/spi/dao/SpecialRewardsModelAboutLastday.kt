/*
 * Defines an ObjectBox entity for the previous day's special reward: a NodelInfo plus the day
 * string, read from JSON by Gson and passed between components as a Parcelable. The parcel layout
 * is the id, then the NodelInfo written inline by its own writeToParcel, then the day.
 * createFromParcel reads the same sequence using NodelInfo.CREATOR. Equality and hashing include
 * the id, so two copies with identical reward data but different ids compare unequal.
 */
package com.symero.spi.dao

import android.os.Parcel
import android.os.Parcelable

import app.dao.meta.BaseEntity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.spi.model.NodelInfo

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

//上一天的特别奖励数据
@Entity
class SpecialRewardsModelAboutLastday(
        @Id
        override var id: Long = 0,
        @Expose
        @SerializedName("specialRewardsInfo")
        val specialRewardsInfo: NodelInfo,
        @Expose
        @SerializedName("day")
        val day: String
): Parcelable, BaseEntity {

        /**
         * NodelInfo's bytes sit between id and day with no length prefix, so NodelInfo's writer
         * and reader must consume the same bytes, or day is read from the wrong offset.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                specialRewardsInfo.writeToParcel(parcel, 0)
                parcel.writeString(day)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<SpecialRewardsModelAboutLastday> {
                override fun createFromParcel(parcel: Parcel): SpecialRewardsModelAboutLastday {
                        return SpecialRewardsModelAboutLastday(
                                parcel.readLong(),
                                NodelInfo.CREATOR.createFromParcel(parcel),
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<SpecialRewardsModelAboutLastday?> {
                        return arrayOfNulls(size)
                }
        }


        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SpecialRewardsModelAboutLastday) return false

                if (id != other.id) return false
                if (specialRewardsInfo != other.specialRewardsInfo) return false
                if (day != other.day) return false

                return true
        }

        /**
         * Combines as (31 * id.hashCode() + infoHash) * 31 + day.hashCode(), matching the three
         * fields that equals checks.
         */
        override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + specialRewardsInfo.hashCode()
                result = 31 * result + day.hashCode()
                return result
        }

        override fun toString(): String {
                return "SpecialRewardsModelAboutLastday(id=$id, specialRewardsInfo=$specialRewardsInfo, day=$day)"
        }


}
