/*
 * The dialog loads the stored user through the view model and fills the name field, and only then
 * can the player type or save. Save hands the typed name to the view model before submitting it. A
 * not-logged-in error logs the player out and reopens login before its toast is shown. A
 * successful upload tells EventBus listeners that the user changed and closes the dialog.
 */
package app.friend.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.error.NotLoggedInException
import app.launch.LoginLauncher
import app.marker.LoginInfoChangedEvent
import app.profile.edit.EditUserInfoViewModel
import app.ui.base.BaseDialogFragment
import app.util.showToast
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import org.greenrobot.eventbus.EventBus

/**
 * The dialog that the edit entrance of the tokens screen header opens: the player's name, saved
 * through the same view model as the profile screen (EditUserInfoActivity).
 */
class EditProfileDialog : BaseDialogFragment() {

    /**
     * Scoped to this dialog, not its activity, so no view model instance is shared with the
     * profile screen.
     */
    private val viewModel: EditUserInfoViewModel by lazy {
        ViewModelProvider(this).get(EditUserInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameInput = view.findViewById<EditText>(R.id.name_input)
        val saveButton = view.findViewById<View>(R.id.save_btn)
        // As on the profile screen, nothing can be typed or saved before the stored user is shown.
        nameInput.isEnabled = false
        saveButton.isEnabled = false
        saveButton.setOnClickListener {
            // The name is read at tap time, so edits typed after the last loginInfo update are the
            // ones sent.
            viewModel.updateName(nameInput.text.toString())
            viewModel.submitEditInfo()
        }
        // Every emission overwrites the field, even a later one; a null loginInfo empties it and
        // still enables both controls.
        viewModel.loginInfoLiveData.observe(viewLifecycleOwner, Observer { loginInfo ->
            nameInput.setText(loginInfo?.name)
            nameInput.isEnabled = true
            saveButton.isEnabled = true
        })
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer { error ->
            if (error is NotLoggedInException) {
                // Every error still gets its toast after this branch; finishing the activity stops
                // back from returning to a logged-out screen.
                SymeRoApplication.instance.logout()
                startActivity(LoginLauncher.loginIntentWithFlags(requireContext()))
                activity?.finish()
            }
            showToast(error.message, Toast.LENGTH_LONG)
        })
        // A false value does nothing, so the dialog stays open.
        viewModel.uploadSuccessEvent.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                // the hub's header reloads the stored user, as after the profile screen saves
                EventBus.getDefault().post(LoginInfoChangedEvent())
                dismiss()
            }
        })
        // This starts the load whose loginInfoLiveData result enables the controls above.
        viewModel.refresh()
    }

    companion object {
        fun newInstance(): EditProfileDialog = EditProfileDialog()
    }
}
