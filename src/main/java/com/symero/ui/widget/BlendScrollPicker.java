/*
 * Supplies drawItem for ScrollPicker: the base class fits each Item's bitmap into the cell, then a
 * white bold title is drawn centred over it with a paint set up once in the constructor.
 */
package com.symero.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Reel whose cells show a bitmap with a title written over its middle.
 */
public class BlendScrollPicker extends ScrollPicker<BlendScrollPicker.Item> {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlendScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static class Item {
        public String title;
        public Bitmap bitmap;

        public Item(String title, Bitmap bitmap) {
            this.title = title;
            this.bitmap = bitmap;
        }
    }

    @Override
    protected void drawItem(Canvas canvas, Item item, float top, int width, int height) {
        drawFitted(canvas, item.bitmap, top, width, height, bitmapPaint);
        if (item.title == null) return;
        // The title takes two fifths of the cell height, centred on the cell.
        textPaint.setTextSize(height * 0.4f);
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs are centred on the cell's middle; a 100 px cell gets 40 px text
        // centred at top + 50.
        float baseline = top + height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(item.title, width / 2f, baseline, textPaint);
    }
}
