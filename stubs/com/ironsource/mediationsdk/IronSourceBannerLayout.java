// Stand-in for ironSource's banner view (com.ironsource.mediationsdk.IronSourceBannerLayout): the
// caller adds it to a container; loading puts a plain labelled view of the banner's size in it and
// calls the banner listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private BannerListener bannerListener;
    private boolean destroyed;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    void load() {
        if (destroyed) {
            if (bannerListener != null) bannerListener.onBannerAdLoadFailed(new IronSourceError(605, "Banner is destroyed"));
            return;
        }
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // A grey "Ad" label replaces any fetched ad content.
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        addView(ad, new LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density), Gravity.CENTER));
        if (bannerListener != null) {
            bannerListener.onBannerAdLoaded();
            // Sent on every load here; ironSource sends it only when a click opens a full screen.
            bannerListener.onBannerAdScreenPresented();
        }
    }

    void destroy() {
        destroyed = true;
        removeAllViews();
        bannerListener = null;
    }
}
