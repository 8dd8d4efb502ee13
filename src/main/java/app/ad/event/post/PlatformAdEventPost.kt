/*
 * Single-method contract for reporting an ad request result per platform, with a nullable ad type.
 */
package app.ad.event.post

interface PlatformAdEventPost {

    fun reportEvent(adType: String?, platform: String, placementId: String?)
}
