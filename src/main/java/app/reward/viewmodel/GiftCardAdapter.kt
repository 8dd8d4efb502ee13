/*
 * Lists GiftCard items in a RecyclerView, keeping them in an ItemListStore and reporting clicks by
 * position. Each holder inflates item_reward_token through data binding, and the click listener is
 * set once per holder when it is created. Binding sets the card and executes pending bindings
 * right away, so the row shows current data at once. setItems and getItems pass straight through
 * to the store.
 */
package app.reward.viewmodel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemListContract
import app.diff.ItemListStore
import app.ui.binding.GiftCardItemBinding
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.DataBindingViewHolder
import com.symero.spi.model.GiftCard
import games.money.free.rewards.lucky.dice.R

class GiftCardAdapter : RecyclerView.Adapter<DataBindingViewHolder<GiftCardItemBinding>>(), ItemListContract<GiftCard> {

    /**
     * Null by default, in which case clicks are ignored. It receives the holder's adapter
     * position, which callers pass to getItem.
     */
    var itemClickListener: ((Int) -> Unit)? = null

    private val cards = ItemListStore<GiftCard>()

    override fun onBindViewHolder(holder: DataBindingViewHolder<GiftCardItemBinding>, position: Int) {
        // Rows whose holder fails isAviable are left unbound.
        if (!holder.isAviable()) {
            return
        }

        // Uses adapterPosition rather than the position parameter, so the item matches the
        // holder's current place in the adapter.
        val giftCard = getItem(holder.adapterPosition)
        holder.binding.setGiftCard(giftCard)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<GiftCardItemBinding> {
        val viewHolder =
            DataBindingViewHolder(parent.inflateByDataBind<GiftCardItemBinding>(R.layout.item_reward_token))
        viewHolder.itemView.setOnClickListener { itemView ->
            if (viewHolder.isAviable()) {
                // Reads the position when the click happens rather than capturing it at creation,
                // because a recycled holder moves between positions.
                itemClickListener?.invoke(viewHolder.adapterPosition)
            }
        }
        return viewHolder
    }

    fun getItem(position: Int): GiftCard = cards.getItem(position)

    override fun setItems(newItems: List<GiftCard>?) {
        cards.setItems(newItems)
    }

    override fun getItems() = cards.getItems()

    val size get() = cards.getSize()
}
