// Stand-in for Fyber's ad manager (com.fyber.inneractive.sdk.external.InneractiveAdManager; the
// network can't be reached here): initialize and the GDPR consent are kept.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public final class InneractiveAdManager {
    private static String appId;
    private static boolean gdprConsent;

    private InneractiveAdManager() {}

    public static void initialize(Context context, String id) {
        appId = id;
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }
}
