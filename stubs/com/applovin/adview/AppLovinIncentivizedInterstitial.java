// Stand-in for AppLovin's rewarded interstitial (com.applovin.adview.AppLovinIncentivizedInterstitial;
// ad networks can't be reached here): preload always receives an ad; show plays it through the
// listeners in the SDK's order (displayed, playback began, reward verified, playback ended, hidden).
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd loadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    /**
     * Always succeeds and calls adReceived before returning, while the SDK loads over the network
     * and may call failedToReceiveAd instead.
     */
    public void preload(AppLovinAdLoadListener listener) {
        final String zone = zoneId;
        loadedAd = new AppLovinAd() {
            @Override
            public String getZoneId() {
                return zone;
            }
        };
        if (listener != null) listener.adReceived(loadedAd);
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        AppLovinAd ad = loadedAd;
        if (ad == null) {
            if (rewardListener != null) rewardListener.userDeclinedToViewAd(null);
            return;
        }
        loadedAd = null;
        // The reward response is fixed to one coin here, while the SDK fills it from the server's
        // reward validation.
        Map<String, String> response = new HashMap<>();
        response.put("currency", "coins");
        response.put("amount", "1");
        if (displayListener != null) displayListener.adDisplayed(ad);
        if (playbackListener != null) playbackListener.videoPlaybackBegan(ad);
        if (rewardListener != null) rewardListener.userRewardVerified(ad, response);
        if (playbackListener != null) playbackListener.videoPlaybackEnded(ad, 100.0, true);
        if (displayListener != null) displayListener.adHidden(ad);
    }
}
