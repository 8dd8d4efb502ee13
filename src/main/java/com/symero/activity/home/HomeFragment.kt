/*
 * Hosts the home screen's three tabs (stories, dice and slots) as child fragments. HomeViewModel
 * is shared through the activity and holds the selected index. Tab clicks call selectIndex. The
 * indexState observer clamps the index, updates the binding and calls switchTo, which hides the
 * other tabs and adds the chosen fragment the first time it is needed. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy. Logout is confirmed through the dialog
 * callbacks, and the login screen opens when logoutState reports success.
 */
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
import karma.app.LocalPrefs
import app.event.report.EventLogger
import app.main.data.notification.NotificationEvent
import app.ui.base.BaseCasinoFragment
import app.ui.base.BaseDialogFragment
import app.casino.dice.CasinoDiceFragment
import app.home.game.HomeGameFragment
import app.home.HomeViewModel
import app.launch.LoginLauncher
import app.dalsatra.propdialog.SlotsFragment
import app.util.showToast
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.FragmentHomeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseCasinoFragment(), View.OnClickListener, BaseDialogFragment.SimpleDialogListener {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: HomeViewModel

    /**
     * Elapsed-realtime value of the last back press that showed the exit hint. Starting at 0 means
     * the first press shows the hint, as long as the device has been up for more than two seconds.
     */
    private var lastBackPressMillis: Long = 0

    private fun observeViewModel() {
        viewModel.logoutState.observe(viewLifecycleOwner) {
            // Only a true value opens login; false or any other value shows the failure toast.
            if (it == true) {
                startActivity(activity?.let { activity -> LoginLauncher.loginIntentWithFlags(activity) })
            } else {
                showToast("fail")
            }
        }
        viewModel.indexState.observe(viewLifecycleOwner) {
            var tab: Int = it
            // An index outside 0..ITEM_COUNT-1 falls back to dice, so both -1 and 5 select
            // ITEM_DICE.
            if (tab < ITEM_STORIES || tab >= ITEM_COUNT) {
                tab = ITEM_DICE
            }
            binding.setIndex(tab)
            showTab(tab)
        }
    }

    private fun saveNotificationState() {
        val notificationAction: String =
            LocalPrefs.getString2("key_notification_action", "home")!!
        // Resets the is_notification flag to 0 on every run, which happens in onStart and on each
        // notification event while the fragment is added.
        LocalPrefs.putInt2("is_notification", 0)
        LocalPrefs.putInt2("is_notification", 0)
        "home" == notificationAction
    }

    private fun showTab(tabIndex: Int) {
        // Each branch passes the chosen tab's class first and the other two tabs as others; the
        // observer clamps the index first, so one branch always matches.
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
        val fm = childFragmentManager
        fm.commit {
            others.forEach {
                // Tags are the class names given when adding, so looking a tab up by class finds
                // any instance added earlier.
                val preFrag: Fragment? = fm.findFragmentByTag(it.name)
                if (preFrag != null) {
                    hide(preFrag)
                }
            }
            val name = from.name
            var curFrag: Fragment? = fm.findFragmentByTag(name)

            if (curFrag == null) {
                // Class.newInstance needs an accessible no-argument constructor on the fragment
                // class.
                curFrag = from.newInstance()
                add(R.id.main_fragment_id, curFrag, name)
                show(curFrag)
            } else {
                // A fragment that is found by tag but no longer added is added again instead of
                // being recreated.
                if (curFrag.isAdded) {
                    show(curFrag)
                } else {
                    add(R.id.main_fragment_id, curFrag, name)
                    show(curFrag)
                }
            }
        }
        // Runs the commit immediately, so that a following switchTo call finds the fragment added
        // here by its tag and does not add a second copy.
        fm.executePendingTransactions()
    }

    override fun onDialogPositive() {
        // The result comes back through logoutState, which observeViewModel handles.
        viewModel.startLogOut()
        EventLogger.reportByName("click_log_out_yes")
    }

    override fun onDialogNegative() {
        EventLogger.reportByName("click_log_out_no")
    }

    override fun onClick(v: View?) {
        if (v == binding.scratchTab) {
            viewModel.selectIndex(ITEM_STORIES)
        } else if (v == binding.diceTab) {
            viewModel.selectIndex(ITEM_DICE)

        } else if (v == binding.slotsTab) {
            viewModel.selectIndex(ITEM_SLOTS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Scoping to the activity keeps the selected index when this fragment's view is recreated.
        viewModel =
            ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Back pops the child stack first; otherwise a second press within two seconds leaves
        registerBackPressHandler {
            val fm = childFragmentManager
            // Open child back-stack entries are popped first, one per press.
            if (fm.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
                return@registerBackPressHandler true
            } else {
                // Example: the first press at 10,000 ms against 0 shows the hint and is consumed;
                // a second press at 11,500 ms is only 1,500 ms later, so it falls through to
                // return false.
                if (SystemClock.elapsedRealtime() - lastBackPressMillis > 2000) {
                    lastBackPressMillis = SystemClock.elapsedRealtime()
                    showToast(getString(R.string.exit_app_hint))
                    return@registerBackPressHandler true
                }
            }
            // Returning false leaves the press unhandled here, so the surrounding back handling
            // can exit.
            return@registerBackPressHandler false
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
        // This matches the register call in onCreate, so the subscriber stays registered for the
        // whole fragment lifetime, including while it has no view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(notificationEvent: NotificationEvent) {
        // Events can arrive while the fragment is registered but not added; those are skipped.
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

        binding.scratchTab.setOnClickListener(this)
        binding.diceTab.setOnClickListener(this)
        binding.slotsTab.setOnClickListener(this)

        val itemIndex = viewModel.indexState.value
        // Dice becomes the default only when no tab has been chosen yet, so a selection already
        // held in the activity-scoped view model is kept.
        if (itemIndex == null) {
            viewModel.selectIndex(ITEM_DICE)
        }
    }

    companion object {
        /**
         * Upper bound of the valid tab indexes, used in the range check in the indexState
         * observer.
         */
        private const val ITEM_COUNT = 3

        private const val ITEM_STORIES = 0

        private const val ITEM_DICE = 1

        private const val ITEM_SLOTS = 2
    }
}
