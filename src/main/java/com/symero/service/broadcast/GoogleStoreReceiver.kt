/*
 * Handles an install-referrer broadcast. The referrer extra is split into key=value pairs, mapped
 * onto a TrackInstallReferrerReq through a Gson round trip and filled with the device id and
 * common parameters. The request is then sent to the server on a background thread. A missing or
 * blank referrer is ignored.
 */
package com.symero.service.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.symero.spi.model.CommonParam
import app.network.ApiGateway
import app.util.ApiCallHelper
import app.game.Analytics
import app.common.BackgroundExecutor

class GoogleStoreReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val referrer = intent.getStringExtra(referrerKey)
        Analytics.logDebug(referrer, "INSTALL_REFERRER")
        if (!referrer.isNullOrBlank()) {
            val segments = referrer.split("&")
            // Parse the "key=value" pairs of the referrer into a map, keeping the raw referrer too
            val match = LinkedHashMap<String, String>()
            match[referrerKey] = referrer
            for (segment in segments) {
                // A segment must split into exactly two parts: "utm_source=abc" is kept, while "x"
                // or "a=b=c" is skipped. A later duplicate key overwrites an earlier one.
                val leftRight = segment.split("=")
                if (leftRight.size == 2) {
                    val key = leftRight[0].trim()
                    val value = leftRight[1].trim()
                    match[key] = value
                }
            }
            // Going through JSON lets the request's alternate names match keys such as utm_source,
            // and Gson drops keys it has no field for.
            val fixed = ApiGateway.gson.toJson(match)
            val req = ApiGateway.gson
                .fromJson<TrackInstallReferrerReq>(fixed, TrackInstallReferrerReq::class.java)
            val params = CommonParam()
            req.deviceId = params.deviceId
            req.commonParam = params
            // onReceive runs on the main thread, so the network call is moved off it.
            BackgroundExecutor.runOnWorkThreadLock {
                ApiCallHelper.handleResponse(ApiGateway.userService.trackInstallReferrer(req), true)
            }
        }
    }

    companion object {
        const val referrerKey = "referrer"
    }
}
