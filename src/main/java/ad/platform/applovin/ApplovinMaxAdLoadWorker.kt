/*
 * Loads a MAX rewarded ad for a placement and keeps one listener driving it for the rest of its
 * life. load suspends until the first onAdLoaded or onAdLoadFailed, then returns an
 * ApplovinMaxRewardedAd holding the MaxRewardedAd as adObj. After that, the listener reacts to
 * each showing: it reports clicks and play starts through the AdEventPost and remembers completion
 * in rewarded. On hide it hands the wrapper back through callback, publishes the reward flag to
 * rewardLiveData and starts the next load. The continuation stays referenced so later callbacks
 * can tell the first load apart from reloads.
 */
package ad.platform.applovin

import android.os.Handler
import app.ad.event.post.AdEventPost
import app.ad.event.post.RewardedAdEventPost
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.ui.base.ActivityRef
import app.util.toDebugString
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApplovinMaxAdLoadWorker : AdLoader {
    override suspend fun load(
        config: AdItemConfig,
        activityRef: ActivityRef,
        extra: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        // A wrong platform or a blank placementId throws before any SDK object is created.
        if (!config.isTargetAd("max")) {
            Analytics.logInfo(
                "广告平台platform必须是max", "karma_ad"
            )
            throw IllegalArgumentException("ad placement id must is max")
        }
        val adItemId = config.placementId

        if (adItemId.isNullOrBlank()) {
            Analytics.logInfo("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        // last() throws NoSuchElementException if extra has no AdEventPost; the one picked is kept
        // by the listener for every later report.
        val eventPost = extra.filterIsInstance<AdEventPost>().last()

        Analytics.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine befer", "karma_ad")
        // The wrapper exists before the load so the listener can hold it and keep updating it
        // across later showings.
        val applovinAd = ApplovinMaxRewardedAd()
        applovinAd.info.adPlacementId = adItemId
        // onAdLoaded resumes this with the ad; a failure of this first load ends it with the error.
        val ad = suspendCancellableCoroutine<MaxRewardedAd> { cont ->
            Analytics.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine 1", "karma_ad")
            // The listener must be set before loadAd so that the first load's callbacks reach this
            // continuation.
            val interstitial = MaxRewardedAd.getInstance(adItemId, activityRef)
            interstitial.setListener(
                ApplovinMaxRewardedListener(
                    interstitial,
                    cont,
                    adItemId,
                    activityRef,
                    applovinAd,
                    eventPost,
                    config,
                    callback
                )
            )
            interstitial.loadAd()
            Analytics.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        Analytics.logDebug("ApplovinMaxAdLoadWorker suspendCoroutine after", "karma_ad")
        Analytics.logDebug(
            "ApplovinMaxAdLoadWorker suspendCoroutine after ok ${applovinAd.rewardLiveData.value}",
            "karma_ad"
        )
        applovinAd.info.adObj = ad
        return applovinAd
    }

    private class ApplovinMaxRewardedListener(
        private val rewardedAd: MaxRewardedAd,
        private val cont: CancellableContinuation<MaxRewardedAd>, adItemId: String,
        private val activityRef: ActivityRef,
        val applovinAd: ApplovinMaxRewardedAd, private val eventPost: AdEventPost,
        private val config: AdItemConfig,
        private val callback: AdLoadCallback
    ) : MaxRewardedAdListener {
        /**
         * Set by onRewardedVideoCompleted and reset once published in onAdHidden, so each showing
         * reports only its own completion.
         */
        private var rewarded = false

        /**
         * A failure of the first load reaches the caller of load as a thrown AdErrorCode. A failed
         * reload after a showing schedules another loadAd after 3000 ms, unless load was cancelled.
         * Handler() uses the looper of the thread delivering this callback.
         */
        override fun onAdLoadFailed(adUnitId: String, errorCode: Int) {
            Analytics.logInfo(
                "ApplovinMaxAdLoadWorker failedToReceiveAd($adUnitId,$errorCode)->ad = $applovinAd",
                "karma_ad"
            )
            if (cont.isActive) {
                cont.resumeWithException(AdErrorCode(errorCode))
                return
            }
            // A cancelled load stops the retry chain, while a completed one keeps retrying every
            // 3000 ms until some load succeeds.
            if (cont.isCancelled) return
            // Rewarded ad failed to load; retry in 3 seconds.
            Handler().postDelayed(
                { rewardedAd.loadAd() }, 3000
            )
        }

        override fun onAdLoaded(ad: MaxAd) {
            Analytics.logWarning(
                "ApplovinMaxAdLoadWorker adReceived(${ad.toDebugString()})->ad = $applovinAd",
                "karma_ad"
            )
            if (cont.isActive) {
                // Reloads after a showing also land here, but cont is no longer active, so they
                // only log; the loaded state lives in rewardedAd itself.
                cont.resume(rewardedAd)
            }
        }

        override fun onAdDisplayFailed(ad: MaxAd, errorCode: Int) {
            Analytics.logError(
                "ApplovinMaxAdLoadWorker onAdDisplayFailed($ad,$errorCode)",
                "karma_ad"
            )
            // A failed display triggers a fresh load without calling callback or publishing to
            // rewardLiveData, so rewarded keeps whatever value it had.
            rewardedAd.loadAd()
        }

        override fun onAdClicked(ad: MaxAd) {
            Analytics.logDebug(
                "ApplovinMaxAdLoadWorker onAdClicked(${ad.toDebugString()})",
                "karma_ad"
            )
            // Reported on every click, so several clicks during one showing produce several
            // reports.
            eventPost.reportClick(
                config.platform, config.placementId
            )
        }

        override fun onAdHidden(ad: MaxAd) {
            Analytics.logDebug(
                "ApplovinMaxAdLoadWorker onAdHidden(${ad.toDebugString()} and $rewarded)",
                "karma_ad"
            ) // Let's start preloading the next reward
            // callback receives the same ApplovinMaxRewardedAd that load returned, before its
            // rewardLiveData is updated and before the reload starts.
            callback.onAdLoaded(activityRef, applovinAd)
            // Example: a showing that reached onRewardedVideoCompleted posts
            // AdLiveDataEvent(true), while one closed before completion posts
            // AdLiveDataEvent(false).
            applovinAd.rewardLiveData.value = AdLiveDataEvent(rewarded)
            rewarded = false
            // Reloading keeps the same MaxRewardedAd ready for the next show; the result returns
            // through onAdLoaded or onAdLoadFailed with cont no longer active.
            rewardedAd.loadAd()
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Analytics.logError(
                "ApplovinMaxAdLoadWorker onAdDisplayed(${ad.toDebugString()})",
                "karma_ad"
            )
            // Play begin is reported on display, whether or not the video later completes.
            eventPost.reportPlayBegin(
                config.platform, config.placementId
            )
        }

        override fun onRewardedVideoStarted(ad: MaxAd) {
            Analytics.logDebug(
                "ApplovinMaxAdLoadWorker onRewardedVideoStarted(${ad.toDebugString()})",
                "karma_ad"
            )
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            Analytics.logDebug(
                "ApplovinMaxAdLoadWorker onUserRewarded(${
                    ad.toDebugString()
                },$reward)", "karma_ad"
            )
        }

        override fun onRewardedVideoCompleted(ad: MaxAd?) {
            Analytics.logDebug(
                "ApplovinMaxAdLoadWorker onRewardedVideoCompleted( ${ad?.adUnitId})",
                "karma_ad"
            )
            // Only a RewardedAdEventPost reports the completion. The rewarded flag is set either
            // way.
            rewarded = true
            (eventPost as? RewardedAdEventPost)?.reportRewardedCompleted(
                "max", ad?.adUnitId
            )
        }

    }
}
