/*
 * Holds one ball's number, its selected flag and its selection index.
 */
package app.lotto.adapter

data class RevealNumber(var number: Int, var isSelected: Boolean = false, val selectedIndex: Int = -1)
