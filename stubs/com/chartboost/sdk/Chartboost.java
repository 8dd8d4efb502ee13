// Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost; ad networks can't be reached here):
// caching a rewarded video always succeeds; showing calls the delegate in the SDK's order
// (should display, will display, displayed, completed, dismissed, closed).
package com.chartboost.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();

    private Chartboost() {}

    public static void startWithAppId(Context context, String appId, String appSignature) {
        // didInitialize fires at once, and only if a delegate was set beforehand; the real SDK
        // reports it after its setup finishes.
        if (delegate != null) delegate.didInitialize();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        cached.add(location);
        if (delegate != null) delegate.didCacheRewardedVideo(location);
    }

    public static void showRewardedVideo(String location) {
        ChartboostDelegate d = delegate;
        if (!cached.contains(location)) {
            if (d != null) d.didFailToLoadRewardedVideo(location, com.chartboost.sdk.Model.CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (d != null && !d.shouldDisplayRewardedVideo(location)) return;
        cached.remove(location);
        if (d == null) return;
        d.willDisplayVideo(location);
        d.didDisplayRewardedVideo(location);
        // The reward is always 1 here, while the real SDK passes the amount set for the location.
        d.didCompleteRewardedVideo(location, 1);
        d.didDismissRewardedVideo(location);
        d.didCloseRewardedVideo(location);
    }
}
