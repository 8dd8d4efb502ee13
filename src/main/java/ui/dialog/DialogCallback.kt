/*
 * Declares a callback that shows a loading dialog with optional text.
 */
package ui.dialog

import androidx.lifecycle.LifecycleOwner

interface DialogCallback {
    fun showLoadingWithTxtDialog(
        visible: LifecycleOwner,
        text: String = "",
        isCancelable: Boolean = false
    )
}
