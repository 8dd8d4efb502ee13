// Stand-in for Facebook Audience Network's Ad interface (com.facebook.ads.Ad; the network can't be
// reached here): what the app's Facebook loaders read of a loaded ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
