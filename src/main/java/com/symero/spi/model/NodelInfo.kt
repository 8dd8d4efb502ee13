/*
 * Represents a reward amount as a unit name plus a count. It is stored through ObjectBox,
 * serialized by Gson under "unit" and "number" with id excluded, and passed between Android
 * components as a Parcelable. The is-checks compare unit against fixed names, ignoring case. Each
 * display method tests those checks in a fixed order and falls back to the token look for any unit
 * it does not list. Every drawable, colour and string comes from SymeRoApplication.instance, so
 * that instance must exist before any display method runs.
 */
package com.symero.spi.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import com.symero.SymeRoApplication

import games.money.free.rewards.lucky.dice.R

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.dao.meta.BaseEntity
import app.stats.format.NumberFormatter

import io.objectbox.annotation.Entity

@Entity
data class NodelInfo(
    @Expose(deserialize = false, serialize = false)
    override var id: Long = 0L,
    @Expose
    @SerializedName("unit")
    var unit: String = "token",
    @Expose
    @SerializedName("number")
    var number: Long = 0L
) : Parcelable, BaseEntity {

    /**
     * Restores the constructor defaults for unit and number but leaves id alone, so a stored
     * entity keeps its identity after clearing.
     */
    fun clear() {
        unit = "token"
        number = 0
    }

    /**
     * The check ignores case, so "TOKEN" or "Token" also counts as a token.
     */
    fun isToken() = "token".equals(unit, true)

    fun isCahsh() = "cash".equals(unit, true)

    fun isClover() = "clover".equals(unit, true)

    fun isCard() = "card".equals(unit, true)

    fun isTimes() = "times".equals(unit, true)

    fun isSlotTimes() = "slot_times".equals(unit, true)

    fun isCherry() = "cherry".equals(unit,true)

    /**
     * Only cash, cherry and times get their own icon here. Token, clover, card, slot_times and
     * unknown units all show the gold icon. The `!!` throws if the resource cannot be loaded.
     */
    fun getDrawable(): Drawable {
        return when {
            isCahsh() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_dollar)!!
            isCherry() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_cherry)!!
            isTimes() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_dice)!!
            else -> SymeRoApplication.instance.getDrawable(R.drawable.icon_gold)!!
        }
    }

    /**
     * Unlike getDrawable, slot_times gets its own icon here and cherry falls through to the gold
     * one.
     */
    fun getDoubleDrawable(): Drawable {
        return when {
            isCahsh() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_double_dollar)!!
            isTimes() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_double_dice)!!
            isSlotTimes() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_double_spin)!!
            else -> SymeRoApplication.instance.getDrawable(R.drawable.icon_double_gold)!!
        }
    }

    /**
     * Uses the same branches as getDoubleDrawable, so each double icon has a matching text colour.
     */
    fun getDoubleTextColor(): Int {
        return when {
            isCahsh() -> SymeRoApplication.instance.resources.getColor(R.color.color_40b22e)
            isTimes() -> SymeRoApplication.instance.resources.getColor(R.color.color_black)
            isSlotTimes() -> SymeRoApplication.instance.resources.getColor(R.color.color_00a7ff)
            else -> SymeRoApplication.instance.resources.getColor(R.color.color_f5a623)
        }
    }

    /**
     * Uses the same branch order as getDoubleDrawable, with slot_times again distinct and cherry
     * sent to the coin icon.
     */
    fun getCongratsDrawable(): Drawable {
        return when {
            isCahsh() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_congrats_dollar)!!
            isTimes() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_dice_big)!!
            isSlotTimes() -> SymeRoApplication.instance.getDrawable(R.drawable.icon_slot_prop_spin_multiple)!!
            else -> SymeRoApplication.instance.getDrawable(R.drawable.icon_congrats_coin)!!
        }
    }

    /**
     * Pairs with getCongratsDrawable branch for branch.
     */
    fun getCongratsTextColor(): Int {
        return when {
            isCahsh() -> SymeRoApplication.instance.resources.getColor(R.color.color_417505)
            isTimes() -> SymeRoApplication.instance.resources.getColor(R.color.color_white)
            isSlotTimes() -> SymeRoApplication.instance.resources.getColor(R.color.color_1670d9)
            else -> SymeRoApplication.instance.resources.getColor(R.color.color_F8E71C)
        }
    }

    /**
     * Times and slot_times fall into the token formatting here, while cherry gets its own
     * formatter.
     */
    fun getBoomValueString(): String {
        return when {
            isCahsh() -> {
                NumberFormatter.formatCash(number)
            }
            isCherry() -> {
                NumberFormatter.formatCherry(number)
            }
            else -> {
                NumberFormatter.formatToken(number)
            }
        }
    }

    /**
     * Differs from getValueString only in the fallback, which uses formatCompact instead of
     * formatToken.
     */
    fun getAbbrValueString(): String {
        return when {
            isCahsh() -> {
                NumberFormatter.formatCash(number)
            }
            isTimes() -> {
                NumberFormatter.formatTimes(number)
            }
            isSlotTimes() -> {
                NumberFormatter.formatSlotTimes(number)
            }
            else -> {
                NumberFormatter.formatCompact(number)
            }
        }
    }

    /**
     * Cherry, clover and card have no branch here and are formatted as tokens.
     */
    fun getValueString(): String {
        return when {
            isCahsh() -> {
                NumberFormatter.formatCash(number)
            }
            isTimes() -> {
                NumberFormatter.formatTimes(number)
            }
            isSlotTimes() -> {
                NumberFormatter.formatSlotTimes(number)
            }
            else -> {
                NumberFormatter.formatToken(number)
            }
        }
    }

    /**
     * Every unit other than cash, including cherry or times, gets the literal word "tokens"
     * appended. With the default delimiter, the formatted number and "tokens" end up on separate
     * lines.
     */
    fun getScratchViewValueString(delimiter: String = "\n"): String {
        return when {
            isCahsh() -> {
                NumberFormatter.formatCash(number)
            }
            else -> {
                "${NumberFormatter.formatToken(number)}${delimiter}tokens"
            }
        }
    }

    /**
     * Clover and slot_times pass number as the format argument of their string resources. Card
     * uses num_card with no argument, so its count is not passed to the string.
     */
    fun getSlotsResult(): String {
        return when {
            isCahsh() -> {
                NumberFormatter.formatCash(number)
            }
            isClover() -> {
                SymeRoApplication.instance.resources.getString(R.string.num_clover, number)
            }
            isSlotTimes() -> {
                SymeRoApplication.instance.resources.getString(R.string.num_spin, number)
            }
            isCard() -> {
                SymeRoApplication.instance.resources.getString(R.string.num_card)
            }
            else -> {
                NumberFormatter.formatToken(number)
            }
        }
    }

    /**
     * The write order id, unit, number must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(unit)
        parcel.writeLong(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodelInfo> {
        override fun createFromParcel(parcel: Parcel): NodelInfo {
            // The `!!` throws on a null unit string. writeToParcel always writes the non-null
            // unit, so this holds for parcels made by this class.
            return NodelInfo(parcel.readLong(), parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<NodelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
