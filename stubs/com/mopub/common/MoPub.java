// Stand-in for the MoPub SDK state (com.mopub.common.MoPub; ad networks can't be reached here): the
// code never calls MoPub's init, so the stand-in reports itself initialized.
package com.mopub.common;

public final class MoPub {
    private MoPub() {}

    /**
     * Fixed true; MoPub answers false until initializeSdk has finished.
     */
    public static boolean isSdkInitialized() {
        return true;
    }
}
