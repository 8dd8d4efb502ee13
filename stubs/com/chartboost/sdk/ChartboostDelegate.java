// Stand-in for Chartboost's delegate (com.chartboost.sdk.ChartboostDelegate): every callback does
// nothing unless overridden; rewarded videos may be displayed.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
    public void didInitialize() {}

    public void didCacheRewardedVideo(String location) {}

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}

    public boolean shouldDisplayRewardedVideo(String location) {
        return true;
    }

    public void willDisplayVideo(String location) {}

    public void didDisplayRewardedVideo(String location) {}

    public void didCompleteRewardedVideo(String location, int reward) {}

    public void didDismissRewardedVideo(String location) {}

    public void didCloseRewardedVideo(String location) {}

    public void didClickRewardedVideo(String location) {}

    public void didFailToRecordClick(String uri, CBError.CBClickError error) {}
}
