/*
 * Banner variant of AdEventPost that sends banner_ads_ events through EventLogger; only
 * impressions and clicks produce an event, while play error and play start calls send nothing.
 */
package app.ad.event.post

import app.event.report.EventLogger
import com.symero.business.eventmanager.ReportEvent

class BannerAdEventPost : AdEventPost {

	override fun reportImpression(platform: String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "banner_ads_impression",
				name = platform,
				placementId = placementId,
			)
		)
	}

	override fun reportPlayError(platform: String, placementId: String?) {

	}

	override fun reportPlayBegin(platform: String, placementId: String?) {

	}

	/**
	 * The click event carries no name, so the platform is not recorded.
	 */
	override fun reportClick(platform: String, placementId: String?) {
		EventLogger.sendEvent(
			ReportEvent(
				eventType = "banner_ads_click",
				placementId = placementId
			)
		)
	}
}
