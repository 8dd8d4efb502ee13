// Stand-in for Facebook Audience Network's InterstitialAd (com.facebook.ads.InterstitialAd; the
// network can't be reached here): loadAd fills at once and calls onAdLoaded, except that, as the
// real SDK does, a placement loaded again too soon after its last load answers onError with
// AdError 1002 ("Ad was re-loaded too frequently"); show calls the listener in the order the real
// SDK does (displayed, impression, dismissed).
package com.facebook.ads;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd implements Ad {
    /** The shortest time between two loads of one placement that this stand-in accepts. */
    static final long MIN_RELOAD_INTERVAL_MS = 60_000L;
    private static final Map<String, Long> lastLoads = new HashMap<>();
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        long now = SystemClock.elapsedRealtime();
        Long last = lastLoads.put(placementId, now);
        if (last != null && last <= now && now - last < MIN_RELOAD_INTERVAL_MS) {
            if (listener != null) {
                listener.onError(this, new AdError(1002, "Ad was re-loaded too frequently"));
            }
            return;
        }
        // Loading always succeeds synchronously here, while the real SDK answers asynchronously
        // and may fail with no fill.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            // Dismissal follows at once here, while the real SDK reports it only when the user
            // closes the ad.
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
