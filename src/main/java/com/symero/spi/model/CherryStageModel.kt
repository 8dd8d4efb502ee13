/*
 * Describes one cherry reward stage: its upgrade cost and daily income as NodelInfo values, its
 * level, flags for doubled and received, and when and as what type it was claimed. Parcel writing
 * and reading go field by field in one fixed order, and the two NodelInfo parts are handled by
 * their own creator. getDrawable maps a chest index and an open or closed state to an image from
 * the application's resources.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CherryStageModel(
    /**
     * 升级所需费用
     */
    @Expose
    @SerializedName("cost")
    var cost: NodelInfo,
    /**
     * 每日收入
     */
    @Expose
    @SerializedName("income")
    var income: NodelInfo,
    /**
     * 当前等级
     */
    @Expose
    @SerializedName("cherry")
    var cherry: Int = 0,
    @Expose
    @SerializedName("doubled")
    var doubled: Boolean = false,
    /**
     * 奖励名字
     */
    @Expose
    @SerializedName("name")
    var name: String? = null,
    /**
     * 是否此阶段已经领取
     */
    @Expose
    @SerializedName("received")
    var received: Boolean = false,
    /**
     * 领取时间
     */
    @Expose
    @SerializedName("timestamp")
    var timestamp: Long = 0L,
    /**
     * 领取日
     */
    @Expose
    @SerializedName("today")
    var today: String? = null,
    /**
     * 当前领取的类型
     */
    @Expose
    @SerializedName("type")
    var type: String? = null
    ):Parcelable{

    companion object CREATOR : Parcelable.Creator<CherryStageModel> {
        /**
         * Reads in exactly the order writeToParcel writes. Booleans come back as true for any
         * nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): CherryStageModel {
            return CherryStageModel(
                NodelInfo.CREATOR.createFromParcel(parcel),
                NodelInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CherryStageModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A field added here must be read at the same position in createFromParcel, or every field
     * after it is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cost.writeToParcel(parcel, 0)
        income.writeToParcel(parcel, 0)
        parcel.writeInt(cherry)
        parcel.writeInt(if (doubled) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(if (received) 1 else 0)

        parcel.writeLong(timestamp)
        parcel.writeString(today)
        parcel.writeString(type)
    }

    /**
     * Index 1 gives the green chest and 2 the blue one. Every other index, including 0 or a
     * negative value, falls back to red. isClosed picks the closed or open image.
     */
    fun getDrawable(idx:Int,isClosed:Boolean):Drawable{
        return when(idx){
            1-> SymeRoApplication.instance.getDrawable(if(isClosed){ R.drawable.img_congrats_chest_green_closed }else{ R.drawable.img_congrats_chest_green_open })!!
            2-> SymeRoApplication.instance.getDrawable(if(isClosed){ R.drawable.img_congrats_chest_blue_closed }else{ R.drawable.img_congrats_chest_blue_open })!!
            else-> SymeRoApplication.instance.getDrawable(if(isClosed){ R.drawable.img_congrats_chest_red_closed }else{  R.drawable.img_congrats_chest_red_open })!!
        }
    }
}
