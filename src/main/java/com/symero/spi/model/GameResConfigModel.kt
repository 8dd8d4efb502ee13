/*
 * Parcelable holder for the scratch group configs that Gson reads from the "scratchGroupConfigs"
 * JSON key.
 */
package com.symero.spi.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameResConfigModel(
    @SerializedName("scratchGroupConfigs")
    @Expose
    var scratchGroupConfigs: List<ScratchGroupConfig>
):Parcelable
