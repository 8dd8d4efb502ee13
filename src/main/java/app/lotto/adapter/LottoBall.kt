/*
 * Holds one lotto ball's number and its checked, luck-number and showing flags, and compares balls
 * by value over all four fields, so two balls with the same fields count as equal.
 */
package app.lotto.adapter

class LottoBall(
    var number: Int,
    var isChecked: Boolean,
    val isLuckNumber: Boolean,
    var showing: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LottoBall) return false
        return number == other.number &&
                isChecked == other.isChecked &&
                isLuckNumber == other.isLuckNumber &&
                showing == other.showing
    }

    /**
     * Folds the fields in order with multiplier 31; e.g. number 7, checked, luck, not showing
     * gives (7*31+1)=218, then 218*31+1=6759, then 6759*31+0=209529.
     */
    override fun hashCode(): Int {
        var result = number
        result = 31 * result + (if (isChecked) 1 else 0)
        result = 31 * result + (if (isLuckNumber) 1 else 0)
        result = 31 * result + (if (showing) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LottoBall(number=$number, isChecked=$isChecked, isLuckNumber=$isLuckNumber, showing=$showing)"
    }

}
