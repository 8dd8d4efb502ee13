/*
 * Displays a list of number balls held in an ItemListStore, which setItems and getItems pass
 * through to and which also supplies the item count. Each bound row shows its number as a label
 * and its selected state as active, is highlighted only at position 5, and is always bound as
 * unrevealed. Rows get no click handling here.
 */
package app.lotto.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemListContract
import app.diff.ItemListStore
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.DataBindingViewHolder
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.NumberBallBaseBinding

class RevealNumberAdapter : RecyclerView.Adapter<DataBindingViewHolder<NumberBallBaseBinding>>(), ItemListContract<RevealNumber> {

    private val itemStore = ItemListStore<RevealNumber>()

    override fun getItemCount() = count

    /**
     * Uses holder.adapterPosition rather than the position argument, and leaves the row unbound
     * when isAviable is false.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder<NumberBallBaseBinding>, position: Int) {
        val binding = holder.binding

        if (!holder.isAviable()) return

        val adapterPosition = holder.adapterPosition
        val item = getItem(adapterPosition)
        val number = item.number

        binding.setActive(item.isSelected)
        binding.setHighlighted(adapterPosition == 5)
        binding.setLabel(number.toString())
        binding.setRevealed(false)

        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<NumberBallBaseBinding> {
        val binding = parent.inflateByDataBind<NumberBallBaseBinding>(R.layout.item_lotto_reveal_number)

        return DataBindingViewHolder(binding)
    }

    /**
     * A null list is handed to the store unchanged.
     */
    override fun setItems(items: List<RevealNumber>?) {
        itemStore.setItems(items)
    }

    override fun getItems(): List<RevealNumber> = itemStore.getItems()

    fun getItem(position: Int): RevealNumber = itemStore.getItem(position)

    val count: Int
        get() = itemStore.getSize()
}
