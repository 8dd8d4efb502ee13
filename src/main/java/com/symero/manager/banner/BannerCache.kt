/*
 * Holds one IronSourceBannerLayout in a process-wide field; create only returns what was last
 * stored there, or null, and loads nothing.
 */
package com.symero.manager.banner

import com.ironsource.mediationsdk.IronSourceBannerLayout

/**
 * Keeps one loaded banner view so that a dialog can take it over instead of loading a new one.
 */
object BannerCache {

    var banner: IronSourceBannerLayout? = null

    /**
     * The cached banner, or null when none is held.
     */
    fun create(): IronSourceBannerLayout? = banner
}
