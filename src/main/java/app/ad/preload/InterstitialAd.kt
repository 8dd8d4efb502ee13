/*
 * Marker type that adds nothing to AdResult but lets code tell interstitials apart.
 */
package app.ad.preload

interface InterstitialAd : AdResult
