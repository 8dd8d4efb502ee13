// Stand-in for a loaded AppLovin ad (com.applovin.sdk.AppLovinAd).
package com.applovin.sdk;

public interface AppLovinAd {
    String getZoneId();
}
