/*
 * Hosts the home screen, which is started with a HomeDataModel wrapped in a nested Bundle that
 * parseHomeData unwraps using the same pair of keys. On creation it sets the layout, starts the ad
 * and offer wall managers, logs an event, asks the view model for check-in info and runs the worth
 * job. It then subscribes to a topic or shows a dialog, depending on stored records. onResume,
 * onPause and onDestroy are forwarded to AdManager. A later intent can choose a tab index and
 * return navigation to the main fragment.
 */
package com.symero.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.dao.meta.AppConfigs
import app.event.report.EventLogger
import app.home.HomeViewModel
import app.schema.model.messaging.push.TopicSubscriber
import app.ui.base.ActivityRef
import ads.manager.AdManager
import ads.manager.OfferWallManager
import com.symero.ad.SmartAdBannerManager
import com.symero.service.UserWorthService
import com.symero.spi.model.HomeDataModel
import games.money.free.rewards.lucky.dice.R
import ui.dialog.DevVersionDialog

class LuckyHomeActivity : ActivityRef() {

    companion object {
        private const val KEY_HOMEDATA = "KEY_HOME_DATA"
        const val KEY_HOME_TAB_ID = "KEY_HOME_TAB_ID"
        private const val KEY_HOME_CONNTENT_DATA = "KEY_HOME_CONNTENT_DATA"

        /**
         * Puts the model in its own Bundle under KEY_HOME_CONNTENT_DATA, then puts that Bundle
         * under KEY_HOMEDATA, so parseHomeData must unwrap both levels in this order.
         */
        fun startHomeActivity(ctx: Context, homeData: HomeDataModel) {
            val intent = Intent(ctx, LuckyHomeActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(KEY_HOME_CONNTENT_DATA, homeData)
            intent.putExtra(KEY_HOMEDATA, bundle)
            ctx.startActivity(intent)
        }

        /**
         * Throws a NullPointerException if the outer Bundle or the inner parcelable is missing, so
         * only intents built by startHomeActivity should reach it.
         */
        fun parseHomeData(intent: Intent): HomeDataModel {
            val bundle = intent.getBundleExtra(KEY_HOMEDATA)!!
            return bundle.getParcelable(KEY_HOME_CONNTENT_DATA)!!
        }
    }

    /**
     * Lazy, so the ViewModelProvider is first touched from onCreate, when the activity is already
     * attached.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    private val bannerManager: SmartAdBannerManager by lazy {
        SmartAdBannerManager()
    }

    private fun checkTestUser() {
        val info = AppConfigs.getLoginInfoRepository().findFirst()
        // the test account receives the test topic's messages
        if (info?.uid == 47L) {
            TopicSubscriber.subscribeTopic("test_users")
        }
    }

    /**
     * Each manager is initialised and then given this activity; the later lifecycle callbacks
     * forward only to AdManager.
     */
    private fun initSdks() {
        AdManager.instance.let {
            it.init()
            it.onCreate(this)
        }

        OfferWallManager.instance.let {
            it.init()
            it.onCreate(this)
        }
        bannerManager.bindActivity(this)
    }

    /**
     * DevVersionDialog appears only when a stored today record exists and its devVersion is true;
     * a missing record counts as false.
     */
    private fun showTodayFragment() {
        val model = AppConfigs.getTodayRepository().findFirst()
        if (model?.devVersion == true) {
            DevVersionDialog.newInstance().apply {
                show(supportFragmentManager, DevVersionDialog::class.java.name)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_home)

        initSdks()
        EventLogger.reportByName("home_page_init")
        viewModel.requestCheckinInfo()
        UserWorthService.runJobNow()
        checkTestUser()
        showTodayFragment()
    }

    override fun onDestroy() {
        AdManager.instance.onDestroy(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            // The tab id defaults to 1 when the extra is absent, and only 0, 1 or 2 is accepted;
            // for example 3 or -1 leaves both the selected tab and the current destination
            // unchanged.
            var id = getIntExtra(KEY_HOME_TAB_ID, 1)
            if (id>=0&&id<3){
                viewModel.selectIndex(id)
                val navController = findNavController(R.id.home_host_fragment)
                navController.navigate(R.id.mainFragment)
            }
        }
    }

    override fun onPause() {
        AdManager.instance.onPause(this)
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        AdManager.instance.onResume(this)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Returns false when the nav controller has nothing to navigate up to.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.home_host_fragment)
        return navController.navigateUp()
    }
}
