/*
 * Loaded ad that can be shown and follows activity resume and pause; by default it is enabled,
 * never expires, ignores destroy and reports its platform as the adapter name.
 */
package app.ad.preload

import app.ui.base.ActivityRef

interface AdResult {

    fun onActivityResume(activity: ActivityRef)

    fun onActivityPause(activity: ActivityRef)

    fun isEnabled(): Boolean = true

    fun hasRewardedVideo(): Boolean

    val info: AbstractAdInfo

    fun show(activity: ActivityRef?)

    val isExpired: Boolean get() = false

    fun destroy(activity: ActivityRef) {}

    val mediationAdapterClassName: String
        get() = info.adPlatform
}
