/*
 * Holds a slots configuration that Gson reads from JSON and Android passes between components as a
 * Parcelable, and turns its reward rules into picker items. The parcel constructor reads fields
 * back in the exact order writeToParcel writes them, with each nullable list or reward preceded by
 * a 1/0 presence flag. getData records each rule's position in the input list, groups the rules by
 * unit, sorts each group by number, and builds eight slot items whose card image comes from
 * bitmapIds at the same index.
 */
package com.symero.spi.model

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.stats.format.NumberFormatter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.SymeRoApplication
import com.symero.ui.widget.PropSlotsScrollPicker

import games.money.free.rewards.lucky.dice.R

@Keep
data class PropSlotsModel(
  @Expose @SerializedName("name") var name: String? = null,
  @Expose @SerializedName("type") var type: String? = null,
  @Expose @SerializedName("doubleD")
  var doubleD: Boolean = false,
  @Expose @SerializedName("doubleAgain")
  var doubleAgain: Boolean = false,
  @Expose @SerializedName("onceMore")
  var onceMore: Boolean = false,
  @Expose @SerializedName("slotIndices") var slotIndices: List<Int>? = null,
  @Expose @SerializedName("slotAgainIndices") var slotAgainIndices: List<Int>? = null,
  @Expose @SerializedName("doubleReward") var doubleReward: QuestionRewardModel? = null,
  @Expose @SerializedName("doubleAgainReward") var doubleAgainReward: QuestionRewardModel? = null,
  @Expose @SerializedName("rules") var rules: List<PropInfo>? = null
) : Parcelable {

  /**
   * Must mirror writeToParcel field for field: changing the order on one side alone shifts every
   * later read. Booleans come back true for any nonzero int.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readInt() != 0,
    parcel.readInt() != 0,
    parcel.readInt() != 0,
    kotlin.run {
      // A 0 flag means the list was null; otherwise the size follows, then that many ints, so [3,
      // 5] was written as 1, 2, 3, 5.
      if (parcel.readInt() != 0) {
        val listSize = parcel.readInt()
        ArrayList<Int>(listSize).apply {
          for (i: Int in 0 until listSize)
            this.add(parcel.readInt())
        }
      } else null
    },
    kotlin.run {
      if (parcel.readInt() != 0) {
        val listSize = parcel.readInt()
        ArrayList<Int>(listSize).apply {
          for (i: Int in 0 until listSize)
            this.add(parcel.readInt())
        }
      } else null
    },
    kotlin.run {
      if (parcel.readInt() != 0) {
        // The reward's own fields follow directly in the same parcel, in the layout
        // QuestionRewardModel.writeToParcel produces.
        QuestionRewardModel.CREATOR.createFromParcel(parcel)
      } else null
    },
    kotlin.run {
      if (parcel.readInt() != 0) {
        QuestionRewardModel.CREATOR.createFromParcel(parcel)
      } else null
    },
    kotlin.run {
      if (parcel.readInt() != 0) {
        val listSize = parcel.readInt()
        ArrayList<PropInfo>(listSize).apply {
          for (i: Int in 0 until listSize)
            // Each entry is read by PropInfo's creator, so the layout here depends on
            // PropInfo.writeToParcel.
            this.add(PropInfo.CREATOR.createFromParcel(parcel))
        }
      } else null
    }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(type)
    parcel.writeInt(if (doubleD) 1 else 0)
    parcel.writeInt(if (doubleAgain) 1 else 0)
    parcel.writeInt(if (onceMore) 1 else 0)
    // The elvis branch writes 0 only when slotIndices is null, because the let block returns Unit
    // from forEach, which is non-null.
    slotIndices?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { i: Int ->
        parcel.writeInt(i)
      }
    } ?: parcel.writeInt(0)
    slotAgainIndices?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { i: Int ->
        parcel.writeInt(i)
      }
    } ?: parcel.writeInt(0)
    // Writes the presence flag before the nested fields so the constructor knows whether to call
    // the creator.
    doubleReward?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, 0)
    } ?: parcel.writeInt(0)
    doubleAgainReward?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, 0)
    } ?: parcel.writeInt(0)
    rules?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { info: PropInfo ->
        info.writeToParcel(parcel, 0)
      }
    } ?: parcel.writeInt(0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    /**
     * Equals the three group counts added up (1 + 4 + 3) and the eight entries of bitmapIds.
     */
    const val PROP_COUNT = 8
    const val PROP_SEVEN_COUNT = 1
    const val PROP_TOKEN_COUNT = 4
    const val PROP_CASH_COUNT = 3

    /**
     * Indexed by slot position: 0 is the seven card, 1 to 4 the token cards, 5 to 7 the cash
     * cards.
     */
    val bitmapIds = listOf<Int>(
      R.drawable.prop_slots_card_seven,
      R.drawable.prop_slots_card_token_1,
      R.drawable.prop_slots_card_token_2,
      R.drawable.prop_slots_card_token_3,
      R.drawable.prop_slots_card_token_4,
      R.drawable.prop_slots_card_dollar_1,
      R.drawable.prop_slots_card_dollar_2,
      R.drawable.prop_slots_card_dollar_3,
    )

    // Builds the picker items in card order: the seven, then the token cards, then the cash cards.
    fun getData(rules: List<PropInfo>?): List<PropSlotsScrollPicker.Item>? {
      // Only the rule count is checked here. Groups may still be short, and any rules beyond the
      // per-unit counts are ignored.
      if (rules === null || rules.size < PROP_COUNT) return null
      // Sets originIdx on the caller's PropInfo objects, so each item can still point back to its
      // place in the unsorted list after grouping reorders them.
      rules.forEachIndexed { index, propInfo ->
        propInfo.originIdx = index
      }
      // The sort is stable. For example, token numbers 500, 100, 200, 50 become 50, 100, 200, 500
      // and fill token cards 1 to 4 in that order.
      var groupedMap = rules.groupBy {
        it.unit
      }.mapValues {
        it.value.sortedBy {
          it.number
        }
      }
      val res = SymeRoApplication.instance.resources
      val model = mutableListOf<PropSlotsScrollPicker.SlotItem>()

      // The !! throws if no rule has unit "7", and the same holds for "token" and "cash". Indexing
      // throws if a group holds fewer rules than its count. Only the first "7" rule is used.
      groupedMap["7"]!!.let {
        model.add(
          PropSlotsScrollPicker.SlotItem(
            it[0].originIdx,
            model.size,
            BitmapFactory.decodeResource(res, bitmapIds[model.size]),
            BitmapFactory.decodeResource(res, R.drawable.icon_slots_item_seven),
            null,
            it[0]
          )
        )
      }
      groupedMap["token"]!!.let {
        // idx is 1 here, after the seven, so token items take positions 1 to 4; in the cash block
        // idx is 5, giving 5 to 7.
        val idx = model.size
        for (i in 0 until PROP_TOKEN_COUNT) {
          model.add(
            PropSlotsScrollPicker.SlotItem(
              it[i].originIdx,
              i + idx, BitmapFactory.decodeResource(res, bitmapIds[i + idx]),
              BitmapFactory.decodeResource(res, R.drawable.icon_slots_item_tokens),
              NumberFormatter.formatToken(it[i].number),
              it[i]
            )
          )
        }
      }
      groupedMap["cash"]!!.let {
        val idx = model.size
        for (i in 0 until PROP_CASH_COUNT) {
          model.add(
            PropSlotsScrollPicker.SlotItem(
              it[i].originIdx,
              i + idx, BitmapFactory.decodeResource(res, bitmapIds[i + idx]),
              BitmapFactory.decodeResource(res, R.drawable.icon_slots_item_dollars),
              NumberFormatter.formatCash(it[i].number),
              it[i]
            )
          )
        }
      }

      return model
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<PropSlotsModel> {
      override fun createFromParcel(parcel: Parcel): PropSlotsModel {
        return PropSlotsModel(parcel)
      }

      override fun newArray(size: Int): Array<PropSlotsModel?> {
        return arrayOfNulls(size)
      }
    }
  }
}
