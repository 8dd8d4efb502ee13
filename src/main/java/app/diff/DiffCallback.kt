/*
 * Feeds DiffUtil two snapshot lists and decides how their items match. updateItems must fill both
 * buffers before each diff. Items pair up when their non-empty content ids are equal, and a paired
 * item counts as unchanged when its abstract model id is equal.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.Callback() {

    private val oldItems: MutableList<DiffItem> = mutableListOf()
    private val newItems: MutableList<DiffItem> = mutableListOf()

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = try {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        val oldId: String = oldItem.getContentId()
        val newId: String = newItem.getContentId()
        // Empty ids never match, so an old and a new item both with content id "" count as a
        // removal plus an insertion.
        oldId.isNotEmpty() && newId.isNotEmpty() && oldId == newId
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = try {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        oldItem.getAbstractModelId() == newItem.getAbstractModelId()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * Copies the lists instead of keeping them; null or empty input leaves a buffer empty.
     */
    fun updateItems(old: List<DiffItem>?, new: List<DiffItem>?) {
        oldItems.clear()
        if (old != null && old.isNotEmpty()) {
            oldItems.addAll(old)
        }
        newItems.clear()
        if (new != null && new.isNotEmpty()) {
            newItems.addAll(new)
        }
    }
}
