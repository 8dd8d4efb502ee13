/*
 * Draws the items in a three-column grid with a mask bitmap over them; touch moves erase the mask
 * by stroking a path with a CLEAR paint, and each lift samples the mask to decide whether the card
 * is finished. The mask bitmap is built only once the view has a size, either from onSizeChanged
 * or from reset, which every mask setter calls. Finishing starts a fade that lowers maskPaint's
 * alpha; reset cancels it and paints a full mask again.
 */
package com.symero.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.wheel.model.Fan;
import app.wheel.model.IconFan;
import app.wheel.model.TextFan;

import java.util.ArrayList;
import java.util.List;

/**
 * Scratch card: the items lie in a grid under a mask, and a finger clears the mask where it
 * passes. When a lift leaves at least COMPLETE_SHARE of the mask cleared, the card is finished
 * and the rest of the mask fades away.
 */
public class LuckScratchView extends View {
    public static final int COLUMNS = 3;
    public static final float COMPLETE_SHARE = 0.6f;
    /** Distance in pixels between the mask pixels sampled to measure the cleared share. */
    public static final int SAMPLE_STEP = 8;

    /**
     * Drawn in list order, row by row; the setter stores the given list itself, not a copy.
     */
    public List<? extends Fan> items = new ArrayList<Fan>();
    /**
     * When set, originMask is stretched over the whole view and takes priority over
     * maskDrawableRes; 0 there means no drawable, and with neither the mask is plain gray.
     */
    public Bitmap originMask;
    public int maskDrawableRes;
    /**
     * mask and maskCanvas are created together and rebuilt only when the view size changes;
     * onTouchEvent does nothing while mask is null.
     */
    public Bitmap mask;
    public Canvas maskCanvas;
    /**
     * Set on the lift that crosses COMPLETE_SHARE; from then on touches are ignored until reset.
     */
    public boolean scratchFinished;
    /**
     * Turns true only when the fade runs to its end, after which onDraw skips the mask altogether.
     */
    public boolean allRevealed;
    public OnScratchListener listener;
    private final Path path = new Path();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator revealAnimator;

