package app.ad.platform.facebook

import android.widget.FrameLayout
import app.ad.event.post.AdEventPost
import app.ad.preload.AbstractAdInfo
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.ad.preload.InterstitialAd
import app.common.DimenUtils
import app.game.Analytics
import app.ui.base.ActivityRef
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Loads an Audience Network banner view for a "facebook_banner" placement; the loaded view is the
 * result's adObj.
 */
class FacebookBannerAd : AdLoader, InterstitialAd {

    override val info: AbstractAdInfo = AbstractAdInfo("facebook_banner")

    val bannerView get() = info.adObj as? AdView

    override suspend fun load(
        itemConfigInfo: AdItemConfig,
        activity: ActivityRef,
        adEventPosts: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        if (!itemConfigInfo.isTargetAd("facebook_banner")) {
            Analytics.logInfo("广告平台platform必须是facebook_banner", "karma_ad")
            throw IllegalArgumentException("ad placement id must is facebook_banner")
        }
        val placementId = itemConfigInfo.placementId
        if (placementId.isNullOrBlank()) {
            Analytics.logInfo("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        val eventPost = adEventPosts.filterIsInstance<AdEventPost>().firstOrNull()
        info.adPlacementId = placementId
        info.adObj = suspendCancellableCoroutine<AdView> { cont ->
            val adView = AdView(activity, placementId, AdSize.BANNER_HEIGHT_50).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPxInt(50f, context))
            }
            adView.setAdListener(object : AdListener {
                override fun onAdLoaded(ad: Ad) {
                    if (cont.isActive) cont.resume(adView)
                }

                override fun onError(ad: Ad, adError: AdError) {
                    Analytics.logInfo("FacebookBannerAd onError(${adError.errorMessage})", "karma_ad")
                    if (cont.isActive) cont.resumeWithException(AdErrorCode(adError.errorCode))
                }

                override fun onAdClicked(ad: Ad) {
                    eventPost?.reportClick(info.adPlatform, placementId)
                }

                override fun onLoggingImpression(ad: Ad) {
                    eventPost?.reportPlayBegin(info.adPlatform, placementId)
                }
            })
            adView.loadAd()
        }
        return this
    }

    override fun onActivityResume(activity: ActivityRef) {
    }

    override fun onActivityPause(activity: ActivityRef) {
    }

    override fun hasRewardedVideo(): Boolean = bannerView != null

    override fun show(activity: ActivityRef?) {
    }

    override fun destroy(activity: ActivityRef) {
        bannerView?.destroy()
    }
}
