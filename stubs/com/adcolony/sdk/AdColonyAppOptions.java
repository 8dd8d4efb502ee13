// Stand-in for AdColony's app options (com.adcolony.sdk.AdColonyAppOptions): keeps the GDPR flags.
package com.adcolony.sdk;

/**
 * The values are only stored and never read in this stub, so they change no ad behaviour.
 */
public class AdColonyAppOptions {
    private boolean gdprRequired;
    private String gdprConsentString;
    private boolean keepScreenOn;

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        gdprRequired = required;
        return this;
    }

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        gdprConsentString = consent;
        return this;
    }

    public AdColonyAppOptions setKeepScreenOn(boolean keepOn) {
        keepScreenOn = keepOn;
        return this;
    }
}
