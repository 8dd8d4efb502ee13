// Stand-in for AppLovin MAX's banner view (com.applovin.mediation.ads.MaxAdView): loadAd puts a
// plain labelled view in it and calls the listener (loaded, displayed).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the view with a grey placeholder and calls the listener before returning, while the
     * SDK loads a real banner over the network and may report a failed load.
     */
    public void loadAd() {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final String id = adUnitId;
        MaxAd maxAd = new MaxAd() {
            @Override
            public String getAdUnitId() {
                return id;
            }
        };
        if (listener != null) {
            listener.onAdLoaded(maxAd);
            listener.onAdDisplayed(maxAd);
        }
    }
}
