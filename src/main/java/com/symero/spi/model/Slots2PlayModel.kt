/*
 * Slots2PlayModel carries one slots-play entry: a name and type, a doubling flag, slot indices, an
 * optional doubled reward and a list of rule entries. Gson maps each field to a JSON key, and
 * Parcelable flattens the same fields into an Android Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, because a Parcel is read back position
 * by position with no field names.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Slots2PlayModel(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("doubleD")
    var doubleD: Boolean = false,
    @Expose
    @SerializedName("slotIndices")
    var slotIndices: List<Int>? = null,
    @Expose
    @SerializedName("doubleReward")
    var doubleReward: QuestionRewardModel? = null,
    @Expose
    @SerializedName("rules")
    var rules: List<PropInfo>? = null,
) : Parcelable {
    // Nullable values are preceded by a presence flag; lists then carry their size and items.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        kotlin.run {
            var list1: ArrayList<Int>? = null
            // The flag lets an empty list survive the round trip as empty rather than null. An
            // empty list writes flag 1 and size 0; a null list writes flag 0 and nothing else.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<Int>(count)
                // The loop reads exactly count ints. For example, the bytes 1, 2, 3, 7 become the
                // list [3, 7].
                while (count != 0) {
                    list.add(parcel.readInt())
                    count--
                }
                list1 = list
            }
            list1
        },
        if (parcel.readInt() != 0) QuestionRewardModel.CREATOR.createFromParcel(parcel) else null,
        kotlin.run {
            var list1: ArrayList<PropInfo>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val list = ArrayList<PropInfo>(count)
                while (count != 0) {
                    // Each PropInfo consumes its own bytes in turn, so items come back in the
                    // order they were written.
                    list.add(PropInfo.CREATOR.createFromParcel(parcel))
                    count--
                }
                list1 = list
            }
            list1
        },
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        // A Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (doubleD) 1 else 0)
        if (slotIndices != null) {
            parcel.writeInt(1)
            // The size goes before the items so the reader can pre-size its ArrayList and knows
            // how many ints to read.
            parcel.writeInt(slotIndices!!.size)
            for (i in slotIndices!!) {
                parcel.writeInt(i)
            }
        } else {
            parcel.writeInt(0)
        }
        if (doubleReward != null) {
            parcel.writeInt(1)
            // Nested objects are written with flags 0 rather than the caller's flags.
            doubleReward!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (rules != null) {
            parcel.writeInt(1)
            parcel.writeInt(rules!!.size)
            for (i in rules!!) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the framework can find it as the static Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<Slots2PlayModel> {
        override fun createFromParcel(parcel: Parcel): Slots2PlayModel {
            return Slots2PlayModel(parcel)
        }

        override fun newArray(size: Int): Array<Slots2PlayModel?> {
            return arrayOfNulls(size)
        }
    }

}
