/*
 * Shows five lotto result slots backed by a SparseIntArray whose keys 0–4 are slot positions and
 * whose value -1 marks an empty slot. Numbers enter through addNumber, addNumbers or toggleNumber,
 * and each new number fills the lowest empty slot. Binding reads the slot for each row, and a row
 * click reports that slot's value through onNumberSelected.
 */
package app.lotto.adapter

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.DataBindingViewHolder
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.LottoResultNumberBinding

class LottoResultAdapter : RecyclerView.Adapter<DataBindingViewHolder<LottoResultNumberBinding>>() {

    /**
     * Keys are only ever added at the lowest empty slot, so present keys stay contiguous from 0
     * and an array index equals its key, which toggleNumber relies on when it writes back by
     * index.
     */
    private val selectedNumbers = SparseIntArray(5)

    /**
     * When all five slots already hold numbers the loop finds no -1 and the number is silently
     * dropped.
     */
    fun addNumber(number: Int) {
        for (i in 0 until 5)
            if (selectedNumbers[i, -1] == -1) {
                selectedNumbers.put(i, number)

                break
            }
    }

    /**
     * Numbers already in a slot are skipped; e.g. [7, 7, 9] into empty slots puts 7 at slot 0 and
     * 9 at slot 1.
     */
    fun addNumbers(numbers: List<Int>) {
        for (number in numbers) {
            val resultIndex = selectedNumbers.indexOfValue(number)

            if (resultIndex < 0) addNumber(number)
        }
    }

    /**
     * Values come out in ascending slot order, with cleared (-1) slots left out.
     */
    fun getSelectedValues(): List<Int> {
        val values = mutableListOf<Int>()

        selectedNumbers.forEach { _, value ->
            if (value != -1) values += value
        }

        return values
    }

    override fun getItemCount() = 5

    /**
     * Clearing writes -1 instead of removing the key, so the freed slot is the next one addNumber
     * fills.
     */
    fun toggleNumber(number: Int) {
        val resultIndex = selectedNumbers.indexOfValue(number)

        if (resultIndex < 0) addNumber(number)
        else selectedNumbers.put(resultIndex, -1)
    }

    var onNumberSelected: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: DataBindingViewHolder<LottoResultNumberBinding>, position: Int) {
        if (!holder.isAviable()) return

        val binding = holder.binding
        val adapterPosition = holder.adapterPosition
        // An empty slot reads as -1, which is bound as not revealed.
        val number = selectedNumbers[adapterPosition, -1]

        binding.setIsRed(adapterPosition == 5)
        binding.setText(number.toString())
        binding.setIsRevealed(number != -1)

        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<LottoResultNumberBinding> {
        val binding = parent.inflateByDataBind<LottoResultNumberBinding>(R.layout.item_lotto_result_number)
        val holder = DataBindingViewHolder(binding)

        holder.itemView.setOnClickListener(ItemClickListener(holder, this))

        return holder
    }

    private class ItemClickListener(
        private val holder: DataBindingViewHolder<LottoResultNumberBinding>,
        private val adapter: LottoResultAdapter
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            if (!holder.isAviable()) return

            val adapterPosition = holder.adapterPosition
            // A click on an empty slot passes -1 to the callback; with no callback set nothing
            // happens.
            val number = adapter.selectedNumbers[adapterPosition, -1]

            adapter.onNumberSelected?.invoke(number)
        }
    }
}
