/*
 * Wraps an AdColony interstitial as a RewardedAd whose live ad object sits in adInfo.adObj, which
 * the loader sets after a fill. The show, hasRewardedVideo and ad members all read that field, and
 * rewardLiveData carries the outcome the loader posts when the ad closes.
 */
package app.ad.platform.adcolony

import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import app.ui.base.ActivityRef
import androidx.lifecycle.MutableLiveData
import com.adcolony.sdk.AdColonyInterstitial

internal class AdColonyAd : RewardedAd {

    /**
     * Can be replaced as a whole; info returns whatever is stored here at the time of the call.
     */
    var adInfo: AbstractAdInfo = AbstractAdInfo("adcolony")
    override val info: AbstractAdInfo
        get() = adInfo

    override val mediationAdapterClassName: String
        get() = "adcolony"

    override fun show(activity: ActivityRef?) {
        // Does nothing when no interstitial has been stored; the activity argument is not used.
        ad?.show()
    }

    override fun onActivityResume(activity: ActivityRef) {

    }

    override fun onActivityPause(activity: ActivityRef) {

    }

    // reward event listener
    val rewardLiveData = MutableLiveData<AdLiveDataEvent<Boolean>>()

    override fun hasRewardedVideo(): Boolean {
        // True only for a stored interstitial that reports it has not expired; false when ad is
        // null.
        return ad?.isExpired?.let { !it } ?: false
    }

    /**
     * Null when adObj is unset or holds another type.
     */
    val ad: AdColonyInterstitial? get() = info.adObj as? AdColonyInterstitial
}
