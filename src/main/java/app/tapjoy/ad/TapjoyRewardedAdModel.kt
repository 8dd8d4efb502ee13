package app.tapjoy.ad

import app.state.AdLiveData
import com.symero.ad.adload.AdMutableLiveData
import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import app.game.Analytics.logFine
import app.ui.base.ActivityRef
import com.tapjoy.TJPlacement

class TapjoyRewardedAdModel : RewardedAd {
    override fun getInfo(): AbstractAdInfo {
        return config
    }

    override fun destory(activity: ActivityRef?) {
        val ad = getPlacement()
        "TapjoyRewardedAdModel->destory($activity)->ad=$ad".logFine("karma_ad")
    }

    override fun hasRewardedVideo(): Boolean {
        val placement = getPlacement()
        // A missing placement or a non-TJPlacement adObj gives false.
        return placement != null && placement.isContentAvailable && placement.isContentReady
    }

    override fun getMediationAdapterClassName(): String {
        return getInfo().adPlatform
    }

    override fun onActivityResume(activity: ActivityRef) {
    }

    override fun onActivityPause(activity: ActivityRef) {
    }

    /**
     * This holds the placement in adObj. Its platform "tapjoy" is also returned as the mediation
     * adapter class name.
     */
    private val config: AbstractAdInfo = AbstractAdInfo("tapjoy")

    val adLiveData: AdLiveData<AdLiveDataEvent<Boolean>> = AdMutableLiveData()
    fun getPlacement(): TJPlacement? {
        return getInfo().adObj as? TJPlacement
    }


}
