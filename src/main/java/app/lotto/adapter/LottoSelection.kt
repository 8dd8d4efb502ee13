/*
 * One method receives a list of numbers, which may be null.
 */
package app.lotto.adapter

interface LottoSelection {
    fun fill(numbers: List<Int>?)
}
