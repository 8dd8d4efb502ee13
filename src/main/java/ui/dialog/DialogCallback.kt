package ui.dialog

import app.state.n_2

interface DialogCallback {
    /**
     * By default the text is empty and the dialog cannot be cancelled.
     */
    fun showLoadingWithTxtDialog(
        visible: n_2,
        text: String = "",
        isCancelable: Boolean = false
    )
}
