/*
 * Starts the Tapjoy SDK: it records user consent and the GDPR flag, then connects with logging
 * enabled, and the listener only logs the outcome, turning debug mode off on success. The offer
 * wall loader waits on Tapjoy.isConnected, so this must run before its loads can finish.
 */
package app.tapjoy.ad

import android.content.Context
import app.game.Analytics
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import java.util.Hashtable

object TapjoySdkManager {
    fun init(ctx: Context, tapjoySdkKey: String) {
        val connectFlags = Hashtable<String, String>().apply {
            put("TJC_OPTION_ENABLE_LOGGING", "true")
        }

        // 设置用户同意，主要用于GDPR
        Tapjoy.setUserConsent("1")

        // 通知Tapjoy用户受GDPR规定
        Tapjoy.subjectToGDPR(true)

        // 连接Tapjoy
        Tapjoy.connect(
            ctx.applicationContext, tapjoySdkKey, connectFlags,
            TapjoyConnectListener()
        )

    }

    private class TapjoyConnectListener : TJConnectListener {
        override fun onConnectSuccess() {
            // 处理连接成功
            Tapjoy.setDebugEnabled(false)
            Analytics.logDebug("TapjoySdkManager->onConnectSuccess", "karma_ad")
        }

        override fun onConnectFailure() {
            // 处理连接失败
            Analytics.logError("TapjoySdkManager->onConnectFailure", "karma_ad")
        }
    }
}
