/*
 * Supplies drawItem for ScrollPicker and the Item types a reel holds. Item and SlotItem hand the
 * Listener base their text and bitmaps wrapped as drawables, so one object carries both the bitmap
 * drawItem paints and the drawables the row binding reads through d, a() and b().
 */
package com.symero.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.symero.spi.model.PropInfo;

/**
 * Reel of prop cards: each cell shows the card bitmap and, when the card has one, its amount
 * written across the lower part of the card.
 */
public class PropSlotsScrollPicker extends ScrollPicker<PropSlotsScrollPicker.Item> {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PropSlotsScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * One card on a reel. value is what a spin is asked to land on (PropSlotsView.findPosition).
     */
    public static class Item extends Listener {
        public final int value;
        public final Bitmap bitmap;
        public final String text;

        public Item(int value, Bitmap bitmap, String text) {
            // Cards built this way have no title drawable, so b() returns null for them.
            this(value, bitmap, text, null);
        }

        /** The prize row shows the card as its icon and titleIcon above the amount. */
        protected Item(int value, Bitmap bitmap, String text, Bitmap titleIcon) {
            // drawable is static, which lets it run inside the super call before any field is set;
            // the card bitmap becomes a() and titleIcon becomes b().
            super(text, drawable(bitmap), drawable(titleIcon));
            this.value = value;
            this.bitmap = bitmap;
            this.text = text;
        }
    }

    /**
     * A card made from one prize rule: value is the rule's index in the server's list, position the
     * card's place in the built list, icon the small kind icon (seven, tokens or dollars).
     */
    public static class SlotItem extends Item {
        public final int position;
        public final Bitmap icon;
        public final PropInfo propInfo;

        public SlotItem(int value, int position, Bitmap bitmap, Bitmap icon, String text, PropInfo propInfo) {
            // The kind icon becomes the title drawable and is also kept as a plain bitmap in icon.
            super(value, bitmap, text, icon);
            this.position = position;
            this.icon = icon;
            this.propInfo = propInfo;
        }
    }

    /**
     * What the picker row binding shows for a prize (an Item): the title d, the icon a() and the
     * drawable above each title b().
     */
    public static class Listener {
        public final String d;
        private final Drawable icon;
        private final Drawable titleDrawable;

        public Listener(String title, Drawable icon, Drawable titleDrawable) {
            this.d = title;
            this.icon = icon;
            this.titleDrawable = titleDrawable;
        }

        public Drawable a() {
            return icon;
        }

        public Drawable b() {
            return titleDrawable;
        }
    }

    private static Drawable drawable(Bitmap bitmap) {
        // A null bitmap gives null; otherwise the bitmap is wrapped with the system Resources,
        // since a static helper has no Context.
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    @Override
    protected void drawItem(Canvas canvas, Item item, float top, int width, int height) {
        // A card without a bitmap leaves the cell blank but still gets its amount drawn; a null
        // text draws the card alone.
        drawFitted(canvas, item.bitmap, top, width, height, bitmapPaint);
        if (item.text == null) return;
        // The amount is a quarter of the cell high, its baseline at four fifths of the cell.
        textPaint.setTextSize(height * 0.25f);
        // A 120 px cell gets 30 px text with its baseline 96 px below the cell's top.
        canvas.drawText(item.text, width / 2f, top + height * 0.8f, textPaint);
    }
}
