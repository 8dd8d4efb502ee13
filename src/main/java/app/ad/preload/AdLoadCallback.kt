/*
 * Receives each loaded ad, with the activity it was loaded for, if any.
 */
package app.ad.preload

import app.ui.base.ActivityRef

interface AdLoadCallback {
    fun onAdLoaded(activity: ActivityRef?, abstractAd: AdResult)
}
