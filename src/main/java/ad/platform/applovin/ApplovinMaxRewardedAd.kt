/*
 * Wraps a MaxRewardedAd stored in AbstractAdInfo.adObj as a RewardedAd. hasRewardedVideo is true
 * only when that object is a MaxRewardedAd reporting isReady. Nothing in this class posts to
 * rewardLiveData, and the lifecycle and show hooks are empty.
 */
package ad.platform.applovin

import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import androidx.lifecycle.MutableLiveData
import app.ui.base.ActivityRef
import com.applovin.mediation.ads.MaxRewardedAd

class ApplovinMaxRewardedAd : RewardedAd {

  var adInfo= AbstractAdInfo("max")
  var rewardLiveData = MutableLiveData<AdLiveDataEvent<Boolean>>()



  override val info: AbstractAdInfo
    get() = adInfo

  override fun hasRewardedVideo(): Boolean {
    return rewardedAd?.isReady ?: false
  }

  override fun onActivityPause(activity: ActivityRef) {

  }

  override fun onActivityResume(activity: ActivityRef) {

  }

  override fun show(activity: ActivityRef?) {

  }

  val rewardedAd get() = info.adObj as? MaxRewardedAd

  override val mediationAdapterClassName: String
    get() = info.adPlatform

}
