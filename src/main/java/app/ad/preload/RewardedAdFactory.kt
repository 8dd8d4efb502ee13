/*
 * Offer-wall factory: only tapjoy entries get a new TapjoyOfferWallAdLoadWorker, and every other
 * entry throws UnsupportedOperationException with the config in its message.
 */
package app.ad.preload

import app.tapjoy.ad.TapjoyOfferWallAdLoadWorker
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

class RewardedAdFactory : AdFactory {
    override fun createAd(activity: ActivityRef?, itemConfigInfo: AdItemConfig): AdLoader = when {
        itemConfigInfo.isTargetAd("tapjoy") -> {
            TapjoyOfferWallAdLoadWorker()
        }
        else -> throw UnsupportedOperationException("Unsupported Rewarded ad platform,configInfo:\n$itemConfigInfo")
    }
}
