/*
 * Shows the numbers 0 to 59 as a grid in which the user may mark up to selectionMode of them, and
 * keeps the marks in a SelectionState. The number list is 0 to 59 in order, so each cell's adapter
 * position doubles as its number. A click toggles the number if SelectionState allows it, redraws
 * the cell and passes the listener the number and whether the selection is now full. fill
 * completes the set with random numbers.
 */
package app.lotto.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextStateBinding
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.DataBindingViewHolder
import games.money.free.rewards.lucky.dice.R

class LottoSelectionAdapter(private val selectionMode: Int = 5) : RecyclerView.Adapter<DataBindingViewHolder<TextStateBinding>>(), LottoSelection {

    private val selectionState = SelectionState(selectionMode)

    var listener: ((Int, Boolean) -> Unit)? = null

    fun getSelectedNumbers(): List<Int> = selectionState.selectedNumbers

    fun getAvailableNumbers(): List<Int> = selectionState.allNumbers

    fun isFull(): Boolean = selectionState.isFull()

    fun canSelect(number: Int): Boolean = selectionState.canSelect(number)

    fun isSelected(number: Int): Boolean = selectionState.isSelected(number)

    fun toggleNumber(number: Int) {
        selectionState.toggle(number)
    }

    fun removeNumber(number: Int) {
        selectionState.remove(number)
    }

    /**
     * Both branches end the same way, since toggling a selected number also removes it.
     */
    fun onNumberClick(number: Int) {
        if (isSelected(number)) {
            removeNumber(number)
        } else {
            toggleNumber(number)
        }
    }

    override fun fill(numbers: List<Int>?) {
        selectionState.fill(numbers)
    }

    override fun getItemCount(): Int = getAvailableNumbers().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<TextStateBinding> {
        val binding = parent.inflateByDataBind<TextStateBinding>(R.layout.item_lotto_number)
        val holder = DataBindingViewHolder(binding)
        holder.itemView.setOnClickListener {
            if (holder.isAviable()) {
                val pos = holder.adapterPosition
                // When the selection is full, only numbers already marked pass, so a click can
                // unmark but not add.
                if (canSelect(pos)) {
                    toggleNumber(pos)
                    notifyItemChanged(pos)
                    listener?.invoke(pos, isFull())
                }

            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<TextStateBinding>, position: Int) {
        if (holder.isAviable()) {
            val pos = holder.adapterPosition
            val binding = holder.binding
            binding.setText(pos.toString())
            binding.setSelected(isSelected(position))
            // Every cell is highlighted only in single-pick mode, when selectionMode is 1.
            binding.setHighlighted(selectionMode == 1)
            binding.executePendingBindings()
        }
    }
}
