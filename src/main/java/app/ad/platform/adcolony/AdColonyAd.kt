package app.ad.platform.adcolony

import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import app.ui.base.ActivityRef
import app.state.t_2
import h.b.a.j_2

internal class AdColonyAd : RewardedAd {

    var adInfo: AbstractAdInfo = AbstractAdInfo("adcolony")
    /**
     * Reads the mutable adInfo, so assigning a new adInfo changes what info returns.
     */
    override val info: AbstractAdInfo
        get() = adInfo

    override val mediationAdapterClassName: String
        get() = "adcolony"

    override fun show(activity: ActivityRef?) {
        ad?.o()
    }

    override fun onActivityResume(activity: ActivityRef) {

    }

    override fun onActivityPause(activity: ActivityRef) {

    }

    // reward event listener
    val rewardLiveData = t_2<AdLiveDataEvent<Boolean>>()

    override fun hasRewardedVideo(): Boolean {
        // True only when an ad object exists and its u() returns false; with no object the result
        // is false.
        return ad?.u()?.let { !it } ?: false
    }

    /**
     * Null when adObj is unset or is not a j_2, which makes show do nothing.
     */
    val ad: j_2? get() = info.adObj as? j_2
}
