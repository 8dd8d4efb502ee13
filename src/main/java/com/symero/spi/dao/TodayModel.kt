/*
 * Holds one day's state from the server: the day text, remaining time, a timestamp, the nested
 * lotto and wheel info, display switches, a video heart value and a dev flag. It is an ObjectBox
 * entity that Gson fills from the @SerializedName keys, and it travels as a Parcelable.
 * createFromParcel passes values to the constructor by position in the writer's layout. Adding or
 * moving a field therefore means changing the constructor, the writer and the reader together.
 */
package com.symero.spi.dao

import android.os.Parcel
import android.os.Parcelable

import app.dao.meta.BaseEntity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.spi.model.WheelInfo

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class TodayModel (
        @Id
        @Expose(serialize = false,deserialize = false)
        override var id: Long = 0,
        @Expose
        @SerializedName("today")
        val today: String = "",
        @Expose
        @SerializedName("todayLeftTime")
        val todayLeftTime: Long = 0,
        @Expose
        @SerializedName("timestamp")
        val timestamp: Long = 0,
        @Expose
        @SerializedName("lottoBaseInfo")
        val lottoDayInfo: LottoDayModel? = null,
        @Expose
        @SerializedName("rouletteInfo")
        val wheelInfo: WheelInfo? = null,
        @Expose
        @SerializedName("showFiveStars")
        val showFiveStars: Boolean = false,
        @Expose
        @SerializedName("showCardPlaque")
        val showCardPlaque: Boolean = false,
        @Expose
        @SerializedName("showTablePlaque")
        val showTablePlaque: Boolean = false,
        @Expose
        @SerializedName("showDicePlaque")
        val showDicePlaque: Boolean = false,
        @Expose
        @SerializedName("showBottomBannerPlaque")
        val showBottomBannerPlaque: Boolean = false,
        @Expose
        @SerializedName("showPopUpsBannerPlaque")
        val showPopUpsBannerPlaque: Boolean = false,

        @Expose
        @SerializedName("showPromo")
        val showPromo: Boolean = false,

        @Expose
        @SerializedName("videoHeartWorth")
        val videoHeartWorth: Int = 0,

        @Expose
        @SerializedName("devVersion")
        val devVersion: Boolean = false,

) : Parcelable, BaseEntity {



        override fun describeContents(): Int {
                return 0
        }

        // Layout: long id, string today, two longs, then a 1 or 0 flag for each of lottoDayInfo
        // and wheelInfo, each followed by its own bytes only when present. After those come seven
        // booleans as ints, the heart value, and devVersion as an int.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(today)
                parcel.writeLong(todayLeftTime)
                parcel.writeLong(timestamp)

                if (lottoDayInfo!=null){
                        parcel.writeInt(1)
                        lottoDayInfo.writeToParcel(parcel, 0)
                }else{
                        parcel.writeInt(0)
                }

                if (wheelInfo!=null){
                        parcel.writeInt(1)
                        wheelInfo.writeToParcel(parcel, 0)
                }else{
                        parcel.writeInt(0)
                }
                // Booleans go out as 1 or 0 and come back as readInt() != 0; showPromo true writes
                // 1, which reads back as true.
                parcel.writeInt(if (showFiveStars) 1 else 0)
                parcel.writeInt(if (showCardPlaque) 1 else 0)
                parcel.writeInt(if (showTablePlaque) 1 else 0)
                parcel.writeInt(if (showDicePlaque) 1 else 0)
                parcel.writeInt(if (showBottomBannerPlaque) 1 else 0)
                parcel.writeInt(if (showPopUpsBannerPlaque) 1 else 0)
                parcel.writeInt(if (showPromo) 1 else 0)
                parcel.writeInt(videoHeartWorth)
                parcel.writeInt(if (devVersion) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<TodayModel> {
                /**
                 * Each nested object is read only after its flag, because its bytes are absent
                 * when the flag is 0; reading it regardless would shift every later field.
                 */
                override fun createFromParcel(parcel: Parcel): TodayModel {
                        return TodayModel(
                                parcel.readLong(),
                                parcel.readString()!!,
                                parcel.readLong(),
                                parcel.readLong(),
                                if (parcel.readInt() != 0)LottoDayModel.CREATOR.createFromParcel(parcel) else null,
                                if (parcel.readInt() != 0)WheelInfo.CREATOR.createFromParcel(parcel) else null,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt(),
                                parcel.readInt() != 0
                        )
                }

                override fun newArray(size: Int): Array<TodayModel?> {
                        return arrayOfNulls(size)
                }
        }


}
