/*
 * Loads a MoPub rewarded video for one placement and suspends until the SDK reports whether the
 * load worked. It first checks that the config targets mopub and has a non-blank placement id. It
 * then polls until the SDK is initialized and creates a MopubRewardedAd. Before the load request,
 * it registers a RewardedVideoListener, which resumes the suspended call once the SDK answers and
 * drives the later click, reward and close handling.
 */
package app.ad.mopub

import com.symero.spi.model.AdItemConfig
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubRewardedVideos
import app.ad.event.post.AdEventPost
import app.ad.event.post.PlatformAdEventPost
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.game.Analytics
import app.ui.base.ActivityRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

object MopubAdLoadWorker : AdLoader {

    override suspend fun load(
        config: AdItemConfig,
        activity: ActivityRef,
        events: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        // Both checks throw rather than return an AdResult, so a caller must handle exceptions for
        // a misrouted or incomplete config.
        if (!config.isTargetAd("mopub")) {
            Analytics.logInfo("广告平台platform必须是mopub", "karma_ad")
            throw IllegalArgumentException("ad placement id must is mopub")
        }
        val adPlaceId = config.placementId
        //验证广告id是否为空
        if (adPlaceId.isNullOrBlank()) {
            Analytics.logInfo("广告id不能为空", "karma_ad")
            throw NullPointerException("ad placement id is null")
        }
        Analytics.logDebug("mopubAdLoadWorker suspendCoroutine befer", "karma_ad")
        //广联未初始化成功时等待初始化成功
        while (!MoPub.isSdkInitialized()){
            // Polls every 50 ms with no upper bound; delay is cancellable, so cancelling the
            // caller's coroutine is the only way out if the SDK never initializes.
            delay(50)
        }
        val ppost = events.filterIsInstance<PlatformAdEventPost>().firstOrNull()
        // Only the first post of each type in the set is used, and epost is null when none
        // matches; the listener then skips click and reward reporting.
        val epost = events.filterIsInstance<AdEventPost>().firstOrNull()

        val ad = MopubRewardedAd()
        ad.info.adPlacementId = adPlaceId
        // The load outcome only resumes the wait; a failure is rethrown here, the ad itself is returned
        suspendCancellableCoroutine<Any> { ctn->
            Analytics.logDebug("mopubAdLoadWorker suspendCoroutine 1", "karma_ad")
            //设置监听
            MoPubRewardedVideos.setRewardedVideoListener(
                RewardedVideoListener(ctn, ad, callback, activity,adPlaceId,epost)
            )
            // The listener is registered on the SDK-wide MoPubRewardedVideos object before the
            // load starts, so a load outcome cannot arrive before it is in place.
            MoPubRewardedVideos.loadRewardedVideo(adPlaceId)
            Analytics.logDebug("mopubAdLoadWorker suspendCoroutine 2", "karma_ad")
        }
        Analytics.logDebug("mopubAdLoadWorker suspendCoroutine after", "karma_ad")
        // Reached only after a load success resumes the wait; callback.onAdLoaded is not called
        // here but later, when the video is closed.
        return ad
    }
}
