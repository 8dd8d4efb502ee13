/*
 * Removes key only when it currently maps to value, and returns whether it did.
 */
package app.util.sparse

import android.util.SparseIntArray

fun SparseIntArray.remove(key: Int, value: Int): Boolean {
	val index = indexOfKey(key)
	return if (index >= 0 && value == valueAt(index)) {
		removeAt(index)
		true
	} else {
		false
	}
}
