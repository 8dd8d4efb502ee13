/*
 * Drives the app's ad layer under Robolectric, with a host activity that records what the doubling
 * dialog reports. Each test first starts the launcher. It then either feeds ad configs to an
 * AdManager and reads back getPlatformNames, or opens DiceDoubleDialog on the host and inspects
 * its views. Time moves only through idle, which advances the main looper's clock, so every wait
 * for a load, a video or a spin is an explicit idle call.
 */
package app.ad.preload

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import ads.manager.AdManager
import androidx.databinding.DataBindingUtil
import app.dao.meta.AdIntervalDao
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.ui.base.ActivityRef
import app.ui.binding.DialogDiceDoubleBinding
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.symero.activity.launch.StarMainActivity
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.AdItemConfig
import com.symero.spi.model.AdsConfigModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.QuestionRewardModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialog.DiceDoubleDialog

/**
 * The ad layer as the app joins it: AdManager's preload path (AdHelperImpl, AdPlatformFactory, the
 * per-network loaders) over the SDK stand-ins, the rewarded video that the doubling dialog shows,
 * and a banner in a dialog's container.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {

    /**
     * Implements the doubling dialog's listener so it can host DiceDoubleDialog, keeping only the
     * reward the dialog reports as picked.
     */
    class Host : ActivityRef(), DiceDoubleDialog.DiceDoubleDialogListener {
        var picked: QuestionRewardModel? = null
        override fun onDialogShown3(requestCode: Int) {}
        override fun onRewardPicked(earnings: NodelInfo, questionReward: QuestionRewardModel, isFromHomeTo: Boolean, requestCode: Int) {
            picked = questionReward
        }
        override fun onDoubleResult(earnings: NodelInfo, isFromHomeTo: Boolean, requestCode: Int) {}
    }

    private lateinit var host: Host

    @Before
    fun launch() {
        // the launcher sets up the SDKs (ironSource and its rewarded listener among them)
        Robolectric.buildActivity(StarMainActivity::class.java, LaunchPath.launcherIntent()).setup()
        // The dialogs and every AdManager here attach to this host activity, not to the launcher.
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due. With the default of 0 it
     * only runs what is already queued.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun ad(platform: String, placementId: String, parallel: Boolean) =
        AdItemConfig(platform = platform, placementId = placementId, adsParallel = parallel)

    /** A fresh AdManager, as after a restart of the app, preloading [configs] (LuckyHomeActivity's calls). */
    private fun preload(vararg configs: AdItemConfig): List<String> {
        val manager = AdManager()
        manager.init()
        // setupConfig takes the configs directly, bypassing the stored ads config that the first
        // test goes through.
        manager.setupConfig(configs.toList())
        manager.onCreate(host)
        idle()
        // The tests below compare this result as a list of placement ids.
        return manager.getPlatformNames(host, true)
    }

    private fun showDoubleDialog(): DiceDoubleDialog {
        // One reward of 200 titled x2, over earnings of 100, with request code 7. The first test
        // expects exactly this reward back in Host.picked.
        val dialog = DiceDoubleDialog.newInstance(arrayListOf(QuestionRewardModel("token", 200L, "x2")), NodelInfo(number = 100L), 7)
        dialog.show(host.supportFragmentManager, "double")
        idle()
        return dialog
    }

    @Test
    fun rewardedVideoLoadsThroughThePreloadPathAndItsRewardDoublesInTheDialog() {
        // Unlike preload, this stores the config in AppConfigs and uses the shared AdManager
        // instance, so the load starts from the stored config.
        AppConfigs.getAdsConfigRepository().put(AdsConfigModel(all = listOf(ad("ironsource", "rv_double", false))))
        AdManager.instance.init()
        AdManager.instance.onCreate(host)
        idle()
        assertEquals(listOf("rv_double"), AdManager.instance.getPlatformNames(host, true))

        val dialog = showDoubleDialog()
        // Four seconds of looper time pass before the container is tapped.
        idle(4_000)
        DataBindingUtil.getBinding<DialogDiceDoubleBinding>(dialog.requireView())!!.containerLayout.performClick()
        // closed video -> AdStateHolder -> the dialog spins and reports the drawn reward
        idle(5_000)
        assertEquals("x2", host.picked?.title)
        assertEquals(200L, host.picked?.number)
    }

    @Test
    fun aFailedLoadMovesOnAndAPlatformInsideItsRecordedWaitIsSkipped() {
        // A parallel facebook entry fills on its first request.
        assertEquals(listOf("fb_rv"), preload(ad("facebook", "fb_rv", true)))
        // a serial list: facebook, loaded again too soon, fails (1002) and the next platform loads
        assertEquals(listOf("is_rv"), preload(ad("facebook", "fb_rv", false), ad("ironsource", "is_rv", false)))
        // The serial failure leaves no wait record behind.
        assertNull(AdIntervalDao.findByPlatform("facebook", "fb_rv"))
        // a parallel request that fails so records facebook's 30-minute wait
        assertEquals(emptyList<String>(), preload(ad("facebook", "fb_rv", true)))
        val wait = AdIntervalDao.findByPlatform("facebook", "fb_rv")!!
        // 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30L * 60L * 1000L, wait.minNextRequestInterval)

        // facebook would fill again two minutes on, but the stored wait outlives the AdManager: it
        // is not asked (had it been, it would fill, or fail and renew the wait)
        idle(2 * 60_000L)
        assertEquals(listOf("is_rv"), preload(ad("facebook", "fb_rv", false), ad("ironsource", "is_rv", false)))
        assertEquals(emptyList<String>(), preload(ad("facebook", "fb_rv", true)))
        // The record is unchanged, so the skipped network neither renewed nor cleared it.
        assertEquals(wait, AdIntervalDao.findByPlatform("facebook", "fb_rv"))
        // once the wait has run out (its record 31 minutes old), facebook is asked again and fills
        AdIntervalDao.save(wait.copy(lastErrorTimes = wait.lastErrorTimes - 31L * 60L * 1000L))
        assertEquals(listOf("fb_rv"), preload(ad("facebook", "fb_rv", true)))
    }

    @Test
    fun aBannerLandsInTheDialogsContainer() {
        // Turns on the pop-up banner in today's config before the dialog opens, so its flBanner
        // gets one.
        AppConfigs.getTodayRepository().put(TodayModel(showPopUpsBannerPlaque = true))
        val dialog = showDoubleDialog()
        val container = DataBindingUtil.getBinding<DialogDiceDoubleBinding>(dialog.requireView())!!.flBanner as FrameLayout
        // The container's first child must be an ironSource banner layout, visible and holding
        // content.
        val banner = container.getChildAt(0) as IronSourceBannerLayout
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.childCount > 0)
    }
}
