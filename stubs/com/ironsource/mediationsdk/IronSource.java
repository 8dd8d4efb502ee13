// Stand-in for the ironSource mediation SDK entry point (com.ironsource.mediationsdk.IronSource; ad
// networks can't be reached here): init makes a rewarded video available, loadInterstitial makes an
// interstitial ready, and each show calls the set listener's callbacks in the SDK's order.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean initialized;
    private static boolean rewardedVideoAvailable;
    private static boolean interstitialReady;

    private IronSource() {}

    public static void setAdaptersDebug(boolean enabled) {}

    public static void shouldTrackNetworkState(Context context, boolean track) {}

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * The app key is ignored and nothing is fetched: naming REWARDED_VIDEO makes a video available
     * at once, while the real SDK reports availability only after a network load.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = true;
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            setRewardedVideoAvailable(true);
        }
    }

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /** Opened, availability off, started, ended, rewarded, closed; then the next video is available. */
    public static void showRewardedVideo() {
        // All callbacks here run synchronously on the calling thread before the method returns,
        // whereas the real SDK reports them as the ad plays.
        RewardedVideoListener l = rewardedVideoListener;
        if (!rewardedVideoAvailable) {
            if (l != null) l.onRewardedVideoAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"));
            return;
        }
        if (l != null) l.onRewardedVideoAdOpened();
        setRewardedVideoAvailable(false);
        if (l != null) {
            l.onRewardedVideoAdStarted();
            l.onRewardedVideoAdEnded();
            l.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
            l.onRewardedVideoAdClosed();
        }
        setRewardedVideoAvailable(true);
    }

    /**
     * Succeeds at once with no network request, unlike the real SDK, whose load result reaches the
     * listener later.
     */
    public static void loadInterstitial() {
        if (!initialized) {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(510, "Load Fail - not initialized"));
            }
            return;
        }
        interstitialReady = true;
        if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /** Opened, show succeeded, closed; the interstitial is used up. */
    public static void showInterstitial() {
        InterstitialListener l = interstitialListener;
        if (!interstitialReady) {
            if (l != null) l.onInterstitialAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"));
            return;
        }
        interstitialReady = false;
        if (l != null) {
            l.onInterstitialAdOpened();
            l.onInterstitialAdShowSucceeded();
            l.onInterstitialAdClosed();
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner != null) banner.load();
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) banner.destroy();
    }

    private static void setRewardedVideoAvailable(boolean available) {
        rewardedVideoAvailable = available;
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
    }
}
