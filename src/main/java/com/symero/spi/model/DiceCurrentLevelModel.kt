/*
 * Carries one dice level's state, filled by Gson from JSON under the @SerializedName keys and
 * passed between Android components as a Parcelable. getPropBg and getPropIcon choose a square's
 * background and icon by board index. They delegate to the DiceGiftModel at that index in
 * levelGifts, or fall back to square_done or null. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because a Parcel is read back by position.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.res.ResourcesCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

data class DiceCurrentLevelModel(
  @SerializedName("level")
  @Expose
  var level: Int = 1,
  @SerializedName("gameNum")
  @Expose
  var gameNum: Int = 1,
  @SerializedName("currentId")
  @Expose
  var currentId: Int = 1,
  @SerializedName("maxTimes")
  @Expose
  var maxTimes: Long = 0,
  @SerializedName("remainingTimes")
  @Expose
  var remainingTimes: Long = 0,
  @SerializedName("specificTimes")
  @Expose
  var specificTimes: Long = 0,
  @SerializedName("bannerImg")
  @Expose
  var bannerImg: String? = null,
  @SerializedName("bannerTitle")
  @Expose
  var bannerTitle: String? = null,
  @SerializedName("star")
  @Expose
  var star: Int = 0,
  @SerializedName("levelGifts")
  @Expose
  var levelGifts: List<DiceGiftModel>? = null
) : Parcelable {
  /**
   * Indexes outside 0..25 or past the end of levelGifts get square_done. Index 25 and every index
   * up to currentId use the gift's own background, and the rest get square_done. With currentId 3,
   * squares 0..3 and 25 show gifts and squares 4..24 show square_done.
   */
  fun getPropBg(idx: Int): Drawable? {
    val context = SymeRoApplication.instance
    if (idx < 0 || 26 <= idx || idx >= (levelGifts?.size ?: 0)) {
      return ResourcesCompat.getDrawable(context.resources, R.drawable.square_done, context.theme)
    }
    if (currentId + 1 > idx || 24 < idx) {
      return levelGifts?.get(idx)?.getPropBg()
    }
    return ResourcesCompat.getDrawable(context.resources, R.drawable.square_done, context.theme)
  }

  /**
   * Out-of-range indexes return null, and squares 0 and 25 always show the gift icon. Any other
   * square loses its icon once histories marks it true and currentId has reached it. With
   * currentId 5, histories[3] true gives null, but histories[7] true still gives the icon. When
   * histories is non-null, it must hold at least idx+1 entries or get throws.
   */
  fun getPropIcon(idx: Int, histories: List<Boolean>?): Drawable? {
    if (idx < 0 || 26 <= idx || idx >= (levelGifts?.size ?: 0)) {
      return null
    }
    if (idx == 0 || idx == 25) {
      return levelGifts?.get(idx)?.getPropIcon()
    }
    return if (histories?.get(idx) == true && currentId >= idx) {
      null
    } else {
      levelGifts?.get(idx)?.getPropIcon()
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(level)
    parcel.writeInt(gameNum)
    parcel.writeInt(currentId)
    parcel.writeLong(maxTimes)
    parcel.writeLong(remainingTimes)
    parcel.writeLong(specificTimes)
    parcel.writeString(bannerImg)
    parcel.writeString(bannerTitle)
    parcel.writeInt(star)
    // presence flag, then the size and each gift
    parcel.writeInt(if (levelGifts == null) {
      0
    } else {
      1
    })
    if (levelGifts != null) {
      parcel.writeInt(levelGifts!!.size)
      for (item in levelGifts!!) {
        item.writeToParcel(parcel, 0)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<DiceCurrentLevelModel> {
    /**
     * The gift list's size is read only after a nonzero flag, and then that many gifts are built
     * from the parcel in turn.
     */
    override fun createFromParcel(parcel: Parcel) = DiceCurrentLevelModel(
      parcel.readInt(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readLong(),
      parcel.readLong(),
      parcel.readLong(),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt(),
      if (parcel.readInt() == 0) null else List(parcel.readInt()) { DiceGiftModel.CREATOR.createFromParcel(parcel) }
    )

    override fun newArray(size: Int) = arrayOfNulls<DiceCurrentLevelModel>(size)
  }
}
