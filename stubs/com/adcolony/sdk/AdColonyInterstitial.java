// Stand-in for a filled AdColony interstitial (com.adcolony.sdk.AdColonyInterstitial): show calls
// the listeners in AdColony's order (opened, audio started, audio stopped, reward, closed).
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    /**
     * Only a shown ad counts as expired here, while the SDK also expires an unshown ad after a
     * time and calls onExpiring.
     */
    public boolean isExpired() {
        return shown;
    }

    public boolean show() {
        if (shown) return false;
        shown = true;
        listener.onOpened(this);
        listener.onAudioStarted(this);
        listener.onAudioStopped(this);
        AdColonyRewardListener rewardListener = AdColony.getRewardListener();
        if (rewardListener != null) rewardListener.onReward(new AdColonyReward(zoneId));
        listener.onClosed(this);
        return true;
    }
}
