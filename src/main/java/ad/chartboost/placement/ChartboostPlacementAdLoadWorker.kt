/*
 * Loads a Chartboost rewarded video for one placement as a suspending call and then relays that
 * placement's playback events. load checks the config and registers a per-placement
 * RewardedVideoDelegate in the shared delegates map. It then installs the single dispatcher as
 * Chartboost's delegate and suspends until the ad is already available, cached or failed. The
 * dispatcher routes each SDK callback by location to the registered delegate, which checks the
 * location again through dispatchLocationCheck. The rewarded flag is shared by one worker's
 * delegates: didCompleteRewardedVideo sets it and didDismissRewardedVideo publishes and clears it,
 * so completion must arrive before dismissal to count.
 */
package ad.chartboost.placement

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError
import com.symero.ad.adload.AdMutableLiveData
import com.symero.spi.model.AdItemConfig
import app.ad.event.post.RewardedAdEventPost
import app.ad.event.post.AdEventPost
import app.ad.preload.AdErrorMessage
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.ad.preload.ChartboostRewardedAd
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.ui.base.ActivityRef
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * One worker may run several loads, and they all share its rewarded flag; delegates and dispatcher
 * live in the companion, so every worker shares them.
 */
class ChartboostPlacementAdLoadWorker : AdLoader {
    /**
     * Set true by a completed video, then read and reset on dismissal; false at dismissal means
     * the closed ad earns no reward.
     */
    private var rewarded = false

