package app.friend.profile

import app.ui.base.BaseDialogFragment

/**
 * The dialog that the edit entrance of the tokens screen header opens.
 */
class EditProfileDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): EditProfileDialog = EditProfileDialog()
    }
}
