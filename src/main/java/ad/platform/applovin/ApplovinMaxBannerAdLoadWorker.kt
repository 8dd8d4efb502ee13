/*
 * Loads a MaxAdView banner and suspends until the listener reports the outcome. It then returns an
 * ApplovinMaxBannerAd holder whose adObj is that view. Inputs are checked first: the config must
 * target max_banner, the placement id must not be blank, and params must contain an AdEventPost.
 * If loading fails, the listener's AdErrorCode is thrown out of load and no holder is returned.
 */
package ad.platform.applovin

import android.widget.FrameLayout
import app.ad.event.post.AdEventPost
import app.ad.preload.AdResult
import app.ad.preload.AdLoadCallback
import app.ad.preload.AdLoader
import app.game.Analytics
import app.ui.base.ActivityRef
import com.applovin.mediation.ads.MaxAdView
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.suspendCancellableCoroutine

//appLovin  banner
class ApplovinMaxBannerAdLoadWorker : AdLoader {

  override suspend fun load(
    adItemConfig: AdItemConfig,
    activity: ActivityRef,
    params: Set<Any>,
    adHelper: AdLoadCallback
  ): AdResult {
    if(!adItemConfig.isTargetAd("max_banner")){
      Analytics.logInfo("广告平台platform必须是max_banner", "karma_ad")
      throw java.lang.IllegalArgumentException("ad placement id must is max_banner")
    }

    val placementId = adItemConfig.placementId


    if(placementId.isNullOrBlank()){
      Analytics.logInfo("广告id不能为空", "karma_ad")
      throw java.lang.NullPointerException("ad placement id is null")
    }

    // first() throws NoSuchElementException when params has no AdEventPost, and any further
    // AdEventPost entries are ignored.
    val adShowEventPost = params.filterIsInstance<AdEventPost>().first()

    Analytics.logDebug("ApplovinMaxBannerAdLoadWorker suspendCoroutine befer", "karma_ad")

    //创建BannerAd
    val bannerAdHolder = ApplovinMaxBannerAd()
    bannerAdHolder.info.adPlacementId = placementId
    



    Analytics.logDebug("ApplovinMaxBannerAdLoadWorker suspendCoroutine 1", "karma_ad")

    //这个时候要加载好view
    val view = suspendCancellableCoroutine<MaxAdView> {continuation->

      val adView = MaxAdView(placementId, activity).apply {
        // The width fills the parent, while the height of 50 is in raw pixels because LayoutParams
        // takes pixel values.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 50)
      }


      adView.setListener(ApplovinMaxBannerAdListener(continuation, adView, placementId,activity,bannerAdHolder,adShowEventPost,adItemConfig,adHelper))
      // The listener is attached before loadAd, so neither a load result nor a load failure can be
      // missed.
      adView.loadAd()


      Analytics.logDebug("ApplovinMaxBannerAdLoadWorker suspendCoroutine 2", "karma_ad")

    }

    Analytics.logDebug("ApplovinMaxBannerAdLoadWorker suspendCoroutine after", "karma_ad")


    Analytics.logDebug("ApplovinMaxBannerAdLoadWorker suspendCoroutine after ok ", "karma_ad")

    //banner的adObj设置为bannerView
    bannerAdHolder.info.adObj = view

    return bannerAdHolder

  }



}
