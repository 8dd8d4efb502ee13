/*
 * Shows a non-cancelable update prompt bound to the first stored ConfModel. Tapping the title
 * passes that same conf, which may be null, to a listener on the parent fragment or else the
 * activity, and then dismisses.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dao.meta.AppConfigs
import app.ui.base.BaseDialogFragment
import app.util.ViewUtils
import com.symero.spi.model.ConfModel
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.DialogUpdateAppBinding

class KarmaUpdateAppDialog : BaseDialogFragment() {

    private lateinit var binding: DialogUpdateAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<DialogUpdateAppBinding>(inflater, R.layout.dialog_update_app, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once when the view is created; the click handler reuses this value and does not
        // query again.
        val conf = AppConfigs.getConfRepository().findFirst()
        binding.conf = conf

        ViewUtils.onClick(binding.titleText) {
            // The parent fragment takes precedence. If neither implements the listener, the dialog
            // still dismisses.
            val listener = (parentFragment as? OnUpdateAppDialogListener) ?:
            (activity as? OnUpdateAppDialogListener)
            listener?.onUpdateApp(conf)
            dismiss()
        }
    }


    interface OnUpdateAppDialogListener {
        fun onUpdateApp(conf: ConfModel?)
    }
}
