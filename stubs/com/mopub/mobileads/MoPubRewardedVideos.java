// Stand-in for MoPub's rewarded videos (com.mopub.mobileads.MoPubRewardedVideos; ad networks can't be
// reached here): loading always succeeds; showing calls the listener in MoPub's order (started,
// completed, closed).
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    private MoPubRewardedVideos() {}

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        // Success comes within this call; MoPub reports it after a network load.
        loaded.add(adUnitId);
        if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        MoPubRewardedVideoListener l = listener;
        if (!loaded.remove(adUnitId)) {
            if (l != null) l.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }
        if (l == null) return;
        l.onRewardedVideoStarted(adUnitId);
        // Fixed reward; MoPub passes the ad unit's reward.
        l.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("coins", 1));
        l.onRewardedVideoClosed(adUnitId);
    }
}
