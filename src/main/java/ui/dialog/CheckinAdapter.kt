/*
 * Turns a list of CheckInItemModel into RecyclerView rows built from the item_checkin data-binding
 * layout. The items live in an ItemListStore, and count, getItem, getItems and setItems all
 * delegate to it. onBindViewHolder pushes one item into the row's binding.
 */
package ui.dialog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemListContract
import app.diff.ItemListStore
import app.ui.binding.TextInfoBindingBase
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.DataBindingViewHolder
import games.money.free.rewards.lucky.dice.R

class CheckinAdapter : RecyclerView.Adapter<DataBindingViewHolder<TextInfoBindingBase>>(), ItemListContract<CheckInItemModel> {

    private val itemStore = ItemListStore<CheckInItemModel>()

    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<TextInfoBindingBase>, position: Int) {
        // Binding is skipped whenever isAviable() is false. The item is looked up by
        // holder.adapterPosition rather than by the position argument.
        if (holder.isAviable()) {
            val item = getItem(holder.adapterPosition)
            val binding = holder.binding
            binding.setMissionInfo(item)
            // executePendingBindings applies the new item immediately rather than on the next
            // frame, so a recycled row does not briefly show its previous item.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<TextInfoBindingBase> {
        return DataBindingViewHolder(
            parent.inflateByDataBind(R.layout.item_checkin),
        )
    }

    override fun getItems(): List<CheckInItemModel> =
        itemStore.getItems()
    override fun setItems(value: List<CheckInItemModel>?) {
            itemStore.setItems(value)
        }
    val count: Int
        get() = itemStore.getSize()
    fun getItem(i: Int): CheckInItemModel {
        return itemStore.getItem(i)
    }
}
