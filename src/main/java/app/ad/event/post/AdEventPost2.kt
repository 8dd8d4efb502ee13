/*
 * Turns each ad callback into one ReportEvent sent through EventLogger, with a fixed ads_ event
 * type per method, the platform as name and the placement id passed through unchanged.
 */
package app.ad.event.post

import app.event.report.EventLogger
import com.symero.business.eventmanager.ReportEvent

/**
 * Implements both interfaces, so the loaders also report rewards and cancellations through it.
 */
class AdEventPost2 : AdEventPost, RewardedAdEventPost {

	override fun reportImpression(platform:String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "ads_impression",
				name = platform,
				placementId = placementId
			)
		)
	}

	/**
	 * The AdColony loader sends this from its reward listener, with the reward's zone id as the
	 * placement.
	 */
	override fun reportRewardedCompleted(platform:String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "ads_rewarded_completed",
				name = platform,
				placementId = placementId
			)
		)
	}

	override fun reportPlayError(platform:String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "ads_play_error",
				name = platform,
				placementId = placementId
			)
		)
	}

	/**
	 * Unlike the other methods, the click event is sent without a name, so the platform argument
	 * is dropped.
	 */
	override fun reportClick(platform:String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "ads_click",
				placementId = placementId
			)
		)
	}

	/**
	 * The AdColony loader sends this only when an ad closes without a recorded reward.
	 */
	override fun reportRewardedCancel(platform: String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "ads_rewarded_cancel",
				name = platform,
				placementId = placementId
			)
		)
	}

	override fun reportPlayBegin(platform: String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "ads_play_begin",
				name = platform,
				placementId = placementId
			)
		)
	}
}
