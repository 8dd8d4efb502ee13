/*
 * Shows UserRank rows in a RecyclerView, each inflated from item_ranking and filled through data
 * binding. The rows live in an ItemListStore: setItems replaces them, and count and lookups read
 * from it. Because nothing here sends change notices, callers must notify the adapter after
 * setting items.
 */
package app.rankings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemListContract
import app.diff.ItemListStore
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.DataBindingViewHolder
import app.ui.binding.UserRankBinding
import com.symero.spi.model.UserRank
import games.money.free.rewards.lucky.dice.R

class RankingAdapter : RecyclerView.Adapter<DataBindingViewHolder<UserRankBinding>>(),
    ItemListContract<UserRank> {

    private val items = ItemListStore<UserRank>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<UserRankBinding> {
        return DataBindingViewHolder(
            parent.inflateByDataBind(R.layout.item_ranking)
        )
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<UserRankBinding>, position: Int) {
        // A row is bound only when isAviable() is true for the holder; otherwise it keeps what it
        // showed before.
        if (holder.isAviable()) {
            val binding = holder.binding
            // adapterPosition is used rather than the passed position, so the lookup follows the
            // holder's current place in the list.
            val data: UserRank = getItem(holder.adapterPosition)
            binding.setUserRank(data)
            // Applies the bound values at once instead of on the next frame, so a recycled row
            // does not briefly show old data.
            binding.executePendingBindings()
        }
    }

    /**
     * The count comes from the store, so it changes only after setItems.
     */
    override fun getItemCount(): Int = getSize()

    override fun setItems(updates: List<UserRank>?) {
        items.setItems(updates)
    }

    override fun getItems(): List<UserRank> {
        return items.getItems()
    }

    fun getItem(position: Int): UserRank {
        return items.getItem(position)
    }

    fun getSize(): Int {
        return items.getSize()
    }
}
