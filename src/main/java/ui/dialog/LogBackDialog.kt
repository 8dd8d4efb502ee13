package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import games.money.free.rewards.lucky.dice.databinding.DialogLogBackBinding

class LogBackDialog : BaseDialogFragment() {

    private lateinit var binding: DialogLogBackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set before the view exists. Closing goes through the re-login button.
        cancelableFlag = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLogBackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRelogin.setOnClickListener {
            // The parent fragment is tried before the activity. With neither, the click only
            // dismisses.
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
