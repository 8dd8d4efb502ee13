/*
 * Builds a grid layout manager whose column count comes from a resource and whose span lookup
 * reads that same manager's spanCount and itemCount on every call, so items in full rows take one
 * column and items in the last partial row are widened.
 */
package ui.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.symero.ui.layout.FixGridLayoutManager
import games.money.free.rewards.lucky.dice.R

object CheckInLayoutFactory {

    fun createLayoutManager(ctx: Context): LinearLayoutManager {
        val spanCount = ctx.resources.getInteger(R.integer.check_in_span_count)
        val lm = FixGridLayoutManager(ctx, spanCount)
        lm.spanSizeLookup = CheckInSpanSizeLookup(lm)
        return lm
    }

    class CheckInSpanSizeLookup(
        private val lm: FixGridLayoutManager,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val spanCount = lm.spanCount
            val itemCount = lm.itemCount
            // Items in full rows take one span; items in the last partial row share the whole row.
            if (position / spanCount < itemCount / spanCount) {
                return 1
            }
            val remainSize = (itemCount % spanCount)
            // Example: 4 columns and 10 items give positions 0–7 one span each, while the
            // remaining 2 items get 4 / 2 = 2 spans each and fill the row.
            return spanCount / remainSize
        }
    }
}
