package app.ad.platform.draratix

import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.game.Analytics
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

/**
 * Loader for "draratix" placements. The draratix SDK is not part of this build, so every load ends
 * as no fill and the preloader moves on to the next placement.
 */
class DraratixAd : AdLoader {
    override suspend fun load(
        itemConfigInfo: AdItemConfig,
        activity: ActivityRef,
        adEventPosts: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        if (!itemConfigInfo.isTargetAd("draratix")) {
            throw IllegalArgumentException("ad placement id must is draratix")
        }
        Analytics.logInfo("DraratixAd no fill(${itemConfigInfo.placementId})", "karma_ad")
        throw AdErrorCode(-1)
    }
}
