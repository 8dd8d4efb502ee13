/*
 * Loads one AdColony rewarded interstitial for a placement and suspends the caller until the SDK
 * fills or refuses the request. It configures the SDK, picks the first listeners implementing
 * AdEventPost and RewardedAdEventPost, and installs a reward listener and an interstitial listener
 * whose callbacks keep firing after load returns. The filled interstitial is stored in the
 * returned AdColonyAd's info. Later play, click, reward and close callbacks report events and post
 * the reward outcome to that same AdColonyAd.
 */
package app.ad.platform.adcolony

import app.ad.event.post.AdEventPost
import app.ad.event.post.RewardedAdEventPost
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAppOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.adcolony.sdk.AdColonyZone
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AdColonyAdLoader: AdLoader {

	/**
	 * Throws IllegalArgumentException for a non-AdColony item and NullPointerException for a null
	 * or blank placement id before touching the SDK; otherwise returns the AdColonyAd once the
	 * request is filled.
	 */
	override suspend fun load(item: AdItemConfig, activity: ActivityRef, listeners:Set<Any>, callback: AdLoadCallback): AdResult {
		if (!item.isTargetAd("adcolony")) {
			Analytics.logError("广告平台platform必须是adcolonny", "karma_ad")
			throw IllegalArgumentException("ad placement id must is adcolonny")
		}
		// The placement id doubles as the zone id passed to configure and requestInterstitial.
		val key = item.placementId
		if (key.isNullOrBlank()) {
			Analytics.logError("广告id不能为空", "karma_ad")
			throw NullPointerException("ad placement id is null")
		}
		Analytics.logDebug("AdColonyAdLoadWorker suspendCoroutine befer", "karma_ad")
		// Created before the request so the listener closures can capture it and update it after
		// load has returned.
		val ad = AdColonyAd()
		// Resumed by onRequestFilled with the interstitial or by onRequestNotFilled with an
		// exception, which is rethrown from here.
		val result = suspendCancellableCoroutine { continuation: CancellableContinuation<AdColonyInterstitial?> ->
			Analytics.logDebug("AdColonyAdLoadWorker suspendCoroutine 1", "karma_ad")
			val appOptions = AdColonyAppOptions()
			appOptions.setGDPRRequired(true)
			appOptions.setGDPRConsentString("1")
			appOptions.setKeepScreenOn(true)
			// Configure runs on every load, each time with this placement's key as the only zone.
			AdColony.configure(activity, appOptions, "YOUR_ADCOLONY_APP_ID", key)
			// Set by the reward listener and read in onClosed; a reward counts only if it arrives
			// before the close callback.
			var reward: AdColonyReward?= null
			// Takes the first listener that implements AdEventPost, or null when none does; an
			// AdEventPost2 in the set is picked by both folds.
			val adEventPost:AdEventPost? = listeners.fold(mutableListOf<AdEventPost>()) { acc, it ->
				if (it is AdEventPost) {
					acc.add(it)
				}
				acc
			}.firstOrNull()
			val rewardedEventPost:RewardedAdEventPost? = listeners.fold(mutableListOf<RewardedAdEventPost>()) { acc, it ->
				if (it is RewardedAdEventPost) {
					acc.add(it)
				}
				acc
			}.firstOrNull()
			// Registered on the AdColony object itself rather than on this particular request.
			AdColony.setRewardListener(object : AdColonyRewardListener {
				override fun onReward(adReward: AdColonyReward?) {
					reward = adReward
					Analytics.logInfo("AdColonyAdLoadWorker setRewardListener($adReward)->ad = $ad", "karma_ad")
					// Completion is reported with the zone id carried by the reward, not the
					// requested key.
					rewardedEventPost?.reportRewardedCompleted("adcolony", adReward!!.zoneID)
				}
			})
			// The final null argument leaves the ad options unset.
			AdColony.requestInterstitial(key, object: AdColonyInterstitialListener() {
				override fun onAudioStarted(interstitial: AdColonyInterstitial?) {
					Analytics.logDebug("onAudioStarted($interstitial)", "karma_ad")
					adEventPost?.reportPlayBegin("adcolony", interstitial?.zoneID)
				}

				override fun onAudioStopped(interstitial: AdColonyInterstitial?) {
					Analytics.logDebug("onAudioStopped($interstitial)", "karma_ad")
				}

				override fun onClicked(interstitial: AdColonyInterstitial?) {
					super.onClicked(interstitial)
					Analytics.logDebug("onClicked($interstitial)", "karma_ad")
					adEventPost?.reportClick("adcolony", interstitial?.zoneID)
				}

				override fun onClosed(interstitial: AdColonyInterstitial?) {
					super.onClosed(interstitial)
					Analytics.logDebug("onClosed($interstitial)", "karma_ad")
					// On close the callback receives the same AdColonyAd again, then
					// rewardLiveData posts true when a reward was recorded and false otherwise.
					callback.onAdLoaded(activity, ad)
					ad.rewardLiveData.value = AdLiveDataEvent(reward != null)
					if (reward == null) {
						// the rewarded event post, when present, reports the cancellation
						rewardedEventPost?.reportRewardedCancel("adcolony", interstitial?.zoneID)
					}
				}

				override fun onExpiring(interstitial: AdColonyInterstitial?) {
					super.onExpiring(interstitial)
					Analytics.logDebug("onExpiring($interstitial)", "karma_ad")
				}

				override fun onIAPEvent(interstitial: AdColonyInterstitial?, productId: String?, engagementType: Int) {
					super.onIAPEvent(interstitial, productId, engagementType)
					Analytics.logDebug("onIAPEvent($interstitial,$productId,$engagementType)", "karma_ad")
				}

				override fun onLeftApplication(interstitial: AdColonyInterstitial?) {
					super.onLeftApplication(interstitial)
					Analytics.logDebug("onLeftApplication($interstitial)", "karma_ad")
				}

				override fun onOpened(interstitial: AdColonyInterstitial?) {
					super.onOpened(interstitial)
					Analytics.logDebug("AdColonyAdLoadWorker onOpened($interstitial)->ad = $ad", "karma_ad")
				}

				override fun onRequestFilled(interstitial: AdColonyInterstitial?) {
					Analytics.logInfo("AdColonyAdLoadWorker onRequestFilled($interstitial)->ad = $ad", "karma_ad")
					// The guard keeps a second fill, or a fill after cancellation, from resuming
					// the continuation again.
					if (continuation.isActive) {
						continuation.resume(interstitial)
					}
				}

				override fun onRequestNotFilled(zone: AdColonyZone?) {
					super.onRequestNotFilled(zone)
					// A null zone neither logs nor resumes, so only a non-null zone fails the
					// load.
					if (zone != null) {
						Analytics.logError("AdColonyAdLoadWorker onRequestNotFilled($zone)->ad = $ad", "karma_ad")
						if (continuation.isActive) {
							// The exception makes suspendCancellableCoroutine throw AdErrorCode
							// out of load.
							continuation.resumeWithException(AdErrorCode(-1))
						}
					}
				}
			}, null)
			// Logged right after the request is issued, before any listener callback has resumed
			// the coroutine.
			Analytics.logDebug("AdColonyAdLoadWorker suspendCoroutine 2", "karma_ad")
		}
		Analytics.logDebug("AdColonyAdLoadWorker suspendCoroutine after", "karma_ad")
		// Storing the interstitial in adObj is what lets AdColonyAd.ad, show and hasRewardedVideo
		// see it; a null result leaves show doing nothing and hasRewardedVideo returning false.
		ad.info.adObj = result
		ad.info.adPlacementId = key
		return ad
	}
}
