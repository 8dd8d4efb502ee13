/*
 * Loads one configured ad for an activity and reports to the given callback; because load is
 * suspend, it must run in a coroutine.
 */
package app.ad.preload

import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

interface AdLoader {
    @Throws(AdErrorCode::class, NullPointerException::class, IllegalArgumentException::class)
    suspend fun load(
        itemConfigInfo: AdItemConfig,
        activity: ActivityRef,
        adEventPosts: Set<Any>,
        callback: AdLoadCallback
    ): AdResult
}
