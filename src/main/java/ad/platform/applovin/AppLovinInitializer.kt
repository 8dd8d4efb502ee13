/*
 * Configures the AppLovin SDK. It selects MAX mediation and starts initialization with a listener
 * that only logs the resulting configuration. It then records the consent and age flags and tags
 * the SDK with a device id.
 */
package ad.platform.applovin

import android.content.Context
import app.common.DeviceIdProvider
import app.game.Analytics
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.symero.SymeRoApplication

object AppLovinInitializer {
    object SdkInitListener : AppLovinSdk.SdkInitializationListener {
        override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
            Analytics.logWarning("AppLovin SDK is initialized,config=$configuration", "karma_ad")
        }
    }

    fun init(ctx: Context) {
        AppLovinSdk.getInstance(ctx)
            .setMediationProvider(AppLovinMediationProvider.MAX)
        AppLovinSdk.initializeSdk(ctx, SdkInitListener)
        AppLovinPrivacySettings.setHasUserConsent(true, ctx)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, ctx)
        // The device id is built from the application instance, not from ctx, so it does not
        // depend on which Context the caller passes.
        val userId = DeviceIdProvider(SymeRoApplication.instance).deviceId
        AppLovinSdk.getInstance(ctx).userIdentifier = userId
    }
}
