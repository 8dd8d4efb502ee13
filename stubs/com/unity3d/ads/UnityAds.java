// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds; ad networks can't be reached here):
// after initialize every placement is ready; show calls the listener in the SDK's order (start, then
// finish COMPLETED), and the placement is ready again.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR }

    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {}

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        initialized = true;
    }

    /**
     * Any placement counts as ready; Unity Ads answers per loaded placement.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener l = listener;
        if (l == null) return;
        if (!initialized) {
            l.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
            return;
        }
        // Runs within show, always COMPLETED; Unity Ads may finish SKIPPED or ERROR.
        l.onUnityAdsStart(placementId);
        l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        l.onUnityAdsReady(placementId);
    }
}
