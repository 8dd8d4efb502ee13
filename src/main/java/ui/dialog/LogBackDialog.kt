/*
 * Shows a non-cancelable prompt with a single button. The button notifies an
 * OnLogBackDialogListener, looked up on the parent fragment before the activity, and then
 * dismisses the dialog.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.ui.binding.ReloginDialogBinding

class LogBackDialog : BaseDialogFragment() {

    private lateinit var binding: ReloginDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back presses and outside taps, so the button is the only way to close the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReloginDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRelogin.setOnClickListener {
            val dialogListener =
                    (parentFragment as? OnLogBackDialogListener) ?: (activity as? OnLogBackDialogListener)
            dialogListener?.onLogBack()
            dismiss()
        }

    }

    interface OnLogBackDialogListener {
        fun onLogBack()
    }

}
