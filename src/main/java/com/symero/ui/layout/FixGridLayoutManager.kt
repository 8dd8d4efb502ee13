/*
 * Wraps GridLayoutManager with a flag that vertical scrolling also needs; clearing it freezes the
 * grid, while a horizontal grid never scrolls vertically anyway.
 */
package com.symero.ui.layout

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A GridLayoutManager whose vertical scrolling can be switched off.
 */
class FixGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private var canScrollVertically = true

    fun setCanScrollVertically(enabled: Boolean) {
        canScrollVertically = enabled
    }

    override fun canScrollVertically(): Boolean = canScrollVertically && super.canScrollVertically()
}