    /**
     * Returns the ad only after the continuation resumes with true. A load failure comes out of
     * this call as an AdErrorMessage exception, and cancelling the calling coroutine abandons the
     * wait.
     */
    override suspend fun load(
        placement: AdItemConfig,
        activity: ActivityRef,
        args: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        // Both checks run before any SDK call, so a bad config throws without touching the
        // delegate map or the SDK delegate.
        if (!placement.isTargetAd("chartboost")) {
            Analytics.logError("广告平台platform必须是chartboost", "studio_ad")
            throw IllegalArgumentException("ad placement id must is chartboost")
        }
        val placementId = placement.placementId
        if (placementId.isNullOrBlank()) {
            Analytics.logError("广告id不能为空", "studio_ad")
            throw NullPointerException("ad placement id is null")
        }
        Analytics.logDebug("ChartboostPlacementAdLoadWorker suspendCoroutine befer", "studio_ad")
        // Only the first AdEventPost in args is used; with none, the click, error and reward
        // reports below are skipped.
        val eventPost = args.filterIsInstance<AdEventPost>().firstOrNull()
        //创建一个广告对象
        val ad = ChartboostRewardedAd()
        ad.info.adPlacementId = placementId
        suspendCancellableCoroutine<Boolean> { continuation ->
            Analytics.logDebug("ChartboostPlacementAdLoadWorker suspendCoroutine 1", "studio_ad")
            val listener = RewardedVideoDelegate(
                continuation, this@ChartboostPlacementAdLoadWorker,
                ad, placementId, eventPost,
                callback, activity
            )
            // Chartboost takes one delegate for all locations: the dispatcher hands each callback
            // to the delegate of its location's latest load, so loads of other placements keep theirs.
            delegates[placementId] = listener
            Chartboost.setDelegate(dispatcher)
            // An ad already available for this location resumes at once without calling
            // cacheRewardedVideo; if the continuation is no longer active, execution falls through
            // and caches anyway.
            if (ad.hasRewardedVideo()) {
                Analytics.logDebug(
                    "ChartboostPlacementAdLoadWorker Chartboost.showRewardedVideo($placementId) = true,直接返回",
                    "studio_ad"
                )
                if (continuation.isActive) {
                    continuation.resume(true)
                    return@suspendCancellableCoroutine
                }
            }
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker Chartboost.showRewardedVideo($placementId) = false,开始加载广告",
                "studio_ad"
            )
            // From here the coroutine stays suspended until the dispatcher delivers
            // didCacheRewardedVideo or didFailToLoadRewardedVideo for this placementId.
            Chartboost.cacheRewardedVideo(placementId)
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker 手动调用Chartboost.cacheRewardedVideo($placementId),等待异步结果",
                "studio_ad"
            )
            Analytics.logDebug("ChartboostPlacementAdLoadWorker suspendCoroutine 2", "studio_ad")
        }.also {
            Analytics.logDebug("ChartboostPlacementAdLoadWorker suspendCoroutine after", "studio_ad")
        }
        // The Boolean result is discarded: reaching this line means the ad loaded, because a
        // failure resumes with an exception instead.
        return ad
    }

    /**
     * Bound to one load: it holds that load's continuation, ad and reporting targets, and acts
     * only on callbacks whose location equals its placementId.
     */
    private class RewardedVideoDelegate(
        private val continuation: CancellableContinuation<Boolean>,
        private val worker: ChartboostPlacementAdLoadWorker,
        private val rewardedAd: ChartboostRewardedAd,
        private val placementId: String,
        private val eventPost: AdEventPost?,
        private val callback: AdLoadCallback,
        private val activity: ActivityRef
    ) : ChartboostDelegate() {
        override fun didCacheRewardedVideo(location: String?) {
            super.didCacheRewardedVideo(location)
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker didCacheRewardedVideo($location)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
            location?.let {
                worker.dispatchLocationCheck(it, placementId) {
                    // Keeps a repeated cache callback for this location from resuming a
                    // continuation that already resumed or was cancelled; resuming twice would
                    // throw IllegalStateException.
                    if (continuation.isActive) {
                        Analytics.logDebug(
                            "ChartboostPlacementAdLoadWorker didCacheRewardedVideo($location)->加载广告成功->ad = $rewardedAd,listener = $this",
                            "studio_ad"
                        )
                        continuation.resume(true)
                    }
                }
            }
        }

        override fun didClickRewardedVideo(location: String?) {
            super.didClickRewardedVideo(location)
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker didClickRewardedVideo($location)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
            location?.let {
                worker.dispatchLocationCheck(it, placementId) {
                    eventPost?.reportClick("chartboost", placementId)
                }
            }
        }

        override fun didCloseRewardedVideo(location: String?) {
            super.didCloseRewardedVideo(location)
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker didCloseRewardedVideo($location)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
            location?.let {
                // Close only calls redispatchPending on the ad's live data; the reward value
                // itself is posted later, on dismissal.
                worker.dispatchLocationCheck(it, placementId) {
                    (rewardedAd.liveData as AdMutableLiveData<AdLiveDataEvent<Boolean>>).redispatchPending()
                    Analytics.logDebug(
                        "ChartboostPlacementAdLoadWorker (rewardCloseActionAdLive as AdMutableLiveData).update()->ad = $rewardedAd,listener = $this",
                        "studio_ad"
                    )
                }
            }
        }

        override fun didCompleteRewardedVideo(location: String?, reward: Int) {
            super.didCompleteRewardedVideo(location, reward)
            location?.let {
                worker.dispatchLocationCheck(it, placementId) {
                    // Stored on the worker so the dismiss callback can read it. For example,
                    // complete then dismiss posts AdLiveDataEvent(true), while dismiss alone posts
                    // false.
                    worker.rewarded = true
                    (eventPost as? RewardedAdEventPost)?.reportRewardedCompleted(
                        "chartboost",
                        placementId
                    )
                    Analytics.logDebug(
                        "ChartboostPlacementAdLoadWorker didCompleteRewardedVideo($location,$reward)->ad = $rewardedAd,listener = $this",
                        "studio_ad"
                    )
                }
            }
        }

        override fun didDismissRewardedVideo(location: String?) {
            super.didDismissRewardedVideo(location)
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker didDismissRewardedVideo($location)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
            location?.let {
                // onAdLoaded is called on dismissal, not when load resumes, so the callback hears
                // of the ad only after it was shown and closed.
                worker.dispatchLocationCheck(it, placementId) {
                    callback.onAdLoaded(activity,rewardedAd)
                    (rewardedAd.liveData as AdMutableLiveData<AdLiveDataEvent<Boolean>>).setValueOrDefer(AdLiveDataEvent(worker.rewarded),true)
                    Analytics.logDebug(
                        "ChartboostPlacementAdLoadWorker (rewardCloseActionAdLive as AdMutableLiveData).setValue(LiveDataEvent(${worker.rewarded}),true)->ad = $this",
                        "studio_ad"
                    )
                    // Reset after posting, so the next show on this worker starts unrewarded.
                    worker.rewarded = false
                }
            }
        }

        /**
         * The dispatcher does not forward this callback or any of the ones below it, so through
         * the dispatcher they keep the SDK's default behaviour.
         */
        override fun didDisplayRewardedVideo(location: String?) {
            super.didDisplayRewardedVideo(location)
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker didDisplayRewardedVideo($location)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
        }

        override fun didFailToLoadRewardedVideo(
            location: String?,
            error: CBError.CBImpressionError?
        ) {
            super.didFailToLoadRewardedVideo(location, error)
            Analytics.logError(
                "ChartboostPlacementAdLoadWorker didFailToLoadRewardedVideo($location,$error)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
            location?.let {
                // The play error is reported even when the continuation is no longer active. The
                // exception message is the SDK error's text, or an empty string when error is
                // null.
                worker.dispatchLocationCheck(it, placementId) {
                    eventPost?.reportPlayError("chartboost", placementId)
                    if (continuation.isActive) {
                        continuation.resumeWithException(AdErrorMessage(error?.toString() ?: ""))
                    }
                }
            }
        }

        override fun didFailToRecordClick(location: String?, error: CBError.CBClickError?) {
            super.didFailToRecordClick(location, error)
            Analytics.logInfo(
                "ChartboostPlacementAdLoadWorker didFailToRecordClick($location,$error)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
        }

        override fun didInitialize() {
            super.didInitialize()
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker didInitialize->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
        }

        override fun shouldDisplayRewardedVideo(location: String?): Boolean {
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker shouldDisplayRewardedVideo($location)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
            return super.shouldDisplayRewardedVideo(location)
        }

        override fun willDisplayVideo(location: String?) {
            super.willDisplayVideo(location)
            Analytics.logDebug(
                "ChartboostPlacementAdLoadWorker willDisplayVideo($location)->ad = $rewardedAd,listener = $this",
                "studio_ad"
            )
        }
    }

    companion object {
        /**
         * Keyed by placement id, so a new load of the same placement replaces the earlier
         * delegate, and the earlier delegate's continuation then gets no callbacks through the
         * dispatcher. Entries are only added, never removed.
         */
        private val delegates = HashMap<String, ChartboostDelegate>()

        /**
         * Forwards six rewarded-video callbacks by location; a null or unregistered location finds
         * no delegate and is dropped. Example: with loads for A and B pending,
         * didCacheRewardedVideo(B) reaches only B's delegate and resumes only B's load.
         */
        private val dispatcher = object : ChartboostDelegate() {
            override fun didCacheRewardedVideo(location: String?) {
                delegates[location]?.didCacheRewardedVideo(location)
            }

            override fun didClickRewardedVideo(location: String?) {
                delegates[location]?.didClickRewardedVideo(location)
            }

            override fun didCloseRewardedVideo(location: String?) {
                delegates[location]?.didCloseRewardedVideo(location)
            }

            override fun didCompleteRewardedVideo(location: String?, reward: Int) {
                delegates[location]?.didCompleteRewardedVideo(location, reward)
            }

            override fun didDismissRewardedVideo(location: String?) {
                delegates[location]?.didDismissRewardedVideo(location)
            }

            override fun didFailToLoadRewardedVideo(location: String?, error: CBError.CBImpressionError?) {
                delegates[location]?.didFailToLoadRewardedVideo(location, error)
            }
        }
    }

    /**
     * Runs action only when the SDK location equals the delegate's placement id; a mismatch is
     * logged at info level and otherwise ignored.
     */
    private fun dispatchLocationCheck(
        location: String,
        targetPlacement: String,
        action: () -> Unit
    ) {
        run {
            if (location == targetPlacement) {
                action()
            } else {
                Analytics.logInfo(
                    "ChartboostPlacementAdLoadWorker location = $location,targetPlacement=$targetPlacement",
                    "studio_ad"
                )
            }
        }
    }
}
