/*
 * A RecyclerView that switches nested scrolling off as it is built, so its scroll deltas are not
 * offered to an enclosing nested-scrolling parent.
 */
package com.symero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The game lists' RecyclerView: the list scrolls inside its own page, so it does not hand its
 * scroll on to a scrolling parent.
 */
public class GameRecyclerView extends RecyclerView {
    public GameRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
