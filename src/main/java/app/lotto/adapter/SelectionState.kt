/*
 * Tracks which of the numbers 0 to 59 are chosen, capped at maxCount, and can top the set up with
 * random picks.
 */
package app.lotto.adapter

internal class SelectionState(private val maxCount: Int) : LottoSelection {
    /**
     * Holds only true entries, because toggle and remove delete keys rather than storing false, so
     * its size is the selected count.
     */
    private val selectedMap = mutableMapOf<Int, Boolean>()
    private val numbers = (0..59).toList()

    val selectedNumbers: List<Int> get() = selectedMap.filter { it.value }.keys.toList()
    val allNumbers: List<Int> get() = numbers

    fun isFull(): Boolean = selectedMap.size >= maxCount
    fun canSelect(number: Int): Boolean = selectedMap.size < maxCount || selectedMap[number] == true
    fun isSelected(number: Int): Boolean = selectedMap[number] == true

    fun toggle(number: Int) {
        if (selectedMap[number] == true) {
            selectedMap.remove(number)
        } else {
            selectedMap[number] = true
        }
    }

    fun remove(number: Int) {
        selectedMap.remove(number)
    }

    // Picks random numbers, skipping the excluded ones, until the selection is full.
    override fun fill(numbers: List<Int>?) {
        // E.g. maxCount 5 with 2 chosen keeps drawing until 3 new distinct numbers outside the
        // excluded list are added; a draw of an already chosen number just loops again.
        while (selectedMap.size < maxCount) {
            val num = this.numbers.random()
            if (numbers != null && numbers.isNotEmpty() && numbers.indexOf(num) >= 0) {
                continue
            }
            if (selectedMap[num] != true) {
                selectedMap[num] = true
            }
        }
    }
}
