package app.ad.platform.adcolony

import app.ad.event.post.AdEventPost
import app.ad.event.post.RewardedAdEventPost
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.event.AdLiveDataEvent
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig
import h.b.a.f_2
import h.b.a.j_2
import h.b.a.k_2
import h.b.a.l_2
import h.b.a.m_2
import h.b.a.n_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AdColonyAdLoader: AdLoader {

	/**
	 * Suspends until the request is filled or not filled, then returns the ad with its object and
	 * placement id set, or throws AdErrorCode(-1).
	 */
	override suspend fun load(item: AdItemConfig, activity: ActivityRef, listeners:Set<Any>, callback: AdLoadCallback): AdResult {
		// Fails fast when the item targets a platform other than adcolony.
		if (!item.isTargetAd("adcolony")) {
			logFatal("广告平台platform必须是adcolonny", "karma_ad")
			throw IllegalArgumentException("ad placement id must is adcolonny")
		}
		val key = item.placementId
		// Null, empty and whitespace-only placement ids all throw before any request is made.
		if (key.isNullOrBlank()) {
			logFatal("广告id不能为空", "karma_ad")
			throw NullPointerException("ad placement id is null")
		}
		logVerbose("AdColonyAdLoadWorker suspendCoroutine befer", "karma_ad")
		// Created before the request so the callbacks below can log it and pass it to onAdLoaded.
		val ad = AdColonyAd()
		val result = suspendCancellableCoroutine { continuation: CancellableContinuation<j_2?> ->
			logVerbose("AdColonyAdLoadWorker suspendCoroutine 1", "karma_ad")
			val appOptions = f_2()
			appOptions.o(true)
			appOptions.m("1")
			appOptions.n(true)
			h.b.a.a.k(activity, appOptions, "YOUR_ADCOLONY_APP_ID", key)
			var reward: l_2?= null
			// Takes the first listener of each type and ignores the rest; with no match the result
			// is null and those reports are skipped.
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
			// reward keeps the last reward received; onClosed treats non-null as completed and
			// null as cancelled.
			h.b.a.a.t(object : m_2 {
				override fun onReward(adReward: l_2?) {
					reward = adReward
					logNotice("AdColonyAdLoadWorker setRewardListener($adReward)->ad = $ad", "karma_ad")
					rewardedEventPost?.reportRewardedCompleted("adcolony", adReward!!.a())
				}
			})
			h.b.a.a.r(key, object: k_2() {
				override fun onAudioStarted(interstitial: j_2?) {
					logVerbose("onAudioStarted($interstitial)", "karma_ad")
					adEventPost?.reportPlayBegin("adcolony", interstitial?.s())
				}

				override fun onAudioStopped(interstitial: j_2?) {
					logVerbose("onAudioStopped($interstitial)", "karma_ad")
				}

				override fun onClicked(interstitial: j_2?) {
					super.onClicked(interstitial)
					logVerbose("onClicked($interstitial)", "karma_ad")
					adEventPost?.reportClick("adcolony", interstitial?.s())
				}

				override fun onClosed(interstitial: j_2?) {
					super.onClosed(interstitial)
					logVerbose("onClosed($interstitial)", "karma_ad")
					// onAdLoaded runs when the ad closes, not when the request is filled.
					callback.onAdLoaded(activity, ad)
					// Emits true only if onReward ran before this close.
					ad.rewardLiveData.u(AdLiveDataEvent(reward != null))
					if (reward == null) {
						// the ad event post is expected to handle rewarded events too
						(adEventPost as RewardedAdEventPost).reportRewardedCancel("adcolony", interstitial?.s())
					}
				}

				override fun onExpiring(interstitial: j_2?) {
					super.onExpiring(interstitial)
					logVerbose("onExpiring($interstitial)", "karma_ad")
				}

				override fun onIAPEvent(interstitial: j_2?, productId: String?, engagementType: Int) {
					super.onIAPEvent(interstitial, productId, engagementType)
					logVerbose("onIAPEvent($interstitial,$productId,$engagementType)", "karma_ad")
				}

				override fun onLeftApplication(interstitial: j_2?) {
					super.onLeftApplication(interstitial)
					logVerbose("onLeftApplication($interstitial)", "karma_ad")
				}

				override fun onOpened(interstitial: j_2?) {
					super.onOpened(interstitial)
					logVerbose("AdColonyAdLoadWorker onOpened($interstitial)->ad = $ad", "karma_ad")
				}

				override fun onRequestFilled(interstitial: j_2?) {
					logNotice("AdColonyAdLoadWorker onRequestFilled($interstitial)->ad = $ad", "karma_ad")
					// Prevents a second resume, which would throw, and any resume after the
					// coroutine was cancelled.
					if (continuation.isActive) {
						continuation.resume(interstitial)
					}
				}

				override fun onRequestNotFilled(zone: n_2?) {
					super.onRequestNotFilled(zone)
					// With a null zone this callback does not resume the coroutine.
					if (zone != null) {
						logFatal("AdColonyAdLoadWorker onRequestNotFilled($zone)->ad = $ad", "karma_ad")
						if (continuation.isActive) {
							continuation.resumeWithException(AdErrorCode(-1))
						}
					}
				}
			}, null)
			logVerbose("AdColonyAdLoadWorker suspendCoroutine 2", "karma_ad")
		}
		logVerbose("AdColonyAdLoadWorker suspendCoroutine after", "karma_ad")
		// Stored in info so AdColonyAd.show and hasRewardedVideo can read it back through
		// info.adObj.
		ad.info.adObj = result
		ad.info.adPlacementId = key
		return ad
	}
}
