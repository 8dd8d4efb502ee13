package ad.platform.applovin

import app.ad.event.post.AdEventPost
import app.ad.event.post.RewardedAdEventPost
import app.ad.preload.AbstractAdInfo
import app.ad.preload.AdLoadCallback
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import app.game.Analytics
import androidx.lifecycle.MutableLiveData
import app.ui.base.ActivityRef
import app.util.toDebugString
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener

/**
 * One object is both the rewarded ad holder and every AppLovin listener for it, so callbacks
 * update this instance directly.
 */
class ApplovinRewardedAd(val adShowEventPost: AdEventPost, val abstractAdHelper: AdLoadCallback) : RewardedAd, AppLovinAdRewardListener,
  AppLovinAdVideoPlaybackListener,
  AppLovinAdDisplayListener,
  AppLovinAdClickListener{

  var adInfo= AbstractAdInfo("applovin")

  var rewardLiveData = MutableLiveData<AdLiveDataEvent<Boolean>>()

  private var videoFullyWatched = false

  private var rewardRejected = false

  override val info: AbstractAdInfo
    get() = adInfo

  override fun userDeclinedToViewAd(ad: AppLovinAd?) {
    Analytics.logDebug("userDeclinedToViewAd(${ad.toDebugString()})",  "karma_ad")
  }

  override fun userOverQuota(ad: AppLovinAd?, response: MutableMap<String, String>?) {
    Analytics.logDebug("userOverQuota(${ad.toDebugString()},$response)",  "karma_ad")
  }

  override fun userRewardRejected(ad: AppLovinAd?, response: MutableMap<String, String>?) {
    Analytics.logDebug("userRewardRejected(${ad.toDebugString()},$response)",  "karma_ad")
    rewardRejected = true
  }

  /**
   * Successful verification is only logged; a rejection withholds the reward on hide.
   */
  override fun userRewardVerified(ad: AppLovinAd?, response: MutableMap<String, String>?) {
    Analytics.logDebug("userRewardVerified(${ad.toDebugString()},$response)",  "karma_ad")
  }

  override fun validationRequestFailed(ad: AppLovinAd?, responseCode: Int) {
    Analytics.logDebug("validationRequestFailed(${ad.toDebugString()},$responseCode)",  "karma_ad")
  }

  /**
   * This method will be invoked when the video playback is started.
   */
  override fun videoPlaybackBegan(ad: AppLovinAd?) {
    Analytics.logDebug("videoPlaybackBegan(${ad.toDebugString()})",  "karma_ad")
  }

  /**
   * This method will be invoked when the video playback is stopped.
   * percentViewed 观看进度
   * fullyWatched //是否全部观看
   */
  override fun videoPlaybackEnded(ad: AppLovinAd?, percentViewed: Double, fullyWatched: Boolean) {
    // fullyWatched decides whether the reward is reported on hide.
    Analytics.logDebug("videoPlaybackEnded(${ad.toDebugString()},$percentViewed,$fullyWatched)",  "karma_ad")
    videoFullyWatched = fullyWatched
  }

  override fun adClicked(ad: AppLovinAd?) {
    Analytics.logDebug("adClicked(${ad.toDebugString()})",  "karma_ad")
    // zoneId comes from the callback's ad and is null when ad is null.
    adShowEventPost.reportClick(this.info.adPlatform,ad?.zoneId)
  }

  override fun adDisplayed(ad: AppLovinAd?) {
    Analytics.logError("adDisplayed(${ad.toDebugString()})",  "karma_ad")
    adShowEventPost.reportPlayBegin(this.info.adPlatform,ad?.zoneId)
  }

  override fun adHidden(ad: AppLovinAd?) {
    Analytics.logDebug("adHidden(${ad.toDebugString()})",  "karma_ad")

    //finished 会给出这个完成通知，在这里进行奖励
    val rewardedAdPost = adShowEventPost as? RewardedAdEventPost
    // Reward completion is reported only for a fully watched, non-rejected video, and only
    // when the poster is a RewardedAdEventPost.
    val earned = videoFullyWatched && !rewardRejected
    videoFullyWatched = false
    rewardRejected = false
    if (earned) {
      rewardedAdPost?.reportRewardedCompleted(info.adPlatform, ad?.zoneId)
    }

    // No activity is available here, so null is passed to the callback.
    abstractAdHelper.onAdLoaded(null, this)


    // Observers see whether the reward was earned after the reward report and the callback have run.
    rewardLiveData.value = AdLiveDataEvent(earned)

  }

  override fun hasRewardedVideo(): Boolean {
    // False until adObj holds an AppLovinIncentivizedInterstitial.
    return interstitial?.isAdReadyToDisplay ?: false
  }

  override fun onActivityPause(activity: ActivityRef) {

  }

  override fun onActivityResume(activity: ActivityRef) {

  }

  override fun show(activity: ActivityRef?) {

  }

  val interstitial get() = info.adObj as? AppLovinIncentivizedInterstitial

  override val mediationAdapterClassName: String get() {
    // Fixed value that ignores info.adPlatform.
    return "applovin"
  }

}
