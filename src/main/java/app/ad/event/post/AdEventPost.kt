/*
 * Reports impression, play error, play start and click per platform and optional placement id.
 */
package app.ad.event.post

interface AdEventPost {
	fun reportImpression(platform: String, placementId: String?)
	fun reportPlayError(platform: String, placementId: String?)
	fun reportPlayBegin(platform: String, placementId: String?)
	fun reportClick(platform: String, placementId: String?)
}
