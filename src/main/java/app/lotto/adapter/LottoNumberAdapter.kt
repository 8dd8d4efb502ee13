/*
 * Shows sixty number cells, labelled 0 to 59 by their adapter position, and lets the user mark one
 * of them. A click stores the position, redraws that cell and tells the listener the position and
 * whether a selection exists. Once a cell is chosen, clicks on other cells are ignored until
 * takeSelectedPosition hands the position out and resets it to -1.
 */
package app.lotto.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextStateBinding
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.DataBindingViewHolder
import games.money.free.rewards.lucky.dice.R

class LottoNumberAdapter : RecyclerView.Adapter<DataBindingViewHolder<TextStateBinding>>() {
    /**
     * -1 means nothing is chosen; any value from 0 up is the chosen position.
     */
    private var selectedPosition = -1
    var listener: ((Int, Boolean) -> Unit)? = null

    /**
     * Reads and clears in one step, so the next click can pick freely; returns -1 when nothing was
     * chosen.
     */
    fun takeSelectedPosition(): Int {
        val pos = selectedPosition
        selectedPosition = -1
        return pos
    }

    fun hasSelection(): Boolean = selectedPosition >= 0

    // Only one position can be chosen; the chosen one stays clickable.
    fun isSelectable(pos: Int): Boolean = selectedPosition == pos || !hasSelection()

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<TextStateBinding> {
        val binding = parent.inflateByDataBind<TextStateBinding>(R.layout.item_lotto_number)
        val holder = DataBindingViewHolder(binding)
        holder.itemView.setOnClickListener {
            if (holder.isAviable()) {
                val pos = holder.adapterPosition
                if (isSelectable(pos)) {
                    selectedPosition = pos
                    notifyItemChanged(pos)
                    listener?.invoke(pos, hasSelection())
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<TextStateBinding>, position: Int) {
        if (holder.isAviable()) {
            val binding = holder.binding
            binding.setText(holder.adapterPosition.toString())
            binding.setSelected(holder.adapterPosition == selectedPosition)
            binding.setHighlighted(true)
            binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int = 60
}
