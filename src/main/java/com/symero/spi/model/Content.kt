/*
 * Describes one media item that Gson maps from JSON fields of the same names: an image id and URL,
 * plus a media URL with its size, type, bit rate and duration. It is Parcelable by hand.
 * writeToParcel emits fields in constructor order and CREATOR reads them back positionally, with
 * the two nullable dimensions encoded as a presence flag followed by the value.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 内容资源
 */
data class Content(
    @Expose
    @SerializedName("createTime")
    val createTime: Long,//内容创建的时间
    @Expose
    @SerializedName("height")
    val height: Int?,//展示高度
    @Expose
    @SerializedName("imageId")
    val imageId: String,//图片id
    @Expose
    @SerializedName("imageSize")
    val imageSize: Long,//图片大小
    @Expose
    @SerializedName("imageUrl")
    val imageUrl: String,//图片url
    @Expose
    @SerializedName("mediaId")
    val mediaId: String,//媒体id
    @Expose
    @SerializedName("mediaSize")
    val mediaSize: Long,//媒体大小
    @Expose
    @SerializedName("mediaType")
    val mediaType: String,//媒体类型
    @Expose
    @SerializedName("mediaUrl")
    val mediaUrl: String,//媒体url
    @Expose
    @SerializedName("videoBitRate")
    val videoBitRate: Long,//码率
    @Expose
    @SerializedName("videoDuration")
    val videoDuration: Float,//视频时长
    @Expose
    @SerializedName("width")
    val width: Int?//展示宽度
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(createTime)
        // A nullable Int is written as a flag int, either 1 followed by the value or a lone 0. A
        // null height therefore takes one int slot and a present one takes two.
        if (height != null) {
            dest.writeInt(1)
            dest.writeInt(height)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(imageId)
        dest.writeLong(imageSize)
        dest.writeString(imageUrl)
        dest.writeString(mediaId)
        dest.writeLong(mediaSize)
        dest.writeString(mediaType)
        dest.writeString(mediaUrl)
        dest.writeLong(videoBitRate)
        dest.writeFloat(videoDuration)
        if (width != null) {
            dest.writeInt(1)
            dest.writeInt(width)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                // Each flag is read before deciding whether to read a value. For height 720 the
                // stream holds 1 then 720 and yields 720, while a lone 0 yields null without
                // consuming another int, which keeps the later reads aligned.
                return Content(
                    parcel.readLong(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readFloat(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }
}
