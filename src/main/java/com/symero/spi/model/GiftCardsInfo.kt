/*
 * Carries an optional active-redeem string and an optional list of GiftCard items, filled from
 * JSON by Gson through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same order: the string first, then a presence
 * flag, then the count and each card.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GiftCardsInfo(
    @SerializedName("activeRedeemGiftCard")
    @Expose
    var activeRedeemGiftCard: String? = null,
    @SerializedName("giftCardList")
    @Expose
    var giftCardList: List<GiftCard>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeRedeemGiftCard)
        // A 1 or 0 flag keeps a null list apart from an empty one; for example, two cards write 1,
        // then 2, then each card in list order.
        if (giftCardList != null) {
            parcel.writeInt(1)
            parcel.writeInt(giftCardList!!.size)
            for (card in giftCardList!!) {
                card.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCardsInfo> {
        override fun createFromParcel(parcel: Parcel): GiftCardsInfo {
            val activeRedeemGiftCard = parcel.readString()
            var list: ArrayList<GiftCard>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                var index = 0
                while (index < size) {
                    // Each card is rebuilt by the creator found reflectively in GiftCard's static
                    // CREATOR field, reading the cards from the parcel in the order they were
                    // written.
                    list.add((GiftCard::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as GiftCard)
                    index++
                }
            }
            return GiftCardsInfo(activeRedeemGiftCard, list)
        }

        override fun newArray(size: Int): Array<GiftCardsInfo?> {
            return arrayOfNulls(size)
        }
    }

}
