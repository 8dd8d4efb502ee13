/*
 * Shows the settings dialog. It wires the close, privacy, terms, logout and feedback entries to
 * click handling, restores the sound and music switches from LocalPrefs, and renders login info
 * from SettingViewModel. The fragment registers on the default EventBus in onCreate and
 * unregisters in onDestroy, so login-info change events refresh the view model for the fragment's
 * whole lifetime. Logout runs as a chain: the title entry opens LogoutAskDialog, the negative
 * callback calls startLogOut, and a true logOutLiveData value starts the login screen while false
 * shows a toast. States from the view model's result stream show or dismiss a dialog through the
 * shared dialogHelper.
 */
package app.profile.edit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.AnalyticsTracker
import app.common.ClickThrottle
import app.error.NetworkException
import app.event.NeedsAdState
import app.event.report.EventLogger
import app.launch.LoginLauncher
import app.marker.LoginInfoChangedEvent
import app.ui.base.BaseDialogFragment
import app.ui.binding.LoginBinding
import app.util.showDialogFragment
import app.util.showToast
import com.symero.SymeRoApplication
import com.symero.activity.base.KarmaWebActivity
import com.symero.service.BGMService
import androidx.lifecycle.LifecycleOwner
import games.money.free.rewards.lucky.dice.R
import karma.app.LocalPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.LogoutAskDialog
import ui.dialog.RatingDialog

class SettingFragment : BaseDialogFragment(), View.OnClickListener, DialogCallback,
    BaseDialogFragment.SimpleDialogListener {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: LoginBinding
    private val dialogHelper = DialogHelper()
    /**
     * Created on first access and scoped to this fragment, so the EventBus handler and the view
     * setup share one instance.
     */
    private val viewModel: SettingViewModel by lazy {
        ViewModelProvider(this).get(SettingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, which gives one registration per fragment
        // instance.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_setting, container, false)
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because refreshLoginInfo sets LiveData.value, which must be
     * called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        viewModel.refreshLoginInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconView.setOnClickListener(this)
        binding.descText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        // Loads the stored login info before the observers attach; the LiveData keeps the value,
        // so the observer below still receives it.
        viewModel.refreshLoginInfo()
        observeViewModel()
        // The stored state is applied before each listener is attached, so this assignment does
        // not write back to prefs or start or stop the music service. Sound defaults to on and
        // music to off.
        binding.soundSwitch.isChecked = LocalPrefs.getBoolean2("key_switch_sound", true)
        binding.soundSwitch.setOnCheckedChangeListener(SoundSwitchListener)

        binding.musicSwitch.isChecked = LocalPrefs.getBoolean2("key_switch_music", false)
        binding.musicSwitch.setOnCheckedChangeListener(MusicSwitchListener)
    }

    override fun onClick(view: View?) {
        // Ignore rapid repeated clicks
        if (ClickThrottle.isWithinCooldown())
            return
        // Each branch except the close icon also logs a named analytics event after acting.
        if (view == binding.iconView) {
            dismiss()
        } else if (view == binding.subtitleText) {
            val title = getString(R.string.privacy_policy)
            KarmaWebActivity.launch(this, title, "https://www.app-site.example/privacy.html")
            EventLogger.reportByName("click_privacy_policy")
        } else if (view == binding.footerText) {
            val title = getString(R.string.service_terms)
            KarmaWebActivity.launch(this, title, "https://www.app-site.example/term_of_use.html")
            EventLogger.reportByName("click_terms_of_service")
        } else if (view == binding.titleText) {
            showDialogFragment(LogoutAskDialog::class.java)
            EventLogger.reportByName("click_log_out")
        } else if (view == binding.descText) {
            RatingDialog.newInstance().show(childFragmentManager, RatingDialog::class.java.name)
            EventLogger.reportByName("feedback_click")
        }
    }

    private fun observeViewModel() {
        viewModel.logOutLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                // A true value means the server accepted the logout, so the login intent is built
                // from the host activity.
                val intent = activity?.let { act -> LoginLauncher.loginIntentWithFlags(act) }
                startActivity(intent)
            } else {
                showToast("fail")
            }
        }
        // A NetworkException gets the shared network toast; any other error shows its message, or
        // empty text when the message is null.
        viewModel.errorEvents.observe(this) {
            when (it) {
                is NetworkException -> NetworkException.showNetworkErrorToast()
                else -> showToast(it.message ?: "")
            }
        }
        // NeedsAdState shows the loading dialog, and every other state dismisses it through
        // showLoginDialog.
        viewModel.getResultFlow().observe(this) {
            when (it) {
                is NeedsAdState -> showLoadingWithTxtDialog(this)
                else -> showLoginDialog(this)
            }
        }
        viewModel.loginInfoLiveData.observe(viewLifecycleOwner) {
            binding.setLoginInfo(it)
        }
    }

    override fun onDialogPositive() {
        EventLogger.reportByName("click_log_out_no")
    }

    /**
     * The negative callback sends the logout request and logs the yes event, while the positive
     * callback only logs the no event.
     */
    override fun onDialogNegative() {
        viewModel.startLogOut()
        EventLogger.reportByName("click_log_out_yes")
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        cancelEnable: Boolean
    ) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    /**
     * Only dismisses whatever dialog dialogHelper is showing for the given owner.
     */
    fun showLoginDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismiss(activityOrFragment)
    }

    /**
     * A stateless singleton that touches only prefs, analytics and the application instance, so it
     * holds no reference to a fragment or view.
     */
    object SoundSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            LocalPrefs.putBoolean2("key_switch_sound", isChecked)
            AnalyticsTracker.setSoundEnabled(isChecked)
        }

    }

    // Starts or stops the background music service with the switch
    object MusicSwitchListener : CompoundButton.OnCheckedChangeListener{
        /**
         * The new state is stored first. The service call then goes through the application
         * context, so it does not depend on this fragment still being attached.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            LocalPrefs.putBoolean2("key_switch_music", isChecked)
            if (isChecked) {
                SymeRoApplication.instance.startService(
                    Intent(
                        SymeRoApplication.instance,
                        BGMService::class.java
                    )
                )
            } else {
                SymeRoApplication.instance.stopService(
                    Intent(
                        SymeRoApplication.instance,
                        BGMService::class.java
                    )
                )
            }
        }

    }

    companion object {
        fun newInstance(): SettingFragment {
            return SettingFragment()
        }
    }
}
