// Stand-in for the Tapjoy SDK entry point (com.tapjoy.Tapjoy; ad networks can't be reached here):
// connect and setUserID succeed at once; getPlacement hands out placements that fill on request.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public final class Tapjoy {
    private static boolean connected;
    private static String userId;
    private static Activity activity;

    private Tapjoy() {}

    /**
     * Consent, GDPR and debug flags are dropped here; Tapjoy applies them.
     */
    public static void setUserConsent(String consent) {}

    public static void subjectToGDPR(boolean gdpr) {}

    public static void setDebugEnabled(boolean enabled) {}

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        // Key and flags go unchecked; Tapjoy confirms the connection later.
        connected = true;
        if (listener != null) listener.onConnectSuccess();
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        userId = id;
        if (listener != null) listener.onSetUserIDSuccess();
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
