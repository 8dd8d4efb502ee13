/*
 * Diffs an adapter's current items against a new list, stores the new list and sends the changes
 * to the adapter.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class DiffDispatcher {

    private val diffCallbackLazy = lazy { DiffCallback() }

    val diffCallback by diffCallbackLazy

    fun <T : ItemListContract<out DiffItem>> submitList(adapter: T, list: List<DiffItem>?) {
        val originList = adapter.getItems()
        diffCallback.updateItems(originList, list)
        val result = DiffUtil.calculateDiff(diffCallback)
        // The items are stored before dispatch so adapter callbacks read the new list; the adapter
        // must also be a RecyclerView.Adapter, or the cast below throws.
        adapter.setItems(list as? List<Nothing>)
        result.dispatchUpdatesTo(adapter as RecyclerView.Adapter<*>)
    }
}
