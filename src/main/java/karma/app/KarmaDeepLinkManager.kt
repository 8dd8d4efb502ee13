/*
 * Fetches the deferred Facebook app link, turns it into an install source and sends it with the
 * device id to the user service. getDeepLinkData bridges the callback-based fetch into a
 * suspending call: it resumes with the target Uri only when that Uri uses the "karma" scheme and
 * resumes with an exception otherwise. getInstallSource prefers the install_source query parameter
 * over the whole link. checkDeepLink runs these steps in order on a background executor, and a
 * failure at any step ends the work before the report is sent.
 */
package karma.app

import android.net.Uri
import android.text.TextUtils
import app.common.BackgroundExecutor
import app.common.DeviceIdProvider
import app.game.Analytics
import app.network.ApiGateway
import app.util.ApiCallHelper
import com.facebook.applinks.AppLinkData
import com.symero.SymeRoApplication
import com.symero.service.broadcast.TrackInstallReferrerReq
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object KarmaDeepLinkManager {
    fun checkDeepLink() {
        BackgroundExecutor.runOnWorkThreadLockWithSuspend {
            try {
                val uri = getDeepLinkData()
                val installSource = getInstallSource(uri)
                // A missing device id is sent as an empty string.
                val uniqueId = DeviceIdProvider(SymeRoApplication.instance).deviceId ?: ""
                val trackInstallReferrerReq =
                    TrackInstallReferrerReq(deviceId = uniqueId, installSource = installSource)

                val apiResult =
                    ApiGateway.userService.trackInstallReferrer(trackInstallReferrerReq)

                // An exception from getDeepLinkData, for example when there is no link, never
                // reaches this call, so nothing is reported in that case.
                ApiCallHelper.call(apiResult)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * 获取Facebook deeplink返回的参数
     */
    suspend fun getDeepLinkData(): Uri = suspendCancellableCoroutine { cancellableCont ->
        val app = SymeRoApplication.instance
        Analytics.logInfo("开始请求deeplink数据", "karma_deeplink")
        AppLinkData.fetchDeferredAppLinkData(app, object : AppLinkData.CompletionHandler {
            override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                Analytics.logInfo(
                    "deeplink recall back, start to process data",
                    "karma_deeplink"
                )
                if (appLinkData == null) {
                    Analytics.logInfo("deeplink回调成功，appLinkData == null 跳过deeplink", "karma_deeplink")
                    // Every resume is guarded by isActive, so the continuation is resumed at most
                    // once and is left alone after cancellation.
                    if (cancellableCont.isActive) {
                        val error =
                            NullPointerException("deeplink回调成功，appLinkData == null, skip")
                        cancellableCont.resumeWithException(error)
                    }
                    return
                }
                val uri = appLinkData.targetUri
                if (TextUtils.isEmpty(uri.toString())) {
                    Analytics.logInfo(
                        "deeplink recall success，appLinkData != null，uri = null,uri=" + uri + "  skip deeplink",
                        "karma_deeplink"
                    )
                    if (cancellableCont.isActive) {
                        val error =
                            NullPointerException("deeplink回调成功，appLinkData != null，uri = null,uri=" + uri + " skip deeplink")
                        cancellableCont.resumeWithException(error)
                        return
                    }
                }

                // Only the "karma" scheme is accepted: a null Uri or one such as an https link
                // resumes with an exception, and the report is never sent.
                if (uri == null || uri.scheme != "karma") {
                    Analytics.logDebug("deepLink未匹配到支持的type,url=$uri", "karma_deeplink")
                    if (cancellableCont.isActive) {
                        cancellableCont.resumeWithException(
                            NullPointerException(
                                "deepLink未匹配到支持的type,url=$uri"
                            )
                        )
                    }
                    return
                }
                Analytics.logInfo("deeplink recall success，url=$uri", "karma_deeplink")
                if (cancellableCont.isActive) {
                    cancellableCont.resume(uri)
                }
            }
        })
    }

    /**
     * 从deeplink中获取install_source，为空时返回完整链接
     */
    fun getInstallSource(deepLinkUri: Uri): String {
        val installSource = deepLinkUri.getQueryParameter("install_source")

        if (installSource.isNullOrBlank()) {
            return deepLinkUri.toString()
        }

        return installSource
    }
}
