/*
 * Holds a push notification's content as an ObjectBox entity that Gson can fill, with id excluded
 * from JSON, and passes it between components as a Parcelable. getBitmap prefers a locally stored
 * image at imgPath. It falls back to a bundled picture chosen by action when no path is set or the
 * file cannot be decoded. All the text fields are nullable, and the parcel keeps their nulls.
 */
package com.symero.spi.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable

import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.dao.meta.BaseEntity

import io.objectbox.annotation.Entity

@Entity
data class NotificationModel(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0L,
    @Expose
    @SerializedName("image")
    var image: String? = null,
    @Expose
    @SerializedName("action")
    var action: String? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("body")
    var body: String? = null,
    @Expose
    @SerializedName("imgPath")
    var imgPath: String? = null
) : Parcelable, BaseEntity {

    /**
     * Copies only the four content fields, so this object's id and imgPath survive. A previously
     * saved local image therefore stays linked after an update.
     */
    fun reset(model: NotificationModel) {
        this.image = model.image
        this.action = model.action
        this.title = model.title
        this.body = model.body
    }

    /**
     * Example: action "roulette" with a blank imgPath returns the roulette picture. Action "home",
     * null or any unknown action gets the milestone picture.
     */
    fun getBitmap(): Bitmap {
        // A lambda, so the default resource is decoded only on the path that needs it.
        val imgBitmap = { // 根据action返回默认图片
            when (action) {
                ACTION_ROULETTE -> {
                    BitmapFactory.decodeResource(
                        SymeRoApplication.instance.resources,
                        R.drawable.pic_notification_roulette
                    )
                }
                ACTION_LOTTO -> {
                    BitmapFactory.decodeResource(
                        SymeRoApplication.instance.resources,
                        R.drawable.pic_notification_lotto
                    )
                }
                else -> {
                    BitmapFactory.decodeResource(
                        SymeRoApplication.instance.resources,
                        R.drawable.pic_notification_milestone
                    )
                }
            }
        }
        if (imgPath.isNullOrBlank()) {
            return imgBitmap()
        } else {
            // decodeFile yields null when the file is missing or unreadable as an image, which
            // triggers the default picture.
            return BitmapFactory.decodeFile(imgPath) ?: imgBitmap()
        }
    }

    /**
     * The field order here must match the constructor argument order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(image)
        parcel.writeString(action)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(imgPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationModel> {
        /**
         * Only the roulette and lotto actions are matched in getBitmap. ACTION_HOME takes the
         * default branch there.
         */
        const val ACTION_ROULETTE = "roulette"
        const val ACTION_LOTTO = "lotto"
        const val ACTION_HOME = "home"
        override fun createFromParcel(parcel: Parcel): NotificationModel {
            return NotificationModel(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
