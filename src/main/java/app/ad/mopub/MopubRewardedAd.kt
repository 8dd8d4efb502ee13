/*
 * Holds the placement info for a MoPub rewarded video and a LiveData of reward results that
 * RewardedVideoListener fills when the video closes; it asks the SDK directly whether a video is
 * ready.
 */
package app.ad.mopub

import com.mopub.mobileads.MoPubRewardedVideos
import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import androidx.lifecycle.MutableLiveData
import app.ui.base.ActivityRef

class MopubRewardedAd: RewardedAd {

    private var placementInfo = AbstractAdInfo("mopub")
    /**
     * Each close sets a new AdLiveDataEvent carrying whether the reward was granted.
     */
    private var adResults = MutableLiveData<AdLiveDataEvent<Boolean>>()
    override val info: AbstractAdInfo
        get() = placementInfo

    /**
     * The lifecycle hooks and show have empty bodies here.
     */
    override fun onActivityResume(activity: ActivityRef) {
    }

    override fun show(activity: ActivityRef?) {
    }

    override fun onActivityPause(activity: ActivityRef) {
    }

    override fun hasRewardedVideo(): Boolean {
        // Returns false without asking the SDK when no placement id is set.
        return info.adPlacementId?.let { MoPubRewardedVideos.hasRewardedVideo(it) } ?: false
    }

    fun getAdResults(): MutableLiveData<AdLiveDataEvent<Boolean>> {
        return adResults
    }
}
