/*
 * Loads an AppLovin incentivized interstitial for a configured placement and returns it wrapped in
 * an ApplovinRewardedAd. load validates the config and builds the wrapper with the last
 * AdEventPost from extra. It then suspends until the nested listener's preload callback resumes
 * the coroutine with the interstitial or an AdErrorCode. Only after that resumption is the
 * interstitial stored as the wrapper's adObj, so a failed load never returns a wrapper.
 */
package ad.platform.applovin

import app.ad.event.post.AdEventPost
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.game.Analytics
import app.ui.base.ActivityRef
import app.util.toDebugString
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk
import com.symero.SymeRoApplication
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApplovinAdLoadWorker : AdLoader {
    override suspend fun load(
        config: AdItemConfig,
        activityRef: ActivityRef,
        extra: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        // When isTargetAd rejects "applovin" the caller gets an IllegalArgumentException rather
        // than an AdResult describing the failure.
        if (!config.isTargetAd("applovin")) {
            Analytics.logInfo(
                "广告平台platform必须是applovin", "karma_ad"
            )
            throw IllegalArgumentException("ad placement id must is applovin")
        }
        val adItemId = config.placementId

        // A null, empty or whitespace-only placementId throws NullPointerException; past this
        // check adItemId is smart-cast to a non-null String.
        if (adItemId.isNullOrBlank()) {
            Analytics.logInfo("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }

        Analytics.logDebug("ApplovinAdLoadWorker suspendCoroutine befer", "karma_ad")

        // last() throws NoSuchElementException when extra holds no AdEventPost; with several, the
        // set's iteration order decides which one is used.
        val eventPost = extra.filterIsInstance<AdEventPost>().last()

        val ad = ApplovinRewardedAd(eventPost, callback)
        ad.info.adPlacementId = adItemId
        val loadedInterstitial = suspendCancellableCoroutine<AppLovinIncentivizedInterstitial> {
            Analytics.logDebug("ApplovinAdLoadWorker suspendCoroutine 1", "karma_ad")
            val interstitial = AppLovinIncentivizedInterstitial.create(
                adItemId,
                AppLovinSdk.getInstance(SymeRoApplication.instance)
            )
            interstitial.preload(ApplovinAdLoadListener(it, interstitial, adItemId, ad))
            Analytics.logDebug("ApplovinAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        Analytics.logDebug("ApplovinAdLoadWorker suspendCoroutine after", "karma_ad")
        ad.info.adObj = loadedInterstitial
        return ad
    }

    private class ApplovinAdLoadListener(
        val cont: CancellableContinuation<AppLovinIncentivizedInterstitial>,
        val interstitial: AppLovinIncentivizedInterstitial, adItemId: String,
        private val rewardedAd: ApplovinRewardedAd
    ) : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd) {
            Analytics.logWarning(
                "ApplovinAdLoadWorker adReceived(${ad.toDebugString()})->ad = $rewardedAd",
                "karma_ad"
            )
            // The isActive check drops a callback that arrives after the load coroutine was
            // cancelled or already resumed, since resuming a continuation twice throws.
            if (cont.isActive) {
                cont.resume(interstitial)
            }
        }

        override fun failedToReceiveAd(errorCode: Int) {
            Analytics.logInfo(
                "ApplovinAdLoadWorker failedToReceiveAd($errorCode)->ad = $rewardedAd",
                "karma_ad"
            )
            if (cont.isActive) {
                // The SDK's integer error code travels inside AdErrorCode, which load rethrows at
                // its suspension point.
                cont.resumeWithException(AdErrorCode(errorCode))
            }
        }

    }
}
