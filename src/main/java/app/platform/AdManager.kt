/*
 * Every method forwards straight to IronSource's static API and adds no state, checks or thread
 * switching of its own.
 */
package app.platform

import android.app.Activity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout

/**
 * The one ad facade that screens and base classes call: rewarded videos, interstitials and banners
 * of the mediation SDK (ironSource), and the activity lifecycle it needs. Banners are
 * IronSourceBannerLayout views, placements ISBannerSize, failures IronSourceError.
 */
object AdManager {

    /**
     * These two receive the activity from its own pause and resume, so the SDK follows the
     * lifecycle.
     */
    fun onActivityPaused(activity: Activity) = IronSource.onPause(activity)

    fun onActivityResumed(activity: Activity) = IronSource.onResume(activity)

    fun isRewardedReady(): Boolean = IronSource.isRewardedVideoAvailable()

    /**
     * Nothing is checked here; callers ask isRewardedReady first. The same goes for
     * showInterstitial.
     */
    fun showRewarded() = IronSource.showRewardedVideo()

    fun isInterstitialReady(): Boolean = IronSource.isInterstitialReady()

    fun showInterstitial() = IronSource.showInterstitial()

    /**
     * The layout is only created here; it is passed to loadBanner to be filled.
     */
    fun createBanner(activity: Activity, placement: ISBannerSize): IronSourceBannerLayout =
        IronSource.createBanner(activity, placement)

    /**
     * The banner may be null here and is passed on as it is.
     */
    fun loadBanner(banner: IronSourceBannerLayout?) = IronSource.loadBanner(banner)

    fun destroyBanner(banner: IronSourceBannerLayout) = IronSource.destroyBanner(banner)
}
