// Stand-in for the AdColony SDK (com.adcolony.sdk.AdColony; ad networks can't be reached here):
// every interstitial request of a configured zone is filled.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AdColony {
    private static final Set<String> zones = new HashSet<>();
    private static AdColonyRewardListener rewardListener;

    private AdColony() {}

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    /**
     * The listener is called before this returns, while the SDK fills or refuses the request
     * later, after a network round trip.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (!zones.contains(zoneId)) {
            listener.onRequestNotFilled(new AdColonyZone(zoneId));
            return false;
        }
        listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        return true;
    }
}
