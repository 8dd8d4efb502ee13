/*
 * Error dialog that shows a title and message and hands an error code back to its host when Retry
 * is tapped. newInstance puts all three values in the arguments, defaulting to the
 * connection-error strings and -1. onCreate copies them into fields, and onViewCreated shows them.
 * The retry click looks for a RetryListener, first in the parent fragment and then in the
 * activity, calls onRetry with the code and then dismisses.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.ui.binding.RetryDialogBinding
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R

class RetryDialog : BaseDialogFragment() {
    companion object RetryDialogFactory {
        fun newInstance(
            title: String = SymeRoApplication.instance.getString(R.string.connection_error),
            msg: String = SymeRoApplication.instance.getString(R.string.connection_error_prompt),
            code: Int = -1
        ): RetryDialog {
            return RetryDialog().apply {
                arguments = Bundle().apply {
                    putString("KEY_TITLE_TXT", title)
                    putString("KEY_MSG_TXT", msg)
                    putInt("KEY_CODE", code)
                }
            }
        }
    }

    /**
     * Implemented by the hosting fragment or activity so it receives the code given to newInstance
     * when Retry is tapped.
     */
    interface RetryListener {
        fun onRetry(errorCode: Int)
    }

    private lateinit var mBinding: RetryDialogBinding

    private var title: String = ""

    private var message: String = ""

    /**
     * This stays 0 only when the dialog has no arguments at all, and a missing key gives -1
     * instead.
     */
    private var errorCode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            title = bundle.getString("KEY_TITLE_TXT", getString(R.string.connection_error))
            message = bundle.getString("KEY_MSG_TXT", getString(R.string.connection_error_prompt))
            errorCode = bundle.getInt("KEY_CODE", -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RetryDialogBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.retryTitleText.text = title
        mBinding.retryDescText.text = message
        mBinding.retryBtn.setOnClickListener {
            // The parent fragment is checked before the activity. If neither implements
            // RetryListener, the tap only dismisses.
            val listener = when {
                parentFragment is RetryListener -> {
                    parentFragment as RetryListener
                }
                activity is RetryListener -> {
                    activity as RetryListener
                }
                else -> {
                    null
                }
            }
            listener?.onRetry(errorCode)
            // Dismissal comes after the callback, so the listener runs while the dialog is still
            // attached.
            dismiss()
        }
    }

}
