/*
 * Holds the install-referrer request body, with Gson field names and Parcelable support. Each utm
 * field is read from either its camelCase or its snake_case key and written under the camelCase
 * name. equals, hashCode and toString all cover the same eight properties. writeToParcel and
 * ParcelCreator must keep the same field order for a parcel to read back correctly.
 */
package com.symero.service.broadcast

import android.os.Parcel
import android.os.Parcelable
import com.symero.spi.model.BaseReq
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TrackInstallReferrerReq(
    @Expose
    @SerializedName("deviceId")
    var deviceId: String,
    @Expose
    @SerializedName(value = "utmSource", alternate = ["utm_source"])
    private var utmSource: String? = null,
    @Expose
    @SerializedName(value = "utmMedium", alternate = ["utm_medium"])
    private var utmMedium: String? = null,
    @Expose
    @SerializedName(value = "utmCampaign", alternate = ["utm_campaign"])
    private var utmCampaign: String? = null,
    @Expose
    @SerializedName(value = "utmTerm", alternate = ["utm_term"])
    private var utmTerm: String? = null,
    @Expose
    @SerializedName(value = "utmContent", alternate = ["utm_content"])
    private var utmContent: String? = null,
    @Expose
    @SerializedName("referrer")
    private var referrer: String? = null,
    @Expose
    @SerializedName("installSource")
    private var installSource: String? = null
) : BaseReq() {
    /**
     * Only the eight properties declared here are compared; anything inherited from BaseReq is
     * not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackInstallReferrerReq) return false

        if (deviceId != other.deviceId) return false
        if (utmSource != other.utmSource) return false
        if (utmMedium != other.utmMedium) return false
        if (utmCampaign != other.utmCampaign) return false
        if (utmTerm != other.utmTerm) return false
        if (utmContent != other.utmContent) return false
        if (referrer != other.referrer) return false
        return installSource == other.installSource
    }

    override fun hashCode(): Int {
        // Each null property adds 0, which keeps the hash consistent with equals.
        var result = deviceId.hashCode()
        result = 31 * result + (utmSource?.hashCode() ?: 0)
        result = 31 * result + (utmMedium?.hashCode() ?: 0)
        result = 31 * result + (utmCampaign?.hashCode() ?: 0)
        result = 31 * result + (utmTerm?.hashCode() ?: 0)
        result = 31 * result + (utmContent?.hashCode() ?: 0)
        result = 31 * result + (referrer?.hashCode() ?: 0)
        result = 31 * result + (installSource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrackInstallReferrerReq(deviceId=$deviceId, utmSource=$utmSource, utmMedium=$utmMedium, utmCampaign=$utmCampaign, utmTerm=$utmTerm, utmContent=$utmContent, referrer=$referrer, installSource=$installSource)"
    }

    /**
     * The write order must match the reads in createFromParcel; nothing inherited from BaseReq is
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(utmSource)
        parcel.writeString(utmMedium)
        parcel.writeString(utmCampaign)
        parcel.writeString(utmTerm)
        parcel.writeString(utmContent)
        parcel.writeString(referrer)
        parcel.writeString(installSource)
    }

    internal class ParcelCreator : Parcelable.Creator<TrackInstallReferrerReq> {
        /**
         * deviceId is read with !!, relying on writeToParcel having written the non-null value
         * first.
         */
        override fun createFromParcel(parcel: Parcel) = TrackInstallReferrerReq(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<TrackInstallReferrerReq>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackInstallReferrerReq> = ParcelCreator()
    }
}
