/*
 * Reports a successful ad request under an event type that EventFactory.bannerAdsRequestSuccess
 * builds from the platform, with adType sent as the event name and the placement id attached.
 */
package app.ad.event.post

import app.event.report.EventFactory
import app.event.report.EventLogger
import com.symero.business.eventmanager.ReportEvent

class PrimaryPlatformEventPost : PlatformAdEventPost {

    override fun reportEvent(adType: String?, platform: String, placementId: String?) {
        EventLogger.sendEvent(
            ReportEvent(
                eventType = EventFactory.bannerAdsRequestSuccess(
                    platform = platform
                ),
                name = adType,
                placementId = placementId,
            )
        )
    }
}
