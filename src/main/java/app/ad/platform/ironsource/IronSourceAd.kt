package app.ad.platform.ironsource

import app.ad.event.post.AdEventPost
import app.ad.preload.AbstractAdInfo
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.ad.preload.AdResult
import app.ad.preload.RewardedAd
import app.game.Analytics
import app.ui.base.ActivityRef
import com.ironsource.mediationsdk.IronSource
import com.symero.spi.model.AdItemConfig

/**
 * ironSource loads its rewarded video itself once initialised (StarMainActivity); loading here
 * only hands out the ready video, or fails when none is available yet.
 */
object IronSourceAd : AdLoader {
    override suspend fun load(
        itemConfigInfo: AdItemConfig,
        activity: ActivityRef,
        adEventPosts: Set<Any>,
        callback: AdLoadCallback
    ): AdResult {
        if (!itemConfigInfo.isTargetAd("ironsource")) {
            Analytics.logError("广告平台platform必须是ironsource", "karma_ad")
            throw IllegalArgumentException("ad placement id must is ironsource")
        }
        if (!IronSource.isRewardedVideoAvailable()) {
            throw AdErrorCode(-1)
        }
        val ad = IronSourceRewardedAd(adEventPosts.filterIsInstance<AdEventPost>().lastOrNull())
        ad.info.adPlacementId = itemConfigInfo.placementId
        return ad
    }

    private class IronSourceRewardedAd(private val eventPost: AdEventPost?) : RewardedAd {
        override val info: AbstractAdInfo = AbstractAdInfo("ironsource")

        override fun onActivityResume(activity: ActivityRef) {
            IronSource.onResume(activity)
        }

        override fun onActivityPause(activity: ActivityRef) {
            IronSource.onPause(activity)
        }

        override fun hasRewardedVideo(): Boolean = IronSource.isRewardedVideoAvailable()

        override fun show(activity: ActivityRef?) {
            eventPost?.reportPlayBegin(info.adPlatform, info.adPlacementId)
            IronSource.showRewardedVideo()
        }
    }
}
