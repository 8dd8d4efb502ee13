/*
 * Receives the MoPub rewarded video callbacks for one load and routes them. Load success or
 * failure resumes the loader's suspended continuation at most once. Clicks and granted rewards are
 * reported through the optional event post. Closing the video notifies the load callback and
 * publishes the reward result on the ad's LiveData. The completion callback must arrive before the
 * close for the reward to be published as true.
 */
package app.ad.mopub

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import app.ad.event.post.AdEventPost
import app.ad.event.post.RewardedAdEventPost
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.ui.base.ActivityRef
import app.util.toDebugString
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RewardedVideoListener(
    private val continuation : CancellableContinuation<Any>,
    private val rewardedAd: MopubRewardedAd,
    private val callback: AdLoadCallback,
    private val activity: ActivityRef,
    private val placementId: String,
    private val eventPost: AdEventPost?
): MoPubRewardedVideoListener {

    /**
     * Stays false until a completion names this placement; the shown code never resets it, so a
     * later close on this listener republishes the last value.
     */
    private var rewarded: Boolean = false
    override fun onRewardedVideoClicked(adUnitId: String) {
        Analytics.logWarning("mopubAdLoadWorker onRewardedVideoClicked($adUnitId)->ad = $rewardedAd", "karma_ad")
        if(eventPost!=null){
            eventPost!!.reportClick("mopub",adUnitId)
        }
    }

    override fun onRewardedVideoClosed(adUnitId: String) {
        Analytics.logWarning("mopubAdLoadWorker onRewardedVideoClosed->ad = $rewardedAd", "karma_ad")
        // onAdLoaded fires on close rather than on load success, so the load callback hears of the
        // ad only after the video has been dismissed.
        this.callback.onAdLoaded(this.activity, this.rewardedAd)
        // Publishes rewarded as it stands, which is false when no completion for this placement
        // arrived before the close.
        rewardedAd.getAdResults().value = AdLiveDataEvent(rewarded)
    }

    override fun onRewardedVideoCompleted(
        adUnitIds: MutableSet<String>,
        reward: MoPubReward
    ) {
        Analytics.logDebug("mopubAdLoadWorker onRewardedVideoCompleted($adUnitIds,$reward)->ad = $rewardedAd", "karma_ad")
        // Completion may list several ad unit ids: with placementId "b", the set {"a","b"} sets
        // rewarded to true, while {"a"} sets it to false and overwrites any earlier true.
        rewarded = adUnitIds.contains(placementId)
        // A granted reward is reported only when eventPost is a RewardedAdEventPost.
        if(rewarded){
            (eventPost as? RewardedAdEventPost)?.reportRewardedCompleted("mopub",placementId)
        }
    }

    override fun onRewardedVideoLoadFailure(
        adUnitId: String,
        errorCode: MoPubErrorCode
    ) {
        Analytics.logInfo("mopubAdLoadWorker onRewardedVideoLoadFailure($adUnitId,${errorCode.toDebugString()})->ad = $rewardedAd", "karma_ad")
        // Skips resuming when the wait was already resumed or cancelled, since resuming a
        // continuation twice throws IllegalStateException; the first load outcome wins.
        if(continuation.isActive){
            // The loader rethrows this AdErrorCode, which carries the SDK's integer error code,
            // from its suspendCancellableCoroutine call.
            continuation.resumeWithException(AdErrorCode(errorCode.intCode))
        }
    }

    override fun onRewardedVideoLoadSuccess(adUnitId: String) {
        Analytics.logWarning("mopubAdLoadWorker onRewardedVideoLoadSuccess($adUnitId)->ad = $rewardedAd", "karma_ad")
        if(continuation.isActive){
            // The loader ignores the resumed value.
            continuation.resume(true)
        }
    }

    override fun onRewardedVideoPlaybackError(
        adUnitId: String,
        errorCode: MoPubErrorCode
    ) {
        // Playback errors are only logged: no callback, report or LiveData event follows from
        // them.
        Analytics.logInfo("mopubAdLoadWorker onRewardedVideoPlaybackError($adUnitId,${errorCode.toDebugString()})->ad = $rewardedAd", "karma_ad")
    }

    override fun onRewardedVideoStarted(adUnitId: String) {
        Analytics.logDebug("mopubAdLoadWorker onRewardedVideoStarted($adUnitId)->ad = $rewardedAd", "karma_ad")
    }


}
