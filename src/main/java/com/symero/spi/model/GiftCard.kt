/*
 * Gift card record read by Gson, with a default for every field, including an id of -1, and passed
 * between Android components as a Parcelable; price and worth are also exposed as plain text.
 */
package com.symero.spi.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data  class GiftCard (
    @SerializedName("description" ) @Expose var description : String = "",
    @SerializedName("id"          ) @Expose var id          : Long   = -1,
    @SerializedName("imageId"     ) @Expose var imageId     : String = "",
    @SerializedName("leftCount"   ) @Expose var leftCount   : Int  = 0,
    @SerializedName("name"        ) @Expose var name        : String = "",
    @SerializedName("priceToken"  ) @Expose var priceToken  : Long   = 0,
    @SerializedName("worth"       ) @Expose var worth       : Int    = 0
):Parcelable{

    /**
     * The string template gives the decimal form, so a priceToken of 1500 becomes "1500".
     */
    fun getPriceTokenStr():String{
          return "${priceToken}"
    }
    fun getWorthStr():String{
        return "${worth}"
    }
}
