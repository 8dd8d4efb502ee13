/*
 * Single process-wide Unity Ads listener that fans SDK callbacks out to per-placement listeners.
 * Placement listeners register first, and the SDK is initialized, with this object as its
 * listener, only when the number registered equals the number of unityads entries in the stored
 * config. Errors go to every listener, while ready, start and finish go only to listeners whose
 * placement id matches, ignoring case. Each dispatch is logged through Analytics.
 */
package app.ad.preload

import android.app.Activity
import app.dao.meta.AppConfigs
import app.game.Analytics
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

object UnityAdsManager : IUnityAdsListener {
    private var activityClassName: String = ""

    private val listeners = mutableListOf<UnityAdsPlacementListener>()

    /**
     * Returns false and changes nothing for a listener that is already registered. Example: with
     * three unityads entries, the third distinct registration triggers initialize. With no stored
     * config the expected count is 0, which never equals the size after an add, so initialization
     * never happens here.
     */
    fun registerListener(activity: Activity, listener: UnityAdsPlacementListener): Boolean {
        if (listeners.contains(listener)) return false

        listeners.add(listener)
        // Initialize only once every configured Unity placement has registered its listener
        val excepted = AppConfigs.getAdsConfigRepository().findFirst()?.all?.count {
            it.isTargetAd("unityads")
        } ?: 0
        if (excepted == listeners.size) {
            initialize(activity)
        }
        return true
    }

    fun initialize(activity: Activity) {
        // Skips the SDK call when the activity's class name equals the stored activityClassName;
        // the last argument turns test mode off.
        if (activity.javaClass.name != activityClassName) {
            UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", this, false)
            Analytics.logInfo("UnityAds.initialize($activity)", "app_ad")
        }
    }

    override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
        Analytics.logError("GlobalUnityAdListenerManager->onUnityAdsError($error,$message)", "app_ad")
        // Error callbacks name no placement, so every listener hears them.
        listeners.forEach { listener ->
            listener.onUnityAdsError(error, message)
            Analytics.logError(
                "GlobalUnityAdListenerManager->${listener}.onUnityAdsError($error,$message)",
                "app_ad"
            )
        }
    }

    override fun onUnityAdsFinish(placementId: String?, state: UnityAds.FinishState?) {
        Analytics.logInfo("GlobalUnityAdListenerManager->onUnityAdsFinish($placementId,$state)", "app_ad")
        listeners.forEach { listener ->
            if (listener.placementId.equals(placementId, ignoreCase = true)) {
                listener.onUnityAdsFinish(placementId, state)
                Analytics.logInfo(
                    "GlobalUnityAdListenerManager->${listener}.onUnityAdsFinish($placementId,$state)",
                    "app_ad"
                )
            }
        }
    }

    override fun onUnityAdsReady(placementId: String?) {
        Analytics.logInfo("GlobalUnityAdListenerManager->onUnityAdsReady($placementId)", "app_ad")
        listeners.forEach { listener ->
            if (listener.placementId.equals(placementId, ignoreCase = true)) {
                listener.onUnityAdsReady(placementId)
                Analytics.logInfo(
                    "GlobalUnityAdListenerManager->${listener}.onUnityAdsReady($placementId)",
                    "app_ad"
                )
            }
        }
    }

    override fun onUnityAdsStart(placementId: String?) {
        Analytics.logInfo("GlobalUnityAdListenerManager->onUnityAdsStart($placementId)", "app_ad")
        listeners.forEach { listener ->
            if (listener.placementId.equals(placementId, ignoreCase = true)) {
                listener.onUnityAdsStart(placementId)
                Analytics.logInfo(
                    "GlobalUnityAdListenerManager->${listener}.onUnityAdsStart($placementId)",
                    "app_ad"
                )
            }
        }
    }
}
