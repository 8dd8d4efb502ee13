/*
 * Shows a loading animation whose cancel setting comes from the newInstance arguments, read in
 * onCreate before the view exists. DialogHelper creates it and calls updateLoading on an instance
 * that is already visible.
 */
package ui.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.ui.binding.DialogLoadingBinding

class LoadingDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_CANNEL_ENABLE = "KEY_CANNEL_ENABLE"
        private const val KEY_LOADING_TXT = "KEY_LOADING_TXT"
        fun newInstance(txt: String, cancelEnable: Boolean): LoadingDialog {
            val dialog = LoadingDialog()
            val bundle = Bundle()
            bundle.putString(KEY_LOADING_TXT, txt)
            bundle.putBoolean(KEY_CANNEL_ENABLE, cancelEnable)
            dialog.arguments = bundle
            return dialog

        }
    }

    private lateinit var binding: DialogLoadingBinding

    private var loadingText: String? = null

    /**
     * Stays true when there are no arguments or the key is absent, so a LoadingDialog built
     * without newInstance can be closed by tapping.
     */
    private var cancelEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            cancelEnable = it.getBoolean(KEY_CANNEL_ENABLE, true)
            loadingText = it.getString(KEY_LOADING_TXT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loading
        val ivLoading = binding.ivLoading.drawable as? AnimationDrawable
        ivLoading?.start()

        updateLoading(loadingText, cancelEnable)
        // Tapping the root view closes the dialog only when cancelEnable, as read from the
        // arguments, was true.
        view.setOnClickListener {
            if (cancelEnable) {
                dismiss()
            }
        }
    }

    fun updateLoading(txt: String?, cancelEnable: Boolean) {
        // Decides whether back presses and outside taps can dismiss the dialog.
        isCancelable = cancelEnable
    }

}
