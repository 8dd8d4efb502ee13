// Stand-in for the draratix ad SDK's logger (com.draratix.android.sdk.utility.DraraTixLog; the SDK
// is not served): d writes a debug line to the Android log.
package com.draratix.android.sdk.utility;

import android.util.Log;

public final class DraraTixLog {
    private DraraTixLog() {}

    public static void d(String message) {
        Log.d("DraraTix", message);
    }
}
