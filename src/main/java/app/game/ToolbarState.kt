/*
 * Holds a screen's toolbar settings: the title, whether back and the extra text show, and that
 * text.
 */
package app.game

data class ToolbarModel(
    private var title: String,
    private var backShow: Boolean = true,
    private var lastTxt: String = "",
    private var lastShow: Boolean = false,
    private var shareShow: Boolean = false
) {

    fun isBackShow(): Boolean = this.backShow

    fun isLastShow(): Boolean = this.lastShow

    fun getLastTxt(): String = this.lastTxt

    fun getTitle(): String = this.title
}
