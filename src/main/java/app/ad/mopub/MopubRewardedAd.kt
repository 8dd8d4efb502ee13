package app.ad.mopub

import com.mopub.mobileads.MoPubRewardedVideos
import app.ad.preload.AbstractAdInfo
import app.ad.preload.RewardedAd
import app.event.AdLiveDataEvent
import app.state.StateLiveData
import app.ui.base.ActivityRef

class MopubRewardedAd: RewardedAd {

    private var placementInfo = AbstractAdInfo("mopub")
    /**
     * Holds the reward outcome that the listener sets when the video closes.
     */
    private var adResults = StateLiveData<AdLiveDataEvent<Boolean>>()
    override fun getInfo(): AbstractAdInfo {
        return placementInfo
    }

    override fun onActivityResume(activity: ActivityRef) {
    }

    override fun show(activity: ActivityRef?) {
    }

    override fun onActivityPause(activity: ActivityRef) {
    }

    override fun hasRewardedVideo(): Boolean {
        // Returns false when no placement id is set. Otherwise it asks the SDK whether a video is
        // ready for that id.
        return getInfo().adPlacementId?.let { MoPubRewardedVideos.hasRewardedVideo(it) } ?: false
    }

    fun getAdResults(): StateLiveData<AdLiveDataEvent<Boolean>> {
        return adResults
    }
}
