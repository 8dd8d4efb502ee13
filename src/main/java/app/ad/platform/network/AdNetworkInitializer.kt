package app.ad.platform.network

import android.app.Activity
import app.game.Analytics

/**
 * Starts the extra ad network with its app id, once per process.
 */
object AdNetworkInitializer {

    var appId: String? = null
        private set

    fun init(activity: Activity, appId: String) {
        if (this.appId != null) return
        this.appId = appId
        Analytics.logInfo("AdNetworkInitializer.init($activity, $appId)", "karma_ad")
    }
}
