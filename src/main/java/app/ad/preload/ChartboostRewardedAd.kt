/*
 * Rewarded ad result for Chartboost whose only live behaviour is asking the Chartboost SDK whether
 * a rewarded video is available for its placement.
 */
package app.ad.preload

import app.event.AdLiveDataEvent
import app.ui.base.ActivityRef
import com.chartboost.sdk.Chartboost
import com.symero.ad.adload.AdMutableLiveData
import androidx.lifecycle.MutableLiveData

class ChartboostRewardedAd : RewardedAd {

    /**
     * The platform is fixed to chartboost; the placement id starts null until something sets it.
     */
    override val info: AbstractAdInfo = AbstractAdInfo(
        adPlatform = "chartboost"
    )

    val liveData: MutableLiveData<AdLiveDataEvent<Boolean>> = AdMutableLiveData()

    override fun onActivityResume(activity: ActivityRef) {
    }

    override fun show(activity: ActivityRef?) {

    }

    override fun onActivityPause(activity: ActivityRef) {
    }

    override fun hasRewardedVideo(): Boolean = Chartboost.hasRewardedVideo(info.adPlacementId)

    override val mediationAdapterClassName: String
        get() = info.adPlatform
}
