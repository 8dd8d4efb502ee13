// Stand-in for AppLovin's click callback (com.applovin.sdk.AppLovinAdClickListener).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
