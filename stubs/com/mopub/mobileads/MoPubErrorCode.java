// Stand-in for MoPub's error codes (com.mopub.mobileads.MoPubErrorCode).
package com.mopub.mobileads;

/**
 * Only two of MoPub's codes.
 */
public enum MoPubErrorCode {
    NO_FILL(3), VIDEO_PLAYBACK_ERROR(11);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
