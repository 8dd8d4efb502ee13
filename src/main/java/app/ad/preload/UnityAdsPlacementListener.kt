/*
 * Unity Ads listener bound to one placement id, which UnityAdsManager uses for routing.
 */
package app.ad.preload

import com.unity3d.ads.IUnityAdsListener

abstract class UnityAdsPlacementListener(val placementId: String) : IUnityAdsListener
