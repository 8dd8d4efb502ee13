package com.symero.activity.launch

import android.content.Intent
import android.os.Bundle
import com.chartboost.sdk.Chartboost
import com.facebook.ads.AdSettings
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.symero.SymeRoApplication
import com.symero.spi.model.UploadPushTokenReq
import com.unity3d.ads.metadata.MetaData
import app.launch.LoginLauncher
import app.platform.h0
import h.l.e.p1.c
import h.l.e.r1.m_2
import h.l.e.s1.k_2
import h.l.e.s1.r_2
import app.tapjoy.ad.TapjoySdkManager
import app.event.report.EventLogger
import app.ui.base.ActivityRef
import ad.platform.applovin.AppLovinInitializer
import app.ad.platform.network.AdNetworkInitializer
import app.util.ApiCallHelper
import app.util.ToastUtils
import app.network.ApiGateway
import karma.app.LocalPrefs
import karma.app.DeepLinkManager
import app.game.Analytics
import app.common.BackgroundExecutor
import app.common.DoubleVideoEvents
import app.common.AdStateHolder

/**
 * Entry screen: sets up the ad, analytics and push SDKs, then hands off to the login screen and
 * finishes itself.
 */
class StarMainActivity : ActivityRef() {
    fun initSdks() {
        EventLogger.reportByName("open_app")
        h.h.k_2.z(this)
        AppLovinInitializer.init(this)
        AdNetworkInitializer.init(this, "YOUR_AD_NETWORK_APP_ID")
        TapjoySdkManager.init(
            this,
            "YOUR_TAPJOY_SDK_KEY"
        )

        InneractiveAdManager.initialize(this, "YOUR_FYBER_APP_ID")
        InneractiveAdManager.setGdprConsent(true)
        Chartboost.startWithAppId(
            ToastUtils.getContext(this),
            "YOUR_CHARTBOOST_APP_ID",
            "YOUR_CHARTBOOST_APP_SIGNATURE"
        )

        h0.l(true)
        h0.p(RewardedVideoListener())
        h0.n(InterstitialListener())

        h0.q(applicationContext, true)
        h0.c(
            this, "YOUR_MEDIATION_APP_KEY",
            h0.a.REWARDED_VIDEO,
            h0.a.BANNER,
            h0.a.INTERSTITIAL
        )
        h0.i()

        val metaData = MetaData(this)
        metaData.set("gdpr.consent", true)
        metaData.commit()

        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)

        // Runs on BackgroundExecutor; it sends nothing when the stored push token is null or
        // blank.
        BackgroundExecutor.execute(PushTokenUploader)
        // the deep link is uploaded on at most the first 10 launches
        val key = "UPLOAD_DEEPLINK_COUNT"
        // The counter starts at 0 when the key is absent, so checks run at counts 0 to 9. After
        // ten launches it stays at 10 and is no longer incremented.
        val value = LocalPrefs.getLong2(key, 0)
        if (value < 10) {
            DeepLinkManager.checkDeepLink()
            LocalPrefs.putLong2(key, value + 1)
        }
    }

    fun logPushIntent(intent: Intent?, methodName: String) {
        val data = intent?.extras
        // With no extras this logs the size as "null" and skips the per-field log.
        Analytics.log("$methodName ${data?.size()}", "karma_push")
        if (data != null) {
            val map: MutableMap<String, String> = mutableMapOf()
            // Missing keys become empty strings, so the logged map always has exactly five
            // entries.
            map["action"] = data.getString("action", "")
            map["body"] = data.getString("body", "")
            map["title"] = data.getString("title", "")
            map["type"] = data.getString("type", "")
            map["url"] = data.getString("url", "")
            Analytics.log(map.toString(), "karma_push")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so it happens even on the early-finish path below.
        SymeRoApplication.getInstance().onLauncherCreate()
        super.onCreate(savedInstanceState)
        logPushIntent(intent, "StarMainActivity#onCreate")
        // When the launcher opens this activity on top of an existing task, finishing here returns
        // to that task. SDK setup and the login hand-off are skipped.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                Intent.ACTION_MAIN == intent.action
            ) {
                finish()
                return
            }
        }
        initSdks()
        // The login intent is started and this activity finishes, so it does not stay on the back
        // stack.
        launchNextScreen()

    }

    fun launchNextScreen() {
        val intent = LoginLauncher.loginIntent(this)
        startActivity(intent)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logPushIntent(intent, "StarMainActivity#onNewIntent")
    }

    object PushTokenUploader : Function0<Unit> {
        override fun invoke(): Unit = uploadPushToken()

        private fun uploadPushToken() {
            val token = LocalPrefs.getPushToken()
            if (token.isNullOrBlank()) {
                return
            }
            ApiCallHelper.enqueue(ApiGateway.getUserService().uploadPushToken(UploadPushTokenReq(token)))
        }
    }

    private class InterstitialListener : k_2 {
        override fun a(error: c?) {
        }

        override fun onInterstitialAdClicked() {
        }

        override fun c() {
        }

        /**
         * Notifies DoubleVideoEvents, then calls h0.i() again, as at the end of initSdks.
         */
        override fun i() {
            DoubleVideoEvents.notifyChanges()
            h0.i()
        }

        override fun g(error: c?) {
        }

        override fun j() {

        }

        override fun n() {
        }
    }

    private class RewardedVideoListener : r_2 {
        override fun k(b: Boolean) {
        }

        override fun q(ad: m_2?) {
        }

        override fun onRewardedVideoAdOpened() {
        }

        override fun p(ad: m_2?) {
        }

        /**
         * This is the only rewarded-video callback that logs; show failures go under the
         * "karma_ad" tag.
         */
        override fun e(error: c?) {
            Analytics.log("onRewardedVideoAdShowFailed $error", "karma_ad")
        }

        override fun d() {

        }

        override fun o() {
        }

        override fun onRewardedVideoAdClosed() {
            AdStateHolder.notifyChanged()

        }
    }
}
