// Stand-in for the configuration AppLovin hands to its init listener (com.applovin.sdk.AppLovinSdkConfiguration).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{stand-in}";
    }
}
