/*
 * Chooses and returns the AdLoader that can load a given ad config entry.
 */
package app.ad.preload

import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

interface AdFactory {
    @Throws(NullPointerException::class)
    fun createAd(activity: ActivityRef?, itemConfigInfo: AdItemConfig): AdLoader
}
