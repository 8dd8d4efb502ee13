/*
 * Hosts the invite-a-friend form in a dialog: it inflates the layout, routes four views to one
 * click handler and mirrors FriendViewModel's LiveData into the binding. Submitting trims the code
 * and sends it through bindFriendCode. Errors re-enable submit, and a not-logged-in error logs out
 * and restarts at the login screen. Bind results go to BindResultObserver, which uses binding, so
 * binding must be set in onCreateView before onViewCreated registers observers and calls refresh.
 */
package app.friend.tokens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.error.NotLoggedInException
import app.event.NeedsAdState
import app.event.UiState
import app.ui.base.BaseDialogFragment
import app.ui.binding.CouponFormBaseBinding
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.GameValueDialog
import app.util.showToast
import karma.app.ShareImageHelper
import app.event.report.EventLogger
import com.symero.SymeRoApplication
import com.symero.activity.launch.LuckyLoginActivity
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.rewards.lucky.dice.R

class FriendFragment : BaseDialogFragment(), View.OnClickListener, GameValueDialog.GameValueListener,
    DialogCallback {

    /**
     * Owns the loading dialog that is shown or dismissed as the view model's UiState changes.
     */
    private val dialogHelper = DialogHelper()

    internal lateinit var binding: CouponFormBaseBinding
    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives a
     * configuration change of the fragment but not the fragment's removal.
     */
    private val viewModel: FriendViewModel by lazy {
        ViewModelProviders.of(this).get(
            FriendViewModel::class.java
        )
    }

    override fun onClick(v: View) {
        if (v == binding.submitButton) {
            // Surrounding whitespace is dropped before the check; an empty code shows the field's
            // hint as a toast instead of calling the server.
            val code = binding.inputField.text?.trim().toString()
            if (code.isBlank()) {
                showToast(binding.inputField.hint)
                return
            }
            // Submit stays disabled until the errorEvents observer re-enables it; a successful
            // bind does not re-enable it.
            binding.setSubmitEnabled(false)
            viewModel.bindFriendCode(code)
        } else if (v == binding.statusText) {
            activity?.let {
                // Falls back to an empty code if the user's own code has not loaded yet.
                val invitationCode = viewModel.selfCodeLive.value ?: ""
                ShareImageHelper.shareInvitation(it, invitationCode)
                EventLogger.reportByName("click_invite_friends")
            }
        } else if (v == binding.formLayout) {
            // Throws if tapped before refresh has posted the user's own code.
            val luckyCode = viewModel.selfCodeLive.value!!
            SymeRoApplication.instance
                .setPrimaryClip(luckyCode, getString(R.string.copy_finished))
            EventLogger.reportByName("click_your_lucky_code")
        } else if (v == binding.iconView) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<CouponFormBaseBinding>(
            inflater,
            R.layout.fragment_home_friend,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every error shows its message and re-enables submit; NotLoggedInException first logs out
        // and opens the login activity in a new, cleared task, so no back stack remains.
        viewModel.errorEvents.observe(this, Observer<Exception> {
            if (it is NotLoggedInException) {
                SymeRoApplication.instance.logout()
                startActivity(Intent(view.context, LuckyLoginActivity::class.java).also {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }
            showToast(it.message)
            binding.setSubmitEnabled(true)
        })
        // NeedsAdState shows a loading dialog with text; any other state dismisses it through
        // showLoadingDialog.
        viewModel.getEvents().observe(this, Observer<UiState> { state ->
            if (state is NeedsAdState) {
                showLoadingWithTxtDialog(this)
            } else {
                showLoadingDialog(this)
            }
        })
        viewModel.nodelInfoLive.observe(this, Observer<NodelInfo> { it ->
            binding.setCountdown(it.number)
        })
        // A bound invited code fills the title and locks the input; a null or blank one leaves it
        // editable.
        viewModel.invitedCodeLive.observe(this, Observer<String?> {
            binding.setTitle(it)
            binding.setEditable(it.isNullOrBlank())
        })
        viewModel.bindResultLive.observe(this, BindResultObserver(viewModel, this, view))
        viewModel.selfCodeLive.observe(this, Observer<String?> {
            binding.setHelperText(it)
        })
        viewModel.rewardMessageLive.observe(this, Observer<String?> {
            binding.setSubtitle(it)
        })
        // Sets the initial form state until refresh's values arrive: editable, submittable, with
        // an empty title.
        binding.setEditable(true)
        binding.setSubmitEnabled(true)
        binding.setTitle("")
        binding.submitButton.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.formLayout.setOnClickListener(this)
        binding.iconView.setOnClickListener(this)
        // Called last so every observer above is registered before the posted values arrive.
        viewModel.refresh()
    }

    override fun onGameError(requestCode: Int, e: Exception) {
        // Only the message of a game dialog error is shown; onGameFinished below does nothing.
        showToast(e?.message)
    }

    override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo?) {
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        cancelEnable: Boolean
    ) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    /**
     * Dismisses the helper's dialog for this owner; called for every UiState other than
     * NeedsAdState.
     */
    fun showLoadingDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismiss(activityOrFragment)
    }
}
