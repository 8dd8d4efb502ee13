/*
 * Pads every item by the same space on all four sides, so neighbouring items sit two spaces apart,
 * e.g. 8 pixels when space is 4.
 */
package app.lotto.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimenUtils

class SpaceItemDecoration(
    private val space: Int = (DimenUtils.dp4).toInt()
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = space
        outRect.right = space
        outRect.top = space
        outRect.bottom = space
    }
}
