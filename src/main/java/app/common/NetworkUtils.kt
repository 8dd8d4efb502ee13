/*
 * Reads the active network from ConnectivityManager and sorts it into a numeric code, which
 * getNetworkTypeName turns into a label. The codes are -1 for no usable network, 1 for Wi-Fi, 2, 3
 * and 4 for the listed 2G, 3G and 4G mobile subtypes, and 5 for any other connection. Mobile
 * subtypes not in the fixed lists fall back to the subtype name, where TD-SCDMA, WCDMA and
 * CDMA2000 count as 3G. isNetworkAvailable applies the same null and availability test that
 * produces -1.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

object NetworkUtils
{
    @JvmField val SUBTYPE_GSM = TelephonyManager.NETWORK_TYPE_GSM
    @JvmField val SUBTYPE_TD_SCDMA = TelephonyManager.NETWORK_TYPE_TD_SCDMA
    @JvmField val SUBTYPE_IWLAN = TelephonyManager.NETWORK_TYPE_IWLAN

    fun getActiveNetworkInfo(context: Context): NetworkInfo?
    {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Any exception from this lookup is printed and reported as no network, which is null.
        try
        {
            return cm.activeNetworkInfo
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

        return null
    }

    fun getNetworkType(context: Context): Int
    {
        val info = getActiveNetworkInfo(context)
        var type = 0

        if (info != null && info.isAvailable)
        {
            if (info.type == ConnectivityManager.TYPE_WIFI)
            {
                type = 1
            }
            else if (info.type == ConnectivityManager.TYPE_MOBILE)
            {
                when (info.subtype)
                {
                    SUBTYPE_GSM, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN ->
                        type = 2

                    SUBTYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP ->
                        type = 3

                    // IWLAN counts as 4G here, alongside LTE.
                    SUBTYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE ->
                    {
                        type = 4
                    }
                    else ->
                    {
                        // For example, an unlisted subtype number named "WCDMA" gives 3, while an
                        // unrecognised name gives 5.
                        val subtypeName = info.subtypeName

                        // A null subtype name matches none of these names and yields 5.
                        if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals("WCDMA", ignoreCase = true) || subtypeName.equals("CDMA2000", ignoreCase = true))
                        {
                            type = 3
                        }
                        else
                        {
                            type = 5
                        }
                    }
                }
            }
            else
            {
                // A connection that is available but neither Wi-Fi nor mobile also gives 5.
                type = 5
            }
        }
        else
        {
            type = -1
        }

        return type
    }

    fun getNetworkTypeName(context: Context): String
    {
        var typeName: String

        // Codes -1 and 5 both map to an empty name.
        when (getNetworkType(context))
        {
            1 -> typeName = "wifi"
            2 -> typeName = "2g"
            3 -> typeName = "3g"
            4 -> typeName = "4g"
            else -> typeName = ""
        }

        return typeName
    }

    fun isNetworkAvailable(context: Context): Boolean
    {
        val info = getActiveNetworkInfo(context)
        return info != null && info.isAvailable
    }
}
