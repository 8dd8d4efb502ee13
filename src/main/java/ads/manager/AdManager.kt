/*
 * Single shared front for the general ad pool: it binds an AdHelperImpl to AdPlatformFactory, two
 * event posters and the all list of the first stored ads config. It then forwards lifecycle calls
 * and load results to that helper, which keeps all the state. Callers use AdManager.instance,
 * which is set up once when the companion is first touched.
 */
package ads.manager

import app.ad.event.post.AdEventPost2
import app.ad.event.post.SecondaryPlatformEventPost
import app.ad.preload.AdFactory
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdPlatformFactory
import app.ad.preload.AdHelperImpl
import app.ad.preload.AdResult
import app.dao.meta.AppConfigs
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

class AdManager : AdLoadCallback {

    private val eventHub: AdHelperImpl = AdHelperImpl()

    fun init() {
        setupFactories(AdPlatformFactory(), setOf(SecondaryPlatformEventPost(), AdEventPost2()))
        setupConfig(
            AppConfigs.getAdsConfigRepository().findFirst()
                ?.all
        )
    }


    /**
     * Answers with the helper's ready placement ids, or an empty list when the helper returns
     * null.
     */
    fun getPlatformNames(activity: ActivityRef, isRewardedVideo: Boolean): List<String> = eventHub.getReadyPlacementIds(
        activity,
        isRewardedVideo
    ) ?: emptyList()

    fun onDestroy(activity: ActivityRef) {
        eventHub.destroyRewardedAds(activity)
    }

    fun onPause(activity: ActivityRef) {
        eventHub.pauseAds(activity)
    }


    fun onResume(activity: ActivityRef) {
        eventHub.resumeAds(activity)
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
        val instance = AdManager()

        /**
         * Runs after instance is assigned, because companion initializers run top to bottom; if
         * the two were swapped, init() would be called on null.
         */
        init {
            instance.init()
        }
    }
}
