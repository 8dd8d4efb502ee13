/*
 * Shows a cancelable two-button question. Each button reports to the listener returned by
 * getListener, skipping the call when that is null, and then dismisses.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.ui.binding.LogoutAskBinding

class LogoutAskDialog : BaseDialogFragment() {

    private lateinit var binding: LogoutAskBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LogoutAskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noButton.setOnClickListener {
            // getListener is called again on every click, so whichever listener is current at tap
            // time receives the event.
            getListener()?.onDialogPositive()
            dismiss()
        }
        binding.yesButton.setOnClickListener {
            getListener()?.onDialogNegative()
            dismiss()
        }
    }
}
