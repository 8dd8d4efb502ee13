/*
 * Exposes a Tapjoy placement as a RewardedAd. The placement is read from the adObj of a fixed
 * AbstractAdInfo built with "tapjoy", and every method goes through getPlacement, so each one does
 * nothing or returns false while no TJPlacement is stored there.
 */
package app.tapjoy.ad

import androidx.lifecycle.MutableLiveData
import com.symero.ad.adload.AdMutableLiveData
import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import app.game.Analytics
import app.ui.base.ActivityRef
import com.tapjoy.TJPlacement

class TapjoyRewardedAdModel : RewardedAd {
    override val info: AbstractAdInfo
        get() = config

    override fun destroy(activity: ActivityRef) {
        val ad = getPlacement()
        Analytics.logDebug("TapjoyRewardedAdModel->destory($activity)->ad=$ad", "karma_ad")
    }

    override fun hasRewardedVideo(): Boolean {
        val placement = getPlacement()
        // Both flags must be true; content that is available but not yet ready counts as no video.
        return placement != null && placement.isContentAvailable && placement.isContentReady
    }

    override val mediationAdapterClassName: String
        get() = info.adPlatform

    override fun onActivityResume(activity: ActivityRef) {
    }

    override fun onActivityPause(activity: ActivityRef) {
    }

    override fun show(activity: ActivityRef?) {
        getPlacement()?.showContent()
    }

    private val config: AbstractAdInfo = AbstractAdInfo("tapjoy")

    val adLiveData: MutableLiveData<AdLiveDataEvent<Boolean>> = AdMutableLiveData()
    fun getPlacement(): TJPlacement? {
        return info.adObj as? TJPlacement
    }


}
