/*
 * Process-wide map from a string key to an ad result, shared by every caller.
 */
package app.ad.preload

object AdRegistry {
    val registry: MutableMap<String, AdResult> = mutableMapOf()
}
