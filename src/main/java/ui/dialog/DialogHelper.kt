/*
 * Shows, updates and dismisses at most one LoadingDialog per screen, found in the fragment manager
 * of the given activity or fragment. A new dialog is created only when none is attached; a visible
 * one gets updateLoading instead.
 */
package ui.dialog

import app.util.getFragmentManager
import androidx.lifecycle.LifecycleOwner

class DialogHelper : DialogCallback {

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        val fragmentManager = activityOrFragment.getFragmentManager()
        if (fragmentManager != null) {
            // Show and dismiss use this same fixed tag, so both find the same dialog. A null
            // fragment manager makes either call do nothing.
            val dialogFragment = fragmentManager.findFragmentByTag("javaClass") as? LoadingDialog
            if (dialogFragment == null) {
                LoadingDialog.newInstance(txt, cancelEnable).show(fragmentManager, "javaClass")
            } else if (dialogFragment.isVisible) {
                dialogFragment.updateLoading(txt, cancelEnable)
            }
        }

    }

    fun dismiss(activityOrFragment: LifecycleOwner) {
        val fragmentManager = activityOrFragment.getFragmentManager()
        if (fragmentManager != null) {
            (fragmentManager.findFragmentByTag("javaClass") as? LoadingDialog)?.dismiss()
        }
    }

}
