/*
 * Defines an ObjectBox entity holding the special reward taken from the home data, whose NodelInfo
 * may be absent, and lets it travel as a Parcelable. Both parameters have defaults, so the entity
 * can be built with no arguments. In that case the id is 0 and the reward is null.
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

//首页数据中的特别奖励数据
@Entity
class SpecialRewardsModelFromHomeData (
        @Id
        override var id: Long = 0,
        @Expose
        @SerializedName("specialRewardsInfo")
        val specialRewardsInfo: NodelInfo? = null
): Parcelable, BaseEntity {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                // A 1 or 0 int before the reward tells createFromParcel whether NodelInfo bytes
                // follow; with a null reward only the flag is written, so the parcel holds just
                // the id and a 0.
                if (specialRewardsInfo !=null){
                        parcel.writeInt(1)
                        specialRewardsInfo.writeToParcel(parcel, 0)
                }else{
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<SpecialRewardsModelFromHomeData> {
                /**
                 * Reads the flag first and calls NodelInfo.CREATOR only when the flag is nonzero,
                 * mirroring the order used by writeToParcel.
                 */
                override fun createFromParcel(parcel: Parcel): SpecialRewardsModelFromHomeData {
                        return SpecialRewardsModelFromHomeData(
                                parcel.readLong(),
                                if (parcel.readInt() != 0) NodelInfo.CREATOR.createFromParcel(parcel) else null
                        )
                }

                override fun newArray(size: Int): Array<SpecialRewardsModelFromHomeData?> {
                        return arrayOfNulls(size)
                }
        }


        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SpecialRewardsModelFromHomeData) return false

                if (id != other.id) return false
                if (specialRewardsInfo != other.specialRewardsInfo) return false

                return true
        }

        override fun hashCode(): Int {
                var result = id.hashCode()
                // A null reward contributes 0, so for id 5 with no reward the hash is 31 * 5 + 0 =
                // 155.
                result = 31 * result + (specialRewardsInfo?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return "SpecialRewardsModelFromHomeData(id=$id, specialRewardsInfo=$specialRewardsInfo)"
        }


}
