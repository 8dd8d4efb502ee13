/*
 * Describes one gift square on the dice board: Gson fills it from JSON, and its type string
 * decides how it looks. getPropBg, getPropIcon and getBoardColor each map type to a resource
 * drawable or color through SymeRoApplication.instance. A null type or any unlisted type falls to
 * the else branch. writeToParcel and CREATOR.createFromParcel mirror each other field for field,
 * using 0/1 presence flags before each nullable nested value, so changing one side means changing
 * the other in the same order.
 */
package com.symero.spi.model

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.res.ResourcesCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

/**
 * An instance built with Kotlin's defaults has type "empty". It therefore gets square_empty as its
 * background, no icon and color_fffac2 as its board color.
 */
data class DiceGiftModel(
  @SerializedName("type")
  @Expose
  var type: String? = "empty",
  @SerializedName("viewAdsDouble")
  @Expose
  var viewAdsDouble: Boolean = false,
  @SerializedName("name")
  @Expose
  var name: String? = null,
  @SerializedName("measure")
  @Expose
  var measure: NodelInfo? = null,
  @SerializedName("rewards")
  @Expose
  var rewards: List<QuestionRewardModel>? = null,
  @SerializedName("doubleReward")
  @Expose
  var doubleReward: QuestionRewardModel? = null
) : Parcelable {
  /**
   * Most types share square_props, and only token, cash, wheel and empty have their own
   * backgrounds. A null type matches no string branch and also gets square_props through else.
   */
  fun getPropBg(): Drawable? {
    val context = SymeRoApplication.instance
    return when (type) {
      "egg" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_props, context.theme)
      "wall" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_props, context.theme)
      "fist" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_props, context.theme)
      "star" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_props, context.theme)
      "token" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_token, context.theme)
      "cash" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_cash, context.theme)
      "wheel" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_end, context.theme)
      "q_mark" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_props, context.theme)
      "empty" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_empty, context.theme)
      "box" -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_props, context.theme)
      else -> ResourcesCompat.getDrawable(context.resources, R.drawable.square_props, context.theme)
    }
  }

  /**
   * wheel, empty, null and unlisted types yield no icon, so callers must accept null. star and box
   * share dice_type_slots.
   */
  fun getPropIcon(): Drawable? {
    val context = SymeRoApplication.instance
    return when (type) {
      "egg" -> ResourcesCompat.getDrawable(context.resources, R.drawable.dice_type_egg_small, context.theme)
      "wall" -> ResourcesCompat.getDrawable(context.resources, R.drawable.dice_type_wall_small, context.theme)
      "fist" -> ResourcesCompat.getDrawable(context.resources, R.drawable.dice_type_fist_small, context.theme)
      "star" -> ResourcesCompat.getDrawable(context.resources, R.drawable.dice_type_slots, context.theme)
      "token" -> ResourcesCompat.getDrawable(context.resources, R.drawable.icon_gold_small, context.theme)
      "cash" -> ResourcesCompat.getDrawable(context.resources, R.drawable.icon_dollar_small, context.theme)
      "wheel" -> null
      "q_mark" -> ResourcesCompat.getDrawable(context.resources, R.drawable.dice_type_question_small, context.theme)
      "empty" -> null
      "box" -> ResourcesCompat.getDrawable(context.resources, R.drawable.dice_type_slots, context.theme)
      else -> null
    }
  }

  /**
   * The result is never null: every type except wheel wraps a color in a ColorDrawable. wheel uses
   * the dice_end_board drawable, and its !! throws if that lookup returns null.
   */
  fun getBoardColor(): Drawable {
    val context = SymeRoApplication.instance
    return when (type) {
      "egg" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_449aff, context.theme))
      "wall" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_449aff, context.theme))
      "fist" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_449aff, context.theme))
      "star" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_449aff, context.theme))
      "token" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_F8E71C, context.theme))
      "cash" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_50e3c2, context.theme))
      "wheel" -> ResourcesCompat.getDrawable(context.resources, R.drawable.dice_end_board, context.theme)!!
      "q_mark" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_449aff, context.theme))
      "empty" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_fffac2, context.theme))
      "box" -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_449aff, context.theme))
      else -> ColorDrawable(ResourcesCompat.getColor(context.resources, R.color.color_449aff, context.theme))
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
    // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
    parcel.writeInt((if (viewAdsDouble) 1 else 0))
    parcel.writeString(name)
    // each nullable value is preceded by a presence flag
    parcel.writeInt(if (measure == null) {
      0
    } else {
      1
    })
    if (measure != null) {
      measure!!.writeToParcel(parcel, 0)
    }
    parcel.writeInt(if (rewards == null) {
      0
    } else {
      1
    })
    if (rewards != null) {
      // The size is written before the items so the reader can call List(size) and build exactly
      // that many rewards.
      parcel.writeInt(rewards!!.size)
      for (item in rewards!!) {
        item.writeToParcel(parcel, 0)
      }
    }
    parcel.writeInt(if (doubleReward == null) {
      0
    } else {
      1
    })
    if (doubleReward != null) {
      doubleReward!!.writeToParcel(parcel, 0)
    }
  }

  companion object CREATOR : Parcelable.Creator<DiceGiftModel> {
    /**
     * Arguments are evaluated left to right, so each presence flag is read just before the value
     * it guards. Reading in any order other than writeToParcel's would misalign every later field.
     */
    override fun createFromParcel(parcel: Parcel) = DiceGiftModel(
      parcel.readString(),
      0 != parcel.readInt(),
      parcel.readString(),
      if (parcel.readInt() == 0) null else NodelInfo.CREATOR.createFromParcel(parcel),
      if (parcel.readInt() == 0) null else List(parcel.readInt()) { QuestionRewardModel.CREATOR.createFromParcel(parcel) },
      if (parcel.readInt() == 0) null else QuestionRewardModel.CREATOR.createFromParcel(parcel)
    )

    override fun newArray(size: Int) = arrayOfNulls<DiceGiftModel>(size)
  }
}
