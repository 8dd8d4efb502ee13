/*
 * Loads a Unity rewarded ad for one placement: it checks the config, creates a UnityRewardAd,
 * registers a placement listener with UnityAdsManager and returns the ad at once, so the outcome
 * arrives later through the listener. The listener captures the ad, the first AdEventPost from
 * args and the callback, and uses them in each of its callbacks. When the matching placement
 * finishes, it reports a completed reward if there is one, calls callback.onAdLoaded and posts an
 * AdLiveDataEvent to the ad's resultLiveData.
 */
package ad.unity

import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.ad.preload.UnityAdsManager
import app.ad.preload.UnityAdsPlacementListener
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.ui.base.ActivityRef
import app.util.toDebugString
import app.ad.event.post.RewardedAdEventPost
import app.ad.event.post.AdEventPost
import com.symero.spi.model.AdItemConfig
import com.unity3d.ads.UnityAds

object UnityAdLoader : AdLoader {
    override suspend fun load(
        config: AdItemConfig,
        activity: ActivityRef,
        args: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        // require throws IllegalArgumentException with the lambda's message, so the debug log in
        // the lambda only runs when the platform check fails.
        require(config.isTargetAd("unityads")) {
            Analytics.logDebug("广告平台platform必须是unintyads", "karma_ad");
            "ad platform must is unintyads"
        }


        val adPlacementId = config.placementId

        // A null, empty or whitespace-only placement id stops the load with NullPointerException
        // before any listener is registered.
        if (adPlacementId.isNullOrBlank()) {
            Analytics.logDebug("广告id不能为空", "karma_ad");
            throw NullPointerException("ad placement id is null")
        }

        // Only the first AdEventPost in args is used for reporting; when there is none, the safe
        // calls below skip all reporting.
        val adParams = args.filterIsInstance<AdEventPost>()
        val adParamsReward = adParams.firstOrNull()
        val ad = UnityRewardAd()
        // The placement id is stored on the ad so that hasRewardedVideo can ask Unity whether that
        // placement is ready.
        ad.info.adPlacementId = adPlacementId
        UnityAdsManager
            .registerListener(activity, object : UnityAdsPlacementListener(adPlacementId) {
                override fun onUnityAdsReady(targetPlacementId: String?) {
                    Analytics.logWarning("UnityAdLoadWorker onUnityAdsReady(${targetPlacementId})->ad = $ad", "karma_ad");
                    if (targetPlacementId.isNullOrBlank()) {
                        Analytics.logDebug("UnityAdLoadWorker onUnityAdsReady(${targetPlacementId},${ad.toDebugString()})->targetPlacementId不能为空", "karma_ad");
                        return
                    }

                    // The comparison ignores case, and a mismatch is only logged; this callback
                    // changes no state either way.
                    if (!targetPlacementId.equals(adPlacementId, true)) {
                        Analytics.logError("UnityAdLoadWorker onUnityAdsReady(${targetPlacementId},${ad.toDebugString()})->targetPlacementId($targetPlacementId)不等于回调参数中的placementId跳过", "karma_ad");
                    }
                }

                override fun onUnityAdsStart(targetPlacementId: String) {
                    Analytics.logWarning("UnityAdLoadWorker onUnityAdsStart($targetPlacementId)->ad = $ad", "karma_ad");

                    // Play begin is reported only for this loader's placement, matched
                    // case-insensitively.
                    if (targetPlacementId.equals(adPlacementId, true)) {
                        adParamsReward?.reportPlayBegin("unityads", targetPlacementId)
                    }
                }

                override fun onUnityAdsFinish(
                    targetPlacementId: String?,
                    fs: UnityAds.FinishState?
                ) {
                    Analytics.logWarning("UnityAdLoadWorker onUnityAdsFinish($targetPlacementId,$fs)->ad = $ad", "karma_ad");

                    if (targetPlacementId.isNullOrBlank()) {
                        Analytics.logDebug("UnityAdLoadWorker onUnityAdsFinish($adPlacementId,${ad.toDebugString()})->targetPlacementId不能为空", "karma_ad");
                        return
                    }

                    // Finish events for other placements return here, so they never touch this ad,
                    // the callback or the live data.
                    if (!targetPlacementId.equals(adPlacementId, true)) {
                        Analytics.logError("UnityAdLoadWorker onUnityAdsFinish($adPlacementId,${ad.toDebugString()})->targetPlacementId($targetPlacementId)不等于回调参数中的placementId跳过", "karma_ad");
                        return
                    }
                    var unfilled = false
                    // Only COMPLETED sets the flag and reports the reward, and the reward is
                    // reported only when the post is a RewardedAdEventPost; SKIPPED, ERROR and
                    // null leave it false, so a skipped video posts AdLiveDataEvent(false).
                    when (fs) {
                        UnityAds.FinishState.SKIPPED -> {}

                        UnityAds.FinishState.ERROR -> {}

                        UnityAds.FinishState.COMPLETED -> {
                            unfilled = true
                            (adParamsReward as? RewardedAdEventPost)?.reportRewardedCompleted(
                                "unityads",
                                targetPlacementId
                            )
                        }

                        else -> {}
                    }
                    // The callback is notified before the live data is set, and setting value this
                    // way is only allowed on the main thread.
                    callback.onAdLoaded(activity, ad)
                    ad.resultLiveData.value = AdLiveDataEvent(unfilled)
                }

                // Errors are only logged: neither the callback nor the live data is updated.
                override fun onUnityAdsError(e: UnityAds.UnityAdsError?, msg: String?) {
                    Analytics.logDebug("UnityAdLoadWorker onUnityAdsError($e,$msg)->ad = $ad", "karma_ad");

                }
            })
        return ad
    }
}
