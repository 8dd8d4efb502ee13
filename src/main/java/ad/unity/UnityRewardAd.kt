/*
 * Wraps a Unity rewarded ad as a RewardedAd, holding platform info tagged "unityads" whose
 * placement id the loader fills in, and a live data that the loader sets when playback of that
 * placement finishes.
 */
package ad.unity

import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import androidx.lifecycle.MutableLiveData
import app.ui.base.ActivityRef
import com.unity3d.ads.UnityAds

/**
 * Unity返回的激励信息封装
 */
class UnityRewardAd : RewardedAd {
    // 激励型广告数据
    private val adConfig = AbstractAdInfo("unityads")

    val resultLiveData = MutableLiveData<AdLiveDataEvent<Boolean>>()

    override val info get() = adConfig

    override fun isEnabled() = false

    /**
     * Ready only when a placement id has been set and Unity reports that placement ready.
     */
    override fun hasRewardedVideo(): Boolean {
        val placementId = info.adPlacementId
        if (placementId == null) {
            return false
        }
        return UnityAds.isReady(placementId)
    }

    override val mediationAdapterClassName get() = info.adPlatform

    override fun show(activity: ActivityRef?) {}

    override fun onActivityPause(activity: ActivityRef) {}

    override fun onActivityResume(activity: ActivityRef) {}
}
