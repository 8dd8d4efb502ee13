// Stand-in for a loaded AppLovin MAX ad (com.applovin.mediation.MaxAd).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
