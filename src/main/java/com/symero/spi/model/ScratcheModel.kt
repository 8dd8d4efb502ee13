/*
 * Configuration of one scratch card, stored as an ObjectBox entity, filled by Gson from the
 * `@Expose` fields, and passed between components as a Parcelable. The parcel format marks each
 * nullable object with a leading 1/0 presence int and stores booleans as 1/0 ints. `addRewards` is
 * stored as a presence flag, a count, then each item. `getImageBitmap` decodes the local image
 * file and falls back to the bundled mask drawable. The group lookups resolve extra settings
 * through `GameConfigRepository` using `name`.
 */
package com.symero.spi.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable

import com.symero.SymeRoApplication

import app.dao.meta.BaseEntity
import app.game.GameConfigRepository

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import games.money.free.rewards.lucky.dice.R

import io.objectbox.annotation.Entity

/**
 * Config data of scratch card
 */
@Entity
data class ScratcheModel(
    @Expose(serialize = false, deserialize = false)
    override var id: Long = 0L,

    /**
     * 奖励的收入配置
     */
    @Expose
    @SerializedName("income")
    var income: NodelInfo? = null,

    /**
     * 收入奖励
     */
    @Expose
    @SerializedName("prize")
    var prize: NodelInfo? = null,

    /**
     * 线上图片URI
     */
    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    /**
     * 本地图片Url
     */
    @Expose
    @SerializedName("imagePath")
    var imagePath: String? = null,

    /**
     * 最低APP 版本
     */
    @Expose
    @SerializedName("minAppVersion")
    var minAppVersion: String? = null,

    @Expose
    @SerializedName("name")
    var name: String = "",

    @Expose
    @SerializedName("targetCount")
    var targetCount: Int = 0,

    /**
     * 广告控制
     */
    @Expose
    @SerializedName("viewAdsFirst")
    var viewAdsFirst: Boolean = false,

    /**
     * 双倍奖励
     */
    @Expose
    @SerializedName("viewAdsDouble")
    var viewAdsDouble: Boolean = false,

    @Expose
    @SerializedName("viewAdsLast")
    var viewAdsLast: Boolean = false,

    /**
     * 是否锁定
     */
    @Expose
    @SerializedName("locked")
    var isLocked: Boolean? = false,

    /**
     * 配置标识符号
     */
    @Expose
    @SerializedName("id")
    var serialNo: String? = null,
    //附加奖励
    @Expose
    @SerializedName("addRewards")
    var addRewards: List<QuestionRewardModel>? = null
) : Parcelable, BaseEntity {

    /**
     * Reads fields in exactly the order `writeToParcel` writes them. Any field added, removed or
     * reordered in one method must be changed the same way in the other.
     */
    companion object CREATOR : Parcelable.Creator<ScratcheModel> {
        override fun createFromParcel(parcel: Parcel): ScratcheModel {
            return ScratcheModel(
                parcel.readLong()
            ).apply {
                // A nonzero flag means a NodelInfo follows, written by its own `writeToParcel`. A
                // zero flag means nothing follows, so the field stays null.
                income = if (parcel.readInt() != 0) NodelInfo.CREATOR.createFromParcel(parcel) else null
                prize = if (parcel.readInt() != 0) NodelInfo.CREATOR.createFromParcel(parcel) else null
                imageUrl = parcel.readString()
                imagePath = parcel.readString()
                minAppVersion = parcel.readString()
                // `name` is written from a non-null String, so this `!!` holds for parcels
                // produced by this class.
                name = parcel.readString()!!
                targetCount = parcel.readInt()
                viewAdsFirst = parcel.readInt() != 0
                viewAdsDouble = parcel.readInt() != 0
                viewAdsLast = parcel.readInt() != 0
                // A non-null `isLocked` takes two ints, the flag then the value, while null takes
                // only the flag. For example, false is written as 1,0 and null as 0, so all three
                // states survive.
                isLocked = if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
                serialNo = parcel.readString()
                // An empty list is written as 1,0 and comes back as an empty list rather than
                // null.
                addRewards = if (parcel.readInt() == 0) null else arrayListOf<QuestionRewardModel>().apply {
                    repeat(parcel.readInt()) {
                        add(QuestionRewardModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }

        override fun newArray(size: Int): Array<ScratcheModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 获取图片bitmap
     * 本地图片不可用时返回默认的遮罩图
     */
    fun getImageBitmap(): Bitmap {
        // `decodeFile` returns null when the file is missing or not decodable. In that case
        // `bitmap` stays null and the mask resource is returned.
        var bitmap: Bitmap? = null
        // A null or blank path skips decoding and goes straight to the mask.
        imagePath?.takeIf {
            it.isBlank().not()
        }?.run {
            bitmap = BitmapFactory.decodeFile(this)
        }
        return bitmap ?: BitmapFactory.decodeResource(
            SymeRoApplication.instance.resources,
            R.drawable.scratch_mask
        )
    }

    /**
     * 获取本地的目标图片资源
     */
    fun getScratchTargetDrawableName(): String {
        // Returns an empty string when no group matches `name` or the group has no file name.
        return findScratchGroupConfig()?.targetImageResFileName ?: ""
    }

    /**
     *  根据名称查找分组配置
     */
    fun findScratchGroupConfig(): com.symero.spi.model.ScratchGroupConfig? {
        // The group is found by the card's `name`, so renaming a card changes which group settings
        // apply.
        return GameConfigRepository.findScratchGroup(name)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // This presence flag is what `createFromParcel` checks before reading a NodelInfo.
        parcel.writeInt(income?.let {
            1
        } ?: 0)
        income?.run {
            writeToParcel(parcel, 0)
        }
        parcel.writeInt(prize?.let {
            1
        } ?: 0)
        prize?.run {
            writeToParcel(parcel, 0)
        }
        parcel.writeString(imageUrl)
        parcel.writeString(imagePath)
        parcel.writeString(minAppVersion)
        parcel.writeString(name)
        parcel.writeInt(targetCount)
        // Each boolean is written as 1 or 0 and read back with `!= 0`.
        parcel.writeInt(
            if (viewAdsFirst) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(
            if (viewAdsDouble) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(
            if (viewAdsLast) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(
            isLocked?.let {
                1
            }?:0
        )
        isLocked?.run {
            parcel.writeInt(if (this) 1 else 0)
        }
        parcel.writeString(serialNo)
        parcel.writeInt(
            addRewards?.let {
                1
            }?:0
        )
        // The size is written before the items so the reader's `repeat` knows how many to read.
        addRewards?.run {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, 0)
            }
        }
    }

    /**
     * The parcel carries no file descriptors, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }
}
