/*
 * Supplies drawItem for ScrollPicker, handing each bitmap to the base class's drawFitted or
 * drawCentred helper with one shared paint; setDrawMode and setBitmapSize redraw at once.
 */
package com.symero.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Reel of plain bitmaps. By default each bitmap is scaled to fit its cell; in DRAW_MODE_SIZE it is
 * drawn at the size given to setBitmapSize.
 */
public class BitmapScrollPicker extends ScrollPicker<Bitmap> {
    public static final int DRAW_MODE_FIT = 1;
    public static final int DRAW_MODE_SIZE = 3;

    public int drawMode = DRAW_MODE_FIT;
    public int bitmapWidth, bitmapHeight;
    /**
     * Filtering smooths bitmaps that are scaled away from their own size.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        invalidate();
    }

    public void setBitmapSize(int width, int height) {
        this.bitmapWidth = width;
        this.bitmapHeight = height;
        invalidate();
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap item, float top, int width, int height) {
        if (item == null) return;
        // The fixed size applies only once both sides are positive; any other drawMode value, or
        // an unset size, falls back to fitting, and a null item leaves its cell empty.
        if (drawMode == DRAW_MODE_SIZE && bitmapWidth > 0 && bitmapHeight > 0) {
            drawCentred(canvas, item, top, width, height, bitmapWidth, bitmapHeight, paint);
        } else {
            drawFitted(canvas, item, top, width, height, paint);
        }
    }
}
