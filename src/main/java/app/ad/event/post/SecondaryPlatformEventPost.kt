/*
 * Reports a successful ad request with an event type from EventFactory.adsRequestSuccess for the
 * platform, sending adType as the event name; it differs from PrimaryPlatformEventPost only in
 * that factory call.
 */
package app.ad.event.post

import app.event.report.EventFactory
import app.event.report.EventLogger
import com.symero.business.eventmanager.ReportEvent

class SecondaryPlatformEventPost : PlatformAdEventPost {

    override fun reportEvent(adType: String?, platform: String, placementId: String?) {

        EventLogger.sendEvent(
            ReportEvent(
                eventType = EventFactory.adsRequestSuccess(
                    platform = platform
                ),
                name = adType,
                placementId = placementId
            )
        )
    }
}
