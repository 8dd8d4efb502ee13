/*
 * Keeps a list of items that setItems replaces wholesale; null or empty input leaves it empty.
 */
package app.diff

class ItemListStore<T> : ItemListContract<T> {

    private val items: MutableList<T> = mutableListOf()

    fun getItem(position: Int): T {
        return items[position]
    }

    override fun setItems(list: List<T>?) {
        items.clear()
        if (list != null && list.isNotEmpty()) {
            items.addAll(list)
        }
    }

    /**
     * Returns the backing list itself, so a later setItems changes it under the caller.
     */
    override fun getItems(): List<T> {
        return items
    }

    fun getSize(): Int {
        return items.size
    }
}
