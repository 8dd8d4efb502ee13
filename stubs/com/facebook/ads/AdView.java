// Stand-in for Facebook Audience Network's banner AdView (com.facebook.ads.AdView; the network
// can't be reached here): loadAd puts a plain labelled view in it and calls the listener (loaded,
// impression).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener is called synchronously inside loadAd, while the real SDK calls it later,
        // once the network has answered.
        if (listener != null) {
            listener.onAdLoaded(this);
            listener.onLoggingImpression(this);
        }
    }

    @Override
    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
