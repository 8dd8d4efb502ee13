/*
 * Wraps a loaded MaxAdView banner in the InterstitialAd interface. The view lives in the shared
 * AbstractAdInfo, whose adObj the load worker sets once loading succeeds. Readiness is reported
 * through hasRewardedVideo, and the activity and show hooks do nothing here.
 */
package ad.platform.applovin

import app.ad.preload.AbstractAdInfo
import app.ad.preload.InterstitialAd
import app.game.Analytics
import app.ui.base.ActivityRef
import com.applovin.mediation.ads.MaxAdView

//appLovin  banner
class ApplovinMaxBannerAd : InterstitialAd {

  var adInfo= AbstractAdInfo("max_banner")

  override val info: AbstractAdInfo
    get() = adInfo


  override fun hasRewardedVideo(): Boolean {
    try {
      // Stays false until the load worker stores the view.
      return bannerView != null
    } catch (e: Exception) {
      Analytics.logError("banner_，跳过此次布局填充->thread = ${e.localizedMessage}","karma_bannerad")
    }
    return false
  }

  override fun onActivityPause(activity: ActivityRef) {

  }

  override fun onActivityResume(activity: ActivityRef) {

  }

  override fun show(activity: ActivityRef?) {

  }

  /**
   * The safe cast turns a null or non-MaxAdView adObj into null rather than throwing.
   */
  val bannerView get() = info.adObj as? MaxAdView

  override val mediationAdapterClassName: String
    get() = info.adPlatform

}
