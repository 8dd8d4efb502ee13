// Stand-in for Facebook Audience Network's settings (com.facebook.ads.AdSettings; the network can't
// be reached here): keeps the integration error mode.
package com.facebook.ads;

public final class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE, INTEGRATION_ERROR_CALLBACK_MODE }

    private static IntegrationErrorMode integrationErrorMode = IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE;

    private AdSettings() {}

    /**
     * The mode is only stored here and nothing reads it; the real SDK uses it to choose between
     * crashing and calling back.
     */
    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }
}
