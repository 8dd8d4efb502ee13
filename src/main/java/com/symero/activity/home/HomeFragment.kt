package com.symero.activity.home

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.main.common.LocalPrefs
import app.main.common.analytics.EventLogger
import app.main.data.notification.NotificationEvent
import app.main.ui.base.BaseCasinoFragment
import app.main.ui.base.BaseDialogFragment
import app.casino.dice.CasinoDiceFragment
import app.home.game.HomeGameFragment
import app.main.ui.home.HomeViewModel
import app.main.ui.router.HomeRouter
import app.dalsatra.propdialog.SlotsFragment
import app.main.util.ui.ToastUtils
import games.money.free.rewards.lucky.dice.R
import gen.layout.view.screen.page.ui.databinding.FragmentHomeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseCasinoFragment(), View.OnClickListener, BaseDialogFragment.LogoutCallback {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: HomeViewModel

    private var lastBackPressMillis: Long = 0

    private fun observeViewModel() {
        viewModel.loginResult().observe(viewLifecycleOwner) {
            if (it == true) {
                startActivity(activity?.let { activity -> HomeRouter.intentFor(activity) })
            } else {
                ToastUtils.show(this, "fail")
            }
        }
        viewModel.tabIndex().observe(viewLifecycleOwner) {
            var tab: Int = it
            // Any index outside 0 until ITEM_COUNT falls back to the dice tab, so showTab always
            // gets a value it handles.
            if (tab < ITEM_STORIES || tab >= ITEM_COUNT) {
                tab = ITEM_DICE
            }
            binding.tabIndex = tab
            showTab(tab)
        }
    }

    private fun saveNotificationState() {
        val notificationAction: String =
            LocalPrefs.getString("key_notification_action", "home")
        LocalPrefs.putInt("is_notification", 0)
        LocalPrefs.setInt("is_notification", 0)
        "home" == notificationAction
    }

    private fun showTab(tabIndex: Int) {
        when (tabIndex) {
            ITEM_STORIES -> switchTo(
                HomeGameFragment::class.java,
                CasinoDiceFragment::class.java,
                SlotsFragment::class.java
            )

            ITEM_DICE -> switchTo(
                CasinoDiceFragment::class.java,
                HomeGameFragment::class.java,
                SlotsFragment::class.java
            )

            ITEM_SLOTS -> switchTo(
                SlotsFragment::class.java,
                HomeGameFragment::class.java,
                CasinoDiceFragment::class.java
            )
        }
    }

    // Hides the given other tabs and shows (adding it first if needed) the chosen one
    private fun switchTo(
        from: Class<out Fragment>,
        vararg others: Class<out Fragment>
    ) {
        // Each tab fragment is found by its class name as tag, so at most one instance per class
        // is kept and hidden tabs keep their state.
        val fm = childFragmentManager
        fm.commit {
            others.forEach {
                val preFrag: Fragment? = fm.findFragmentByTag(it.name)
                if (preFrag != null) {
                    hide(preFrag)
                }
            }
            val name = from.name
            var curFrag: Fragment? = fm.findFragmentByTag(name)

            if (curFrag == null) {
                curFrag = from.newInstance()
                // A newly created fragment is added under its class-name tag so later switches
                // find it instead of creating another.
                add(R.id.main_fragment_id, curFrag, name)
                show(curFrag)
            } else {
                if (curFrag.isAdded) {
                    show(curFrag)
                } else {
                    add(R.id.main_fragment_id, curFrag, name)
                    show(curFrag)
                }
            }
        }
        // Runs the commit now so the next findFragmentByTag sees the fragment added here,
        // preventing a duplicate when tabs switch quickly.
        fm.executePendingTransactions()
    }

    override fun onLogoutYes() {
        viewModel.logout()
        EventLogger.logEvent("click_log_out_yes")
    }

    override fun onLogoutNo() {
        EventLogger.logEvent("click_log_out_no")
    }

    override fun onClick(v: View?) {
        if (v == binding.homeTab1) {
            viewModel.selectTab(ITEM_STORIES)
        } else if (v == binding.homeTab2) {
            viewModel.selectTab(ITEM_DICE)

        } else if (v == binding.homeTab3) {
            viewModel.selectTab(ITEM_SLOTS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // view is gone; the handler checks isAdded.
        EventBus.getDefault().register(this)
        viewModel =
            ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Back pops the child stack first; otherwise a second press within two seconds leaves
        registerBackHandler {
            val fm = childFragmentManager
            // Child back stack entries are popped before the exit check runs.
            if (fm.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                return@registerBackHandler true
            } else {
                // The first press, or a press more than 2000 ms after the last, only shows the
                // hint and consumes back; a second press within 2000 ms returns false and lets
                // back proceed.
                if (SystemClock.elapsedRealtime() - lastBackPressMillis > 2000) {
                    lastBackPressMillis = SystemClock.elapsedRealtime()
                    ToastUtils.show(this, getString(R.string.exit_app_hint))
                    return@registerBackHandler true
                }
            }
            return@registerBackHandler false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(notificationEvent: NotificationEvent) {
        if (isAdded) {
            saveNotificationState()
        }
    }

    override fun onStart() {
        super.onStart()
        saveNotificationState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        binding.homeTab1.setOnClickListener(this)
        binding.homeTab2.setOnClickListener(this)
        binding.homeTab3.setOnClickListener(this)

        // Picks the dice tab only on first show; a tab index already held by the activity-scoped
        // view model is kept across view recreation.
        val itemIndex = viewModel.tabIndex().value
        if (itemIndex == null) {
            viewModel.selectTab(ITEM_DICE)
        }
    }

    /**
     * Tab indexes must stay contiguous from 0 to ITEM_COUNT - 1 for the range check in
     * observeViewModel.
     */
    companion object {
        private const val ITEM_COUNT = 3

        private const val ITEM_STORIES = 0

        private const val ITEM_DICE = 1

        private const val ITEM_SLOTS = 2
    }
}
