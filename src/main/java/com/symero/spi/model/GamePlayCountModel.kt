/*
 * ObjectBox entity storing a play count for each day string; Gson maps the "day" and "count" JSON
 * keys, and an id of 0 lets ObjectBox assign a new id on insert.
 */
package com.symero.spi.model

import android.os.Parcelable
import app.dao.meta.BaseEntity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity
data class GamePlayCountModel(
    @Id override var id: Long=0,
    @Expose @SerializedName("day")  var day: String,
    @Expose @SerializedName("count")  var count: Int
):Parcelable, BaseEntity
