package app.ad.platform.facebook

import app.ad.event.post.AdEventPost
import app.ad.preload.AbstractAdInfo
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.ad.preload.InterstitialAd
import app.ad.preload.LoadTooFrequentException
import app.game.Analytics
import app.ui.base.ActivityRef
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Loads an Audience Network interstitial for a "facebook" placement and suspends until the SDK
 * reports the load result.
 */
class FacebookInterstitialAd : AdLoader, InterstitialAd {

    override val info: AbstractAdInfo = AbstractAdInfo("facebook")

    private val interstitial get() = info.adObj as? com.facebook.ads.InterstitialAd

    override suspend fun load(
        itemConfigInfo: AdItemConfig,
        activity: ActivityRef,
        adEventPosts: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        if (!itemConfigInfo.isTargetAd("facebook")) {
            Analytics.logInfo("广告平台platform必须是facebook", "karma_ad")
            throw IllegalArgumentException("ad placement id must is facebook")
        }
        val placementId = itemConfigInfo.placementId
        if (placementId.isNullOrBlank()) {
            Analytics.logInfo("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        val eventPost = adEventPosts.filterIsInstance<AdEventPost>().lastOrNull()
        info.adPlacementId = placementId
        info.adObj = suspendCancellableCoroutine<com.facebook.ads.InterstitialAd> { cont ->
            val ad = com.facebook.ads.InterstitialAd(activity, placementId)
            ad.setAdListener(object : InterstitialAdListener {
                override fun onAdLoaded(ad2: Ad) {
                    if (cont.isActive) cont.resume(ad)
                }

                override fun onError(ad2: Ad, adError: AdError) {
                    Analytics.logInfo("FacebookInterstitialAd onError(${adError.errorMessage})", "karma_ad")
                    // 1002 is the SDK's "re-loaded too frequently", which AdHelperImpl waits out
                    val error = if (adError.errorCode == 1002) LoadTooFrequentException() else AdErrorCode(adError.errorCode)
                    if (cont.isActive) cont.resumeWithException(error)
                }

                override fun onAdClicked(ad2: Ad) {
                    eventPost?.reportClick(info.adPlatform, placementId)
                }

                override fun onLoggingImpression(ad2: Ad) {
                    eventPost?.reportImpression(info.adPlatform, placementId)
                }

                override fun onInterstitialDisplayed(ad2: Ad) {
                    eventPost?.reportPlayBegin(info.adPlatform, placementId)
                }

                override fun onInterstitialDismissed(ad2: Ad) {
                    callback.onAdLoaded(null, this@FacebookInterstitialAd)
                }
            })
            ad.loadAd()
        }
        return this
    }

    override fun onActivityResume(activity: ActivityRef) {
    }

    override fun onActivityPause(activity: ActivityRef) {
    }

    override fun hasRewardedVideo(): Boolean = interstitial?.isAdLoaded ?: false

    override fun show(activity: ActivityRef?) {
        interstitial?.show()
    }

    override fun destroy(activity: ActivityRef) {
        interstitial?.destroy()
    }
}
