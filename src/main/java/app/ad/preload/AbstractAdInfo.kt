/*
 * Mutable record of one ad's platform, placement id and loaded platform objects.
 */
package app.ad.preload

data class AbstractAdInfo(
    var adPlatform: String,
    var adPlacementId: String? = null,
    var adObj: Any? = null,
    var adContent: Any? = null
)
