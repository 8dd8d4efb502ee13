/*
 * Holds a day's number list plus a result timestamp, a NodelInfo income and a result number list;
 * it is stored, mapped to JSON and parcelled by hand. Each nullable field gets an int presence
 * flag ahead of its data, and createFromParcel reads flags, counts and values in exactly the order
 * writeToParcel emits them. Adding or moving a field therefore means changing both methods at the
 * same position, or every later read lands on the wrong bytes.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import app.dao.meta.BaseEntity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.objectbox.annotation.Entity

@Entity
data class LottoUserResultModel(
    @Expose(deserialize = false, serialize = false) override var id: Long = 0,
    @Expose @SerializedName("day") var day: String = "",
    @Expose @SerializedName("formatDay") var formatDay: String = "",
    @Expose @SerializedName("numbers") var numbers: MutableList<Int>? = null,

    @Expose @SerializedName("resultTimestamp") var resultTimestamp: Long = 0,
    @Expose @SerializedName("resultIncome") var resultIncome: NodelInfo? = null,
    @Expose @SerializedName("resultNumber") var resultNumber: List<Int>? = null
) : Parcelable, BaseEntity {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(day)
        parcel.writeString(formatDay)
        parcel.let {
            // With numbers [3, 7] and both result fields null, the data after the two strings is
            // 1, 2, 3, 7, the timestamp, 0, 0.
            if (numbers != null) {
                it.writeInt(1)
                it.writeInt(numbers?.size ?: 0)
                numbers?.forEach { m ->
                    it.writeInt(m)
                }
            } else {
                it.writeInt(0)
            }
            it.writeLong(resultTimestamp)

            // A single object needs only the presence flag, with no count, before its own payload.
            if (resultIncome != null) {
                it.writeInt(1)
                resultIncome?.writeToParcel(it, 0)
            } else {
                it.writeInt(0)
            }

            if (resultNumber != null) {
                it.writeInt(1)
                it.writeInt(resultNumber?.size ?: 0)
                resultNumber?.forEach { m ->
                    it.writeInt(m)
                }
            } else {
                it.writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<LottoUserResultModel> {
        override fun newArray(size: Int): Array<LottoUserResultModel?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(p: Parcel): LottoUserResultModel {
            val id = p.readLong()
            val day = p.readString()
            val formatDay = p.readString()
            var numbers: ArrayList<Int>? = null
            p.let {
                // An empty list round-trips as empty, since its flag is 1 with count 0; only a
                // null list reads back as null.
                if (it.readInt() != 0) {
                    numbers = ArrayList<Int>()
                    val num = it.readInt()
                    for (i in 0 until num) {
                        numbers?.add(it.readInt())
                    }
                }
            }

            val resultTimestamp = p.readLong()
            // When the flag is non-zero the NodelInfo creator consumes its own payload, leaving
            // the parcel positioned at the resultNumber flag.
            val resultIncome = if (p.readInt() != 0) NodelInfo.CREATOR.createFromParcel(p) else null
            var resultNumber: ArrayList<Int>? = null
            p.let {
                if (it.readInt() != 0) {
                    resultNumber = ArrayList<Int>()
                    val num = it.readInt()
                    for (i in 0 until num) {
                        resultNumber?.add(it.readInt())
                    }
                }
            }

            return LottoUserResultModel(
                id = id,
                day = day!!,
                formatDay = formatDay!!,
                numbers = numbers,

                resultTimestamp = resultTimestamp,
                resultIncome = resultIncome,
                resultNumber = resultNumber
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LottoUserResultModel> = Creator()
    }
}
