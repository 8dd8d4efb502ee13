// Stand-in for Facebook Audience Network's initializer (com.facebook.ads.AudienceNetworkAds; the
// network can't be reached here): initialize only records that it ran.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static void initialize(Context context) {
        // Only sets a flag, while the real call starts the SDK's asynchronous setup.
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
