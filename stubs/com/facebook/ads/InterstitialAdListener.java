// Stand-in for Facebook Audience Network's InterstitialAdListener
// (com.facebook.ads.InterstitialAdListener): AdListener plus the displayed and dismissed callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
