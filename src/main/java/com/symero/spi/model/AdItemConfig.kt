/*
 * Describes one ad source configuration read from JSON through Gson, with caching, request pacing
 * and ecpm values, and passes it between Android components as a Parcelable. writeToParcel writes
 * the eleven properties in declaration order and the Parcel constructor reads them back in that
 * same order, so adding or reordering a property means updating both. isTargetAd lets callers pick
 * the entry for a given platform name.
 */
package com.symero.spi.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

//　广告配置项
data class AdItemConfig(
        @SerializedName("remark") @Expose var remark: String? = null,
        @SerializedName("platform") @Expose var platform: String,
        @SerializedName("placement_id") @Expose var placementId: String? = null,
        @SerializedName("unit_id") @Expose var unitId: String? = null,
        @SerializedName("cache_count") @Expose var cacheCount: Int = 1,
        @SerializedName("request_interval_ms") @Expose var requestInterval: Long = 0L, // 该广告平台请求的时间间隔　单位　毫秒
        @SerializedName("request_error_wait_ms") @Expose var requestErrorWait: Long = 30 * 1000L, // 该广告平台请求失败后的等待时间　单位 毫秒
        @SerializedName("ads_parallel") @Expose var adsParallel: Boolean = true, // 并行请求广告问题
        @SerializedName("ahead_cache_enough") @Expose var aheadCacheEnough: Int = 3,
        @SerializedName("adGroup") @Expose var adGroup: String? = null,
        @SerializedName("ecpm") @Expose var ecpm: Float? = 0f
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readFloat() else null) {
    }

    fun isTargetAd(targetPlatform: String): Boolean {
        // Only the stored platform is trimmed and case is ignored: platform " Foo " matches "foo"
        // and "FOO" but not " foo".
        return this.platform.trim().equals(targetPlatform, true)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remark)
        parcel.writeString(platform)
        parcel.writeString(placementId)
        parcel.writeString(unitId)
        parcel.writeInt(cacheCount)
        parcel.writeLong(requestInterval)
        parcel.writeLong(requestErrorWait)
        parcel.writeInt(if (adsParallel) 1 else 0)
        parcel.writeInt(aheadCacheEnough)
        parcel.writeString(adGroup)
        ecpm?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdItemConfig> {
        override fun createFromParcel(parcel: Parcel): AdItemConfig {
            return AdItemConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdItemConfig?> {
            return arrayOfNulls(size)
        }
    }
}
