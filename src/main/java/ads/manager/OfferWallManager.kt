/*
 * Same shape as AdManager but for the offer wall: its helper builds loaders through
 * RewardedAdFactory, so only tapjoy entries load. It takes the offerWall list of the first stored
 * ads config, which is null when no config is stored. It exposes only preloading and the load
 * callback, with no pause, resume or destroy forwarding.
 */
package ads.manager

import app.ad.event.post.AdEventPost2
import app.ad.event.post.SecondaryPlatformEventPost
import app.ad.preload.AdFactory
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdHelperImpl
import app.ad.preload.AdResult
import app.ad.preload.RewardedAdFactory
import app.dao.meta.AppConfigs
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

class OfferWallManager : AdLoadCallback {

    private val eventHub: AdHelperImpl = AdHelperImpl()

    fun init() {
        setupFactories(RewardedAdFactory(), setOf(SecondaryPlatformEventPost(), AdEventPost2()))
        setupConfig(
            AppConfigs.getAdsConfigRepository().findFirst()
                ?.offerWall
        )
    }


    fun onCreate(activity: ActivityRef) {
        eventHub.preloadNextAd(activity)
    }

    fun setupFactories(factory: AdFactory, adEventPosts: Set<Any>) {
        eventHub.initialize(factory, adEventPosts)
    }

    fun setupConfig(configs: List<AdItemConfig>?) {
        eventHub.updateConfigs(configs)
    }

    override fun onAdLoaded(activity: ActivityRef?, abstractAd: AdResult) {
        eventHub.onAdLoaded(activity, abstractAd)
    }

    companion object {
        val instance = OfferWallManager()

        /**
         * Configures the shared instance once, right after it is assigned.
         */
        init {
            instance.init()
        }
    }
}
