/*
 * Wraps an AdHelperImpl delegate for banner ads. Construction initializes it with a banner factory
 * and two event posters, then hands it the banner configs from the stored ads config. After that,
 * bindActivity asks it to preload for an activity, and loaded ads are passed straight through to
 * it. It implements LifecycleObserver but declares no lifecycle callbacks of its own.
 */
package com.symero.ad

import androidx.lifecycle.LifecycleObserver
import com.symero.spi.model.AdItemConfig
import com.symero.spi.model.AdsConfigModel
import app.ui.base.ActivityRef
import app.ad.preload.AdFactory
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdHelperImpl
import app.ad.preload.AdResult
import app.ad.preload.BannerAdFactory
import app.ad.event.post.PrimaryPlatformEventPost
import app.ad.event.post.BannerAdEventPost
import app.dao.meta.AppConfigs
import java.util.LinkedHashSet

class SmartAdBannerManager : AdLoadCallback, LifecycleObserver {
    private val bannerDelegate = AdHelperImpl()

    init {
        // 初始化配置 Banner 广告预加载工厂
        val bannerFactory = BannerAdFactory()
        // The delegate is initialized before configs are set; the LinkedHashSet keeps the
        // primary-platform poster ahead of the banner poster when iterated.
        configureEventPosts(bannerFactory, LinkedHashSet<Any>().apply {
            add(PrimaryPlatformEventPost())
            add(BannerAdEventPost())
        })
        // With no stored ads config, or no banner entry in it, null is passed on as the config
        // list.
        val adsConfig = AppConfigs.getAdsConfigRepository().findFirst() as AdsConfigModel?
        val bannerConfigs = adsConfig?.banner
        setBannerConfigs(bannerConfigs)
    }

    /**
     * Forwards each loaded ad, with its activity, to the delegate unchanged.
     */
    override fun onAdLoaded(
            activity: ActivityRef?,
            abstractAd: AdResult
    ) {
        bannerDelegate.onAdLoaded(activity, abstractAd)
    }

    fun bindActivity(activity: ActivityRef) {
        bannerDelegate.preloadNextAd(activity)
    }

    fun configureEventPosts(
            factory: AdFactory,
            adEventPosts: Set<Any>
    ) {
        bannerDelegate.initialize(factory, adEventPosts)
    }

    fun setBannerConfigs(adConfigs: List<AdItemConfig>?) {
        bannerDelegate.updateConfigs(adConfigs)
    }

}
