/*
 * Serves as the launch entry point. It logs any push extras, starts the ad and analytics SDKs,
 * queues a push-token upload, runs the deep-link check, then opens the login screen and finishes
 * itself. When it is started from the launcher on top of an existing task, it finishes at once and
 * none of that work runs. The two nested listeners are registered with IronSource before its init:
 * a closed interstitial triggers another load and a DoubleVideoEvents notice, and a closed
 * rewarded video notifies AdStateHolder.
 */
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
import com.facebook.ads.AudienceNetworkAds
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import app.tapjoy.ad.TapjoySdkManager
import app.event.report.EventLogger
import app.ui.base.ActivityRef
import ad.platform.applovin.AppLovinInitializer
import app.ad.platform.network.AdNetworkInitializer
import app.util.ApiCallHelper
import app.network.ApiGateway
import karma.app.LocalPrefs
import karma.app.KarmaDeepLinkManager
import app.game.Analytics
import app.common.BackgroundExecutor
import app.common.DoubleVideoEvents
import app.common.AdStateHolder

class StarMainActivity : ActivityRef() {
    /**
     * Called from onCreate just before launchNextScreen. Fyber and Unity (through MetaData) both
     * get GDPR consent set to true here.
     */
    fun initSdks() {
        EventLogger.reportByName("open_app")
        AudienceNetworkAds.initialize(this)
        AppLovinInitializer.init(this)
        AdNetworkInitializer.init(this, "YOUR_AD_NETWORK_APP_ID")
        TapjoySdkManager.init(
            this,
            "YOUR_TAPJOY_SDK_KEY"
        )

        InneractiveAdManager.initialize(this, "YOUR_FYBER_APP_ID")
        InneractiveAdManager.setGdprConsent(true)
        Chartboost.startWithAppId(
            this,
            "YOUR_CHARTBOOST_APP_ID",
            "YOUR_CHARTBOOST_APP_SIGNATURE"
        )

        IronSource.setAdaptersDebug(true)
        // The listeners are set before IronSource.init, so callbacks from init or from the
        // loadInterstitial below reach them.
        IronSource.setRewardedVideoListener(RewardedVideoListener())
        IronSource.setInterstitialListener(InterstitialListener())

        IronSource.shouldTrackNetworkState(applicationContext, true)
        IronSource.init(
            this, "YOUR_MEDIATION_APP_KEY",
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.BANNER,
            IronSource.AD_UNIT.INTERSTITIAL
        )
        // Requests the first interstitial. Later ones are requested from
        // InterstitialListener.onInterstitialAdClosed.
        IronSource.loadInterstitial()

        val metaData = MetaData(this)
        metaData.set("gdpr.consent", true)
        metaData.commit()

        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)

        // PushTokenUploader is a Function0, so the object itself is handed to the executor and
        // runs uploadPushToken on the work thread.
        BackgroundExecutor.runOnWorkThread(PushTokenUploader)
        // the deep link is uploaded on at most the first 10 launches
        val key = "UPLOAD_DEEPLINK_COUNT"
        // A missing key reads as 0. For example, a stored 9 passes the check, runs the deep-link
        // check and stores 10. After that, value < 10 fails and the counter is never written
        // again.
        val value = LocalPrefs.getLong2(key, 0)
        if (value < 10) {
            KarmaDeepLinkManager.checkDeepLink()
            LocalPrefs.putLong2(key, value + 1)
        }
    }

    /**
     * Logs under the karma_push tag. A null intent, or one without extras, logs only the method
     * name followed by null.
     */
    fun logPushIntent(intent: Intent?, methodName: String) {
        val data = intent?.extras
        Analytics.logDebug("$methodName ${data?.size()}", "karma_push")
        if (data != null) {
            val map: MutableMap<String, String> = mutableMapOf()
            // getString with a default puts an empty string for any of these keys that is absent,
            // so the map always has all five entries.
            map["action"] = data.getString("action", "")
            map["body"] = data.getString("body", "")
            map["title"] = data.getString("title", "")
            map["type"] = data.getString("type", "")
            map["url"] = data.getString("url", "")
            Analytics.logDebug(map.toString(), "karma_push")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SymeRoApplication.instance.onLauncherCreate()
        super.onCreate(savedInstanceState)
        logPushIntent(intent, "StarMainActivity#onCreate")
        // A launcher MAIN intent that arrives while this activity is not the task root means the
        // app's task already exists. Finishing here leaves that task as it is and skips SDK init
        // and a second login screen.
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
        launchNextScreen()

    }

    /**
     * Finishes right after starting the login intent, so this screen does not stay in the back
     * stack behind login.
     */
    fun launchNextScreen() {
        val intent = LoginLauncher.loginIntent(this)
        startActivity(intent)
        finish()
    }

    /**
     * Only logs the new intent's push extras. SDK init and navigation are not repeated.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logPushIntent(intent, "StarMainActivity#onNewIntent")
    }

    object PushTokenUploader : Function0<Unit> {
        override fun invoke(): Unit = uploadPushToken()

        private fun uploadPushToken() {
            val token = LocalPrefs.pushToken2()
            // A null or blank token ends the upload without sending a request.
            if (token.isNullOrBlank()) {
                return
            }
            ApiCallHelper.enqueue(ApiGateway.apiService.uploadPushToken(UploadPushTokenReq(token)))
        }
    }

    /**
     * Registered with IronSource in initSdks. Of its callbacks, only onInterstitialAdClosed has a
     * body.
     */
    private class InterstitialListener : com.ironsource.mediationsdk.sdk.InterstitialListener {
        override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
        }

        override fun onInterstitialAdClicked() {
        }

        override fun onInterstitialAdReady() {
        }

        /**
         * Notifies DoubleVideoEvents, then calls IronSource.loadInterstitial() again, as at the end of initSdks.
         */
        override fun onInterstitialAdClosed() {
            DoubleVideoEvents.notifyChanges()
            IronSource.loadInterstitial()
        }

        override fun onInterstitialAdShowFailed(error: IronSourceError?) {
        }

        override fun onInterstitialAdOpened() {

        }

        override fun onInterstitialAdShowSucceeded() {
        }
    }

    /**
     * Registered in initSdks. It logs show failures under karma_ad and notifies AdStateHolder when
     * a video is closed.
     */
    private class RewardedVideoListener : com.ironsource.mediationsdk.sdk.RewardedVideoListener {
        override fun onRewardedVideoAvailabilityChanged(b: Boolean) {
        }

        override fun onRewardedVideoAdRewarded(ad: Placement?) {
        }

        override fun onRewardedVideoAdOpened() {
        }

        override fun onRewardedVideoAdClicked(ad: Placement?) {
        }

        override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
            Analytics.logDebug("onRewardedVideoAdShowFailed $error", "karma_ad")
        }

        override fun onRewardedVideoAdStarted() {

        }

        override fun onRewardedVideoAdEnded() {
        }

        override fun onRewardedVideoAdClosed() {
            AdStateHolder.notifyChanged()

        }
    }
}
