package app.casino.dice

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A yes/no question with an icon. onDismiss runs for either answer; isPositive tells which.
 */
class ProConfirmDialog : DialogFragment() {

    var isPositive = false
        private set

    @StringRes private var message = 0
    @DrawableRes private var icon = 0
    @StringRes private var positiveText = android.R.string.ok
    @StringRes private var negativeText = android.R.string.cancel
    private var onDismiss: (ProConfirmDialog.() -> Unit)? = null

    fun positiveText(@StringRes text: Int) = apply { positiveText = text }

    fun negativeText(@StringRes text: Int) = apply { negativeText = text }

    fun onDismiss(block: ProConfirmDialog.() -> Unit) = apply { onDismiss = block }

    fun show(manager: FragmentManager?) {
        manager?.let { show(it, ProConfirmDialog::class.java.name) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The texts are not saved: a recreated dialog shows no question.
        return AlertDialog.Builder(requireContext())
            .setIcon(icon)
            .setMessage(if (message == 0) "" else getString(message))
            .setPositiveButton(positiveText) { _, _ -> isPositive = true }
            .setNegativeButton(negativeText) { _, _ -> isPositive = false }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke(this)
    }

    companion object {
        fun of(@StringRes message: Int, activity: FragmentActivity, @DrawableRes icon: Int) =
            ProConfirmDialog().apply {
                this.message = message
                this.icon = icon
            }
    }
}
