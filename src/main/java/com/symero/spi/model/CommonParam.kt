/*
 * Holds the common metadata attached to requests, with each field defaulting to a value read when
 * the object is built. The uid and accessToken come from the first stored login record, and
 * country and language come from the application instance. The rest are the network type, device
 * model, OS release, device id, installer package and attribution data kept in local preferences.
 * Gson serializes only the @Expose fields, under their serialized names. The class implements
 * Parcelable by hand, writing fields in constructor order so that CREATOR can rebuild the object
 * by passing them back positionally.
 */
package com.symero.spi.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import app.dao.meta.AppConfigs
import karma.app.LocalPrefs
import app.common.DeviceIdProvider
import app.common.NetworkUtils
import app.common.AppUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.symero.SymeRoApplication

/**
 * Defaults are evaluated on each construction, so every new instance re-reads the login record and
 * device state. With no login record, uid falls back to -1 and accessToken to null. requestId then
 * starts with an empty prefix: uid 42 at 1000 ms gives "42_1000", while uid -1 gives "_1000".
 */
data class CommonParam constructor(
    @Expose
    @SerializedName("uid")
    var uid: Long = AppConfigs.getLoginInfoRepository().findFirst()?.uid ?: -1L,//uid
    @Expose
    @SerializedName("accessToken")
    var accessToken: String? = AppConfigs.getLoginInfoRepository().findFirst()?.accessToken,//用户标识
    @Expose
    @SerializedName("country")
    var country: String = SymeRoApplication.instance.getCountry(),//国家代码
    @Expose
    @SerializedName("language")
    var language: String = SymeRoApplication.instance.getLanguage(),//语言
    @Expose
    @SerializedName("appVersion")
    var appVersion: String = "2.0.4",//业务版本
    @Expose
    @SerializedName("platform")
    var platform: String = "android",//业务平台
    @Expose
    @SerializedName("requestId")
    var requestId: String = "${if (uid < 0) "" else uid}_${System.currentTimeMillis()}",//请求的唯一id
    @Expose
    @SerializedName("accessType")
    var accessType: String =
        NetworkUtils.getNetworkTypeName(SymeRoApplication.instance),//客户端网络类型
    @Expose
    @SerializedName("phone")
    var phone: String = Build.MODEL,//手机型号
    @Expose
    @SerializedName("system")
    var system: String = android.os.Build.VERSION.RELEASE,//设备系统版本
    @Expose
    @SerializedName("deviceId")
    var deviceId: String = DeviceIdProvider(SymeRoApplication.instance).deviceId ?: "",//设备标识
    @Expose
    @SerializedName("androidInstallerPackage")
    var androidInstallerPackage: String = AppUtils.getInstallerPackageName(),//应用安装渠道
    @Expose
    @SerializedName("conversion")
    var conversion: String = LocalPrefs.getString2(
        "key_adjust_attribution_data",
        ""
    ) ?: ""//Adjust 归因数据
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // The write order must match the argument order read back in createFromParcel, since
    // reordering either side shifts every later field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(accessToken)
        dest.writeString(country)
        dest.writeString(language)
        dest.writeString(appVersion)
        dest.writeString(platform)
        dest.writeString(requestId)
        dest.writeString(accessType)
        dest.writeString(phone)
        dest.writeString(system)
        dest.writeString(deviceId)
        dest.writeString(androidInstallerPackage)
        dest.writeString(conversion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonParam> = object : Parcelable.Creator<CommonParam> {
            override fun createFromParcel(parcel: Parcel): CommonParam {
                // All values are passed explicitly, so no default expression runs on restore and
                // uid and requestId come back exactly as written; only accessToken is read without
                // a non-null assertion and may be null.
                return CommonParam(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CommonParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
