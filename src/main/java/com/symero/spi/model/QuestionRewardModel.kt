/*
 * Describes one reward as a unit and an amount, with an optional title, readable by Gson and
 * parcelable between Android components. The parcel constructor reads unit, number and title in
 * the same order writeToParcel writes them. getDrawable picks an icon by unit from the
 * application's resources and theme.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

@Keep
data class QuestionRewardModel(
  @Expose
  @SerializedName("unit")
  var unit: String = "token",
  @Expose
  @SerializedName("number")
  var number: Long = 0L,
  @Expose
  @SerializedName("title")
  var title: String? = null
) : Parcelable {

  /**
   * The !! relies on unit having been written from its non-null property; a null string read here
   * throws.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readLong(),
    parcel.readString()
  ) {
  }

  fun getDrawable(): Drawable? {
    val ctx = SymeRoApplication.instance
    // Units not listed below, including the default "token", fall through to the token icon.
    return when (unit) {
      "times" -> ResourcesCompat.getDrawable(ctx.resources, R.drawable.dice_gift_times, ctx.theme)
      "slot_times" -> ResourcesCompat.getDrawable(ctx.resources, R.drawable.dice_gift_spin, ctx.theme)
      "cash" -> ResourcesCompat.getDrawable(ctx.resources, R.drawable.dice_gift_dollars, ctx.theme)
      "clover" -> ResourcesCompat.getDrawable(ctx.resources, R.drawable.dice_gift_clover, ctx.theme)
      else -> ResourcesCompat.getDrawable(ctx.resources, R.drawable.dice_gift_token, ctx.theme)
    }
  }

  /**
   * Carries over only unit and number; the title is dropped.
   */
  fun toNodeInfo(): NodelInfo {
    return NodelInfo(unit = unit, number = number)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(unit)
    parcel.writeLong(number)
    parcel.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QuestionRewardModel> {
      override fun createFromParcel(parcel: Parcel): QuestionRewardModel {
        return QuestionRewardModel(parcel)
      }

      override fun newArray(size: Int): Array<QuestionRewardModel?> {
        return arrayOfNulls(size)
      }
    }
  }
}
