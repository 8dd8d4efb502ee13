/*
 * Lets DiffDispatcher read and replace an adapter's items.
 */
package app.diff

interface ItemListContract<T> {

    fun setItems(items: List<T>?)

    fun getItems(): List<T>
}
