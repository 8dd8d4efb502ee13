// Stand-in for AppLovin MAX's rewarded ad (com.applovin.mediation.ads.MaxRewardedAd; ad networks
// can't be reached here): one instance per ad unit; loadAd always loads; showAd calls the listener in
// MAX's order (displayed, video started, video completed, user rewarded, hidden).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds and calls onAdLoaded before returning, while the SDK loads over the network
     * and may call onAdLoadFailed instead.
     */
    public void loadAd() {
        ready = true;
        if (listener != null) listener.onAdLoaded(ad());
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = ad();
        if (!ready) {
            if (listener != null) listener.onAdDisplayFailed(ad, -23);
            return;
        }
        ready = false;
        if (listener == null) return;
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        // The reward is fixed at one coin here, while the SDK passes the label and amount
        // configured for the ad unit.
        listener.onUserRewarded(ad, new MaxReward() {
            @Override
            public String getLabel() {
                return "coins";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        listener.onAdHidden(ad);
    }

    private MaxAd ad() {
        final String id = adUnitId;
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return id;
            }

            @Override
            public String toString() {
                return "MaxAd{adUnitId=" + id + "}";
            }
        };
    }
}
