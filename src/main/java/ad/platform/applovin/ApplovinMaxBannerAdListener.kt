/*
 * Bridges MaxAdView callbacks to a suspended banner load. The first onAdLoaded resumes the
 * continuation with the view, and onAdLoadFailed resumes it with an AdErrorCode carrying the SDK
 * error code. Because of the isActive checks, only the first outcome reaches the continuation, and
 * later callbacks on the same view leave it untouched. Clicks and displays are reported through
 * the AdEventPost under the config's platform and placementId. Hiding hands the holder back
 * through the AdLoadCallback.
 */
package ad.platform.applovin

import app.ad.event.post.AdEventPost
import app.ad.preload.AdErrorCode
import app.ad.preload.AdLoadCallback
import app.game.Analytics
import app.ui.base.ActivityRef
import app.util.toDebugString
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import com.symero.spi.model.AdItemConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ApplovinMaxBannerAdListener(private val continuation: CancellableContinuation<MaxAdView>, private val adView: MaxAdView, placementId: String, private val activity: ActivityRef, private val bannerAdHolder: ApplovinMaxBannerAd, private val adShowEventPost: AdEventPost, private val adItemConfig: AdItemConfig, private val adHelper: AdLoadCallback):
  MaxAdViewAdListener {

  var adShown = false

  override fun onAdClicked(ad: MaxAd?) {

    Analytics.logDebug("ApplovinMaxBannerAdLoadWorker onAdClicked(${ad.toDebugString()})",  "karma_ad")
    adShowEventPost.reportClick(adItemConfig.platform,adItemConfig.placementId)
  }

  override fun onAdCollapsed(maxAd: MaxAd) {
    Analytics.logInfo("ApplovinMaxBannerAdLoadWorker onAdCollapsed->ad = $bannerAdHolder",  "karma_ad")

  }

  override fun onAdDisplayFailed(ad: MaxAd?, i: Int) {
    Analytics.logError("ApplovinMaxBannerAdLoadWorker onAdDisplayFailed($ad,$i)",  "karma_ad")
  }

  override fun onAdDisplayed(ad: MaxAd?) {
    Analytics.logError("ApplovinMaxBannerAdLoadWorker onAdDisplayed(${ad.toDebugString()})",  "karma_ad")

    adShowEventPost.reportPlayBegin(adItemConfig.platform,adItemConfig.placementId)
  }

  override fun onAdExpanded(maxAd: MaxAd) {

    Analytics.logInfo("ApplovinMaxBannerAdLoadWorker onAdExpanded->ad = $bannerAdHolder",  "karma_ad")

  }

  override fun onAdHidden(ad: MaxAd?) {
    Analytics.logDebug("ApplovinMaxBannerAdLoadWorker onAdHidden(${ad.toDebugString()} and ${adShown})",  "karma_ad")

    // Hiding is the point where the holder is handed back through onAdLoaded, together with the
    // activity captured when the listener was built.
    adHelper.onAdLoaded(activity, bannerAdHolder)
  }





  override fun onAdLoadFailed(s: String?, i: Int) {

    Analytics.logInfo("ApplovinMaxBannerAdLoadWorker failedToReceiveAd($s,$i)->ad = $bannerAdHolder",  "karma_ad")

    // Resuming a continuation that is already resumed or cancelled would throw
    // IllegalStateException, so a late or repeated result is dropped.
    if(continuation.isActive) continuation.resumeWithException(AdErrorCode(i))

  }

  override fun onAdLoaded(ad: MaxAd?) {
    Analytics.logWarning("ApplovinMaxBannerAdLoadWorker adReceived(${ad.toDebugString()})->ad = $bannerAdHolder",  "karma_ad")
    if(continuation.isActive) continuation.resume(adView)
  }

}
