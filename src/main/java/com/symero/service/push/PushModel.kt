/*
 * Holds one push message and implements Parcelable by hand. writeToParcel writes pushId, then
 * messageId, body, title, image and channelId, and the Parcel constructor reads them back in
 * exactly that order, so a new field must be added at the same position in both. Every field is
 * marked @Expose for Gson.
 */
package com.symero.service.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * 推送消息的数据
 */
data class PushModel(
    @Expose
    var pushId: Long = 0,

    /**
     * 同一条消息的 messageId 相同
     */
    @Expose
    var messageId: String,

    /**
     * 该条推送显示的消息体
     */
    @Expose
    var body: String? = "",

    @Expose
    var title: String? = null,

    /**
     * 推送图片
     */
    @Expose
    var image: String? = null,

    /**
     * 推送到用户的通道
     */
    @Expose
    var channelId: String? = null

) : Parcelable {
    /**
     * messageId is read with !!, so a parcel holding null in that slot would throw; writeToParcel
     * always writes the non-null messageId there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pushId)
        parcel.writeString(messageId)
        parcel.writeString(body)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(channelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so Kotlin emits it as the static CREATOR field that
     * Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PushModel> {
        override fun createFromParcel(parcel: Parcel): PushModel {
            return PushModel(parcel)
        }

        override fun newArray(size: Int): Array<PushModel?> {
            return arrayOfNulls(size)
        }
    }

}
