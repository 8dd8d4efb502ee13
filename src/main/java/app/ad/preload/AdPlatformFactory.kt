/*
 * Maps an ad config entry to the loader for its network by asking isTargetAd about each known
 * platform key in turn. The first key that matches wins, so the branch order decides the result
 * when an entry matches more than one key. Entries that match no key throw
 * UnsupportedOperationException with the config in the message.
 */
package app.ad.preload

import app.ad.platform.adcolony.AdColonyAdLoader
import ad.platform.applovin.ApplovinAdLoadWorker
import ad.platform.applovin.ApplovinMaxAdLoadWorker
import ad.chartboost.placement.ChartboostPlacementAdLoadWorker
import app.ad.platform.facebook.FacebookInterstitialAd
import app.ad.platform.draratix.DraratixAd
import app.ad.platform.ironsource.IronSourceAd
import app.ad.mopub.MopubAdLoadWorker
import app.tapjoy.ad.TapjoyAdLoadWorker
import ad.unity.UnityAdLoader
import app.ui.base.ActivityRef
import com.symero.spi.model.AdItemConfig

class AdPlatformFactory : AdFactory {
    /**
     * Example: an entry matching only "max" fails the seven earlier checks and gets a new
     * ApplovinMaxAdLoadWorker.
     */
    override fun createAd(activity: ActivityRef?, itemConfigInfo: AdItemConfig): AdLoader = when {
        itemConfigInfo.isTargetAd("facebook") -> {
            FacebookInterstitialAd()
        }
        itemConfigInfo.isTargetAd("ironsource") -> {
            // Named without a constructor call, so every ironsource entry shares one loader
            // instance, as do unityads and mopub.
            IronSourceAd
        }
        itemConfigInfo.isTargetAd("adcolony") -> {
            AdColonyAdLoader()
        }
        itemConfigInfo.isTargetAd("applovin") -> {
            ApplovinAdLoadWorker()
        }
        itemConfigInfo.isTargetAd("unityads") -> {
            UnityAdLoader
        }
        itemConfigInfo.isTargetAd("mopub") -> {
            MopubAdLoadWorker
        }
        itemConfigInfo.isTargetAd("draratix") -> {
            DraratixAd()
        }
        itemConfigInfo.isTargetAd("max") -> {
            ApplovinMaxAdLoadWorker()
        }
        itemConfigInfo.isTargetAd("tapjoy") -> {
            TapjoyAdLoadWorker()
        }
        itemConfigInfo.isTargetAd("chartboost") -> {
            ChartboostPlacementAdLoadWorker()
        }
        else -> throw UnsupportedOperationException("Unsupported Rewarded ad platform,configInfo:\n$itemConfigInfo")
    }
}
