package com.symero.spi.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The server's answer to a dice roll: the rolled face, 1 to 6.
 */
@Parcelize
data class DiceRollModel(
        @SerializedName("point") @Expose var point: Int = 0
) : Parcelable
