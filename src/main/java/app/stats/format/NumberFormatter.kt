package app.stats.format

import com.symero.spi.model.NodelInfo
import java.text.DecimalFormat

/**
 * Number formatting for cash, tokens, cherries and times.
 *
 * Internal storage: integer in cents (10000 = $100.00)
 */
object NumberFormatter {

    /**
     * The $ is a literal prefix. The "#" digits print no leading zero and at most two decimals,
     * using the default locale's separators.
     */
    private val cashFormatter = DecimalFormat("$###,###.##")
    private val cashFormatterNoUnit = DecimalFormat("###,###.##")
    private val tokenFormatter = DecimalFormat("###,###.##")
    private val timesFormatter = DecimalFormat("###,###.##")
    private val slotTimesFormatter = DecimalFormat("###,###.##")
    private val cherryFormatter = DecimalFormat("###,###.##")

    fun formatSlotTimes(slotTimesNumber: Long): String {
        return slotTimesFormatter.format(slotTimesNumber)
    }

    /**
     * Format cash cents to display string with $ prefix and group separators.
     * e.g. formatCash(10000) -> "$100"
     *      formatCash(50) -> "$.5"
     */
    fun formatCash(cashCents: Long): String {
        // Cents become a Float before formatting: 123456 gives 1234.56, shown as "$1,234.56".
        return cashFormatter.format(cashCents / 100f)
    }

    /**
     * Format cash cents to plain number with group separators, no $ prefix and no trailing ".00".
     * e.g. formatCashNoUnit(10000) -> "100"
     *      formatCashNoUnit(50) -> ".5"
     *      formatCashNoUnit(1500) -> "15"
     */
    fun formatCashNoUnit(cashCents: Long): String {
        return cashFormatterNoUnit.format(cashCents / 100f)
    }


    /**
     * The input is a Long, so there are no decimals: 1234567 gives "1,234,567".
     */
    fun formatToken(tokenNumber: Long): String {
        return tokenFormatter.format(tokenNumber)
    }

    fun formatCherry(cherryNumber: Long): String {
        return cherryFormatter.format(cherryNumber)
    }

    fun formatTimes(timesNumber: Long): String {
        return timesFormatter.format(timesNumber)
    }

    /**
     * Format node number
     */
    fun formatNodeNumber(nodelInfo: NodelInfo): String {
        val number = nodelInfo.number

        if (nodelInfo.isCahsh()) {
            return formatCashNoUnit(number)
        }
        // Non-cash numbers are shown without grouping, so 1234567 stays "1234567".
        return number.toString()
    }

    /**
     * Format node info (any type) to display string
     *
     */
    fun formatNodeInfo(nodeInfo: NodelInfo): String {
        val number = nodeInfo.number
        // Cash is checked first, so it wins over the cherry and times flags.
        return when {
            nodeInfo.isCahsh() -> formatCashNoUnit(number)
            nodeInfo.isCherry() -> formatCherry(number)
            nodeInfo.isTimes() -> formatTimes(number)
            else -> formatCompact(number)
        }
    }



    /**
     * Compact format for large numbers.
     * 1000000 -> "1M", 10000 -> "10K"
     */
    @JvmStatic
    fun formatCompact(number: Long): String {
        // Truncates to one decimal and never rounds: 1_999_999 gives "1.9M" and 10_050 gives
        // "10K". Negative numbers fall through unchanged.
        return when {
            number >= 1_000_000 -> {
                val m = number / 1_000_000
                val r = (number % 1_000_000) / 100_000
                if (r > 0) "$m.${r}M" else "${m}M"
            }

            number >= 1_000 -> {
                val k = number / 1_000
                val r = (number % 1_000) / 100
                if (r > 0) "$k.${r}K" else "${k}K"
            }

            else -> number.toString()
        }
    }
}
