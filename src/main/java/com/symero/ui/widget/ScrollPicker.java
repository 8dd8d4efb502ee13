/*
 * Holds the reel position as a float that drags and ValueAnimators both move; onDraw turns it into
 * cell offsets and calls the subclass's drawItem for every cell in view. Whenever movement ends,
 * by a finger lift or by an animation finishing on its own, stop rounds the position to a whole
 * wrapped index and reports it; setSelectedPosition and cancelled animations move or halt the reel
 * without a report.
 */
package com.symero.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless vertical reel of items. The reel position is counted in items: position 2.5 puts the
 * gap between items 2 and 3 on the centre line. Each stop, after a drag or an automatic scroll,
 * is reported to the listener with the index of the item on the centre line.
 */
public abstract class ScrollPicker<T> extends View {
    /** Full turns an automatic scroll makes before it lands on its target. */
    public static final int SPIN_TURNS = 3;

    public List<T> data = new ArrayList<T>();
    /**
     * Unbounded while dragging or animating; stop brings it back into 0 to size - 1.
     */
    public float position;
    public int visibleItemCount = 3;
    public boolean disallowTouch;
    public OnSelectedListener listener;
    /**
     * Only one scroll runs at a time: each new scroll, and each touch, cancels the one before.
     */
    public ValueAnimator animator;
    /** Whether a touch may stop the running automatic scroll. */
    public boolean canIntercept = true;
    private float lastTouchY;

    public ScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one item into the cell whose top edge is at top.
     */
    protected abstract void drawItem(Canvas canvas, T item, float top, int width, int height);

    /**
     * Draws bitmap centred in the cell at top, scaled to fit the cell with its shape kept.
     */
    protected void drawFitted(Canvas canvas, Bitmap bitmap, float top, int width, int height, Paint paint) {
        if (bitmap == null) return;
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        drawCentred(canvas, bitmap, top, width, height, bitmap.getWidth() * scale, bitmap.getHeight() * scale, paint);
    }

    /**
     * Draws bitmap at w x h pixels, centred in the cell at top.
     */
    protected void drawCentred(Canvas canvas, Bitmap bitmap, float top, int width, int height, float w, float h, Paint paint) {
        float left = (width - w) / 2f;
        float y = top + (height - h) / 2f;
        canvas.drawBitmap(bitmap, null, new RectF(left, y, left + w, y + h), paint);
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPicker picker, int position);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        invalidate();
    }

    public void setDisallowTouch(boolean disallowTouch) {
        this.disallowTouch = disallowTouch;
    }

    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
        invalidate();
    }

    /**
     * Height of one cell: the view's height shared by the visible items, 0 before layout.
     */
    public int getItemHeight() {
        // A 300 px high view with 3 visible items gives 100 px cells; max guards against a count
        // of 0 or less.
        return getHeight() / Math.max(1, visibleItemCount);
    }

    public int getSelectedPosition() {
        // Rounds to the nearest item and wraps it into the list: with 10 items, 9.6 gives 0 and
        // -1.3 gives 9.
        return wrap(Math.round(position));
    }

    public void setSelectedPosition(int selected) {
        if (animator != null) animator.cancel();
        position = wrap(selected);
        invalidate();
    }

    /**
     * Spins SPIN_TURNS full turns forward and stops on the item at index target (a negative
     * index counts from the end), decelerating over duration ms, then reports the stop.
     */
    public void autoScrollToPosition(int target, long duration) {
        int size = data.size();
        if (size == 0) return;
        int from = Math.round(position);
        // forward is how many items ahead the target lies; with 10 items, from 7 to target 2 it is
        // 5, giving an end of 7 + 30 + 5 = 42, which stop wraps to 2.
        int forward = wrap(wrap(target) - wrap(from));
        animateTo(from + SPIN_TURNS * size + forward, duration, new DecelerateInterpolator());
        // Set after starting, this clears any earlier false so touches may stop this spin.
        canIntercept = true;
    }

    /**
     * Scrolls dy pixels (one item height per item) over duration ms and reports where it stops.
     * With canIntercept a touch stops the scroll; without it touches wait until the scroll ends.
     */
    public void autoScrollBy(int dy, long duration, Interpolator interpolator, boolean canIntercept) {
        int itemHeight = getItemHeight();
        // With 100 px items, dy 250 is 2.5 items, so from position 3 the scroll ends on round(5.5)
        // = 6; before layout the item height is 0 and the reel settles on the nearest item.
        float items = itemHeight > 0 ? (float) dy / itemHeight : 0f;
        animateTo(Math.round(position + items), duration, interpolator);
        this.canIntercept = canIntercept;
    }

    private void animateTo(float end, long duration, Interpolator interpolator) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(position, end);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an Android animator also reports an end; the flag keeps cancelled
                // scrolls from snapping or reporting.
                if (!cancelled) stop();
            }
        });
        animator.start();
    }

    /**
     * Snaps to the nearest item and reports it.
     */
    private void stop() {
        position = getSelectedPosition();
        invalidate();
        if (listener != null) listener.onSelected(this, getSelectedPosition());
    }

    private int wrap(int index) {
        int size = data.size();
        // Adding size before the second modulo maps negative indexes into range: -1 with 10 items
        // gives 9; an empty list maps everything to 0.
        return size == 0 ? 0 : ((index % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = getItemHeight();
        boolean scrolling = animator != null && animator.isRunning();
        // With touch disallowed, no layout, no data, or an automatic scroll that may not be
        // stopped, the event goes to View's default handling instead of moving the reel.
        if (disallowTouch || itemHeight == 0 || data.isEmpty() || (scrolling && !canIntercept)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Touching stops a running scroll without a report; the lift then snaps and reports.
            if (animator != null) animator.cancel();
            lastTouchY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            // Dragging down brings the items above into view.
            position -= (event.getY() - lastTouchY) / itemHeight;
            lastTouchY = event.getY();
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            stop();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (data.isEmpty() || itemHeight == 0) return;
        // floor, not a cast, keeps negative positions right: -0.25 gives base -1 and fraction
        // 0.75.
        int base = (int) Math.floor(position);
        float fraction = position - base;
        float centreTop = (getHeight() - itemHeight) / 2f;
        // One extra cell on each side covers the partly visible items at the edges while the reel
        // moves: 3 visible items draw 5 cells, and at position 2.5 item 2 sits half a cell above
        // the centre slot.
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            float top = centreTop + (i - fraction) * itemHeight;
            drawItem(canvas, data.get(wrap(base + i)), top, getWidth(), itemHeight);
        }
    }
}
