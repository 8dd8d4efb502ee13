/*
 * Banner counterpart of AdPlatformFactory: facebook_banner and max_banner entries get a new loader
 * on each call, and any other entry throws UnsupportedOperationException.
 */
package app.ad.preload

import ad.platform.applovin.ApplovinMaxBannerAdLoadWorker
import app.ad.platform.facebook.FacebookBannerAd
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

class BannerAdFactory : AdFactory {
    /**
     * facebook_banner is checked first, so it wins if an entry matches both keys.
     */
    override fun createAd(activity: ActivityRef?, itemConfigInfo: AdItemConfig): AdLoader = when {
        itemConfigInfo.isTargetAd("facebook_banner") -> {
            FacebookBannerAd()
        }
        itemConfigInfo.isTargetAd("max_banner") -> {
            ApplovinMaxBannerAdLoadWorker()
        }
        else -> throw UnsupportedOperationException("Unsupported Banner ad platform,configInfo:\n$itemConfigInfo")
    }
}