    public LuckScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The eraser is 36 dp wide with round caps and joins, so strokes leave smooth rounded
        // tracks; CLEAR makes the touched mask pixels fully transparent.
        erasePaint.setStrokeWidth(36 * context.getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnScratchListener {
        void onScratchStart();

        void onScratchMove();

        void onScratchComplete();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    public void setOriginMask(Bitmap originMask) {
        this.originMask = originMask;
        reset();
    }

    public void setMaskLayerDrawableIdres(int maskDrawableRes) {
        this.maskDrawableRes = maskDrawableRes;
        reset();
    }

    public void setItemsDrawIds(List<? extends Fan> items) {
        this.items = items;
        invalidate();
    }

    public boolean isScratchFinished() {
        return scratchFinished;
    }

    public boolean isAllRevealed() {
        return allRevealed;
    }

    /**
     * Covers the whole card with a fresh mask, ready to be scratched again.
     */
    public void reset() {
        // Cancelling the fade first keeps its end listener from setting allRevealed after the
        // reset.
        if (revealAnimator != null) revealAnimator.cancel();
        scratchFinished = false;
        allRevealed = false;
        maskPaint.setAlpha(255);
        drawMask();
        invalidate();
    }

    private void drawMask() {
        // Before layout there is nothing to size the bitmap by; onSizeChanged calls back here once
        // the size is known.
        if (getWidth() == 0 || getHeight() == 0) return;
        if (mask == null || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
            mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(mask);
        }
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        Drawable drawable = maskDrawableRes != 0 ? ContextCompat.getDrawable(getContext(), maskDrawableRes) : null;
        if (originMask != null) {
            maskCanvas.drawBitmap(originMask, null, bounds, null);
        } else if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(maskCanvas);
        } else {
            maskCanvas.drawColor(Color.GRAY);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawMask();
    }

    /**
     * Share of the sampled mask pixels that are fully cleared, from 0 to 1.
     */
    private float clearedShare() {
        int cleared = 0, total = 0;
        // Sampling starts half a step in and checks every eighth pixel each way: a 400 by 240 mask
        // gives 50 by 30 = 1500 samples, so 900 cleared ones reach COMPLETE_SHARE. A mask 4 pixels
        // or less on a side gives no samples and a share of 0.
        for (int y = SAMPLE_STEP / 2; y < mask.getHeight(); y += SAMPLE_STEP) {
            for (int x = SAMPLE_STEP / 2; x < mask.getWidth(); x += SAMPLE_STEP) {
                total++;
                if (Color.alpha(mask.getPixel(x, y)) == 0) cleared++;
            }
        }
        return total == 0 ? 0f : (float) cleared / total;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass on, so a finished card or one without a mask
        // consumes no gestures.
        if (scratchFinished || mask == null) return false;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Only ACTION_DOWN resets the path; each move redraws the whole stroke so far, which
            // changes nothing already cleared.
            path.reset();
            path.moveTo(event.getX(), event.getY());
            if (listener != null) listener.onScratchStart();
            return true;
        case MotionEvent.ACTION_MOVE:
            path.lineTo(event.getX(), event.getY());
            maskCanvas.drawPath(path, erasePaint);
            invalidate();
            if (listener != null) listener.onScratchMove();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A lift below the share leaves the card open so the user can keep scratching; the
            // share is measured only on lift or cancel, never while moving.
            if (clearedShare() >= COMPLETE_SHARE) {
                scratchFinished = true;
                revealAll();
                if (listener != null) listener.onScratchComplete();
            }
            return true;
        }
        return false;
    }

    /**
     * Fades the remaining mask out over 300 ms; allRevealed turns true when it is gone.
     */
    private void revealAll() {
        revealAnimator = ValueAnimator.ofInt(255, 0);
        revealAnimator.setDuration(300L);
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                maskPaint.setAlpha((Integer) animation.getAnimatedValue());
                invalidate();
            }
        });
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) allRevealed = true;
            }
        });
        revealAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows round up: 7 items need 3 rows, and in a 300 by 240 view each cell is 100 by 80 with
        // text 24 px high; item 4 sits in column 1, row 1, at 100, 80.
        int rows = (items.size() + COLUMNS - 1) / COLUMNS;
        if (rows > 0) {
            int cellWidth = getWidth() / COLUMNS;
            int cellHeight = getHeight() / rows;
            textPaint.setTextSize(cellHeight * 0.3f);
            for (int i = 0; i < items.size(); i++) {
                int left = (i % COLUMNS) * cellWidth;
                int top = (i / COLUMNS) * cellHeight;
                drawFan(canvas, items.get(i), new Rect(left, top, left + cellWidth, top + cellHeight));
            }
        }
        // Drawn after the items so it covers them; during the fade maskPaint's alpha lets them
        // show through.
        if (mask != null && !allRevealed) canvas.drawBitmap(mask, 0, 0, maskPaint);
    }

    /**
     * An icon is drawn in the middle square of its cell, a text centred on it.
     */
    private void drawFan(Canvas canvas, Fan fan, Rect cell) {
        if (fan instanceof IconFan) {
            int iconRes = ((IconFan) fan).getIcon();
            Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(getContext(), iconRes) : null;
            if (icon == null) return;
            // A 100 by 80 cell gives a 64 px square centred on the cell.
            int side = Math.min(cell.width(), cell.height()) * 4 / 5;
            int left = cell.centerX() - side / 2;
            int top = cell.centerY() - side / 2;
            icon.setBounds(left, top, left + side, top + side);
            icon.draw(canvas);
        } else if (fan instanceof TextFan) {
            float baseline = cell.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(((TextFan) fan).getTxt(), cell.exactCenterX(), baseline, textPaint);
        }
    }
}
