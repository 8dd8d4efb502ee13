/*
 * Keeps the sectors as FanInfo angle ranges built by setFans, and a single wheelAngle that onDraw
 * applies as a canvas rotation around the centre. rotateTo animates wheelAngle with a decelerating
 * ValueAnimator and calls its callback only when that animation ends on its own, so starting a new
 * spin silently drops the previous callback.
 */
package com.symero.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.wheel.model.FanInfo;
import app.wheel.model.LuckyWheelFan;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel split into equal sectors, the first one starting at the pointer at twelve o'clock
 * and the rest following clockwise. rotateTo spins the wheel so that a chosen sector stops with
 * its middle under the pointer.
 */
public class RouletteView extends View {
    public static final int SPIN_TURNS = 5;
    public static final int[] SECTOR_COLORS = {Color.parseColor("#FFD54F"), Color.parseColor("#FF8A65")};

    /** Each sector's angles, measured clockwise from the pointer on the unrotated wheel. */
    public List<FanInfo> fans = new ArrayList<FanInfo>();
    /** Clockwise rotation of the wheel in degrees. */
    public float wheelAngle;
    public ValueAnimator animator;
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFans(List<LuckyWheelFan> elements) {
        fans = new ArrayList<FanInfo>();
        // Every sector gets the same sweep: 8 elements give 45 degrees each, so sector 2 spans 90
        // to 135. An empty list leaves fans empty and onDraw draws nothing.
        float sweep = elements.isEmpty() ? 0f : 360f / elements.size();
        for (int i = 0; i < elements.size(); i++) {
            fans.add(new FanInfo(i * sweep, (i + 1) * sweep, elements.get(i)));
        }
        invalidate();
    }

    /**
     * Turns SPIN_TURNS times clockwise and stops with sector index under the pointer, slowing down
     * over duration ms; onStop runs once it stands still.
     */
    public void rotateTo(int index, long duration, final Runnable onStop) {
        // An out-of-range index returns at once, without spinning and without ever running onStop.
        if (index < 0 || index >= fans.size()) return;
        if (animator != null) animator.cancel();
        FanInfo fan = fans.get(index);
        float middle = (fan.getMinAngle() + fan.getMaxAngle()) / 2f;
        // Starting from the angle reduced to under one turn keeps values small across spins and
        // looks the same, since the drawing repeats every 360 degrees.
        float start = wheelAngle % 360f;
        // Rotating the wheel by (360 - middle) brings the sector's middle to the pointer.
        float end = SPIN_TURNS * 360f + ((360f - middle) % 360f);
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelAngle = (Float) animation.getAnimatedValue();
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
                // Cancelling an Android animator also reports an end, so the flag keeps a replaced
                // spin from calling its onStop.
                if (!cancelled && onStop != null) onStop.run();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The wheel is a circle fitted to the smaller side and centred in the view; a zero-size
        // view draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (fans.isEmpty() || radius == 0) return;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.save();
        // Positive canvas angles turn clockwise on screen, matching how wheelAngle is measured.
        canvas.rotate(wheelAngle, cx, cy);
        textPaint.setTextSize(radius * 0.12f);
        int iconSize = (int) (radius * 0.25f);
        for (int i = 0; i < fans.size(); i++) {
            FanInfo fan = fans.get(i);
            sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
            // Canvas angles start at three o'clock, so -90 puts 0 at the pointer.
            canvas.drawArc(oval, fan.getMinAngle() - 90f, fan.getMaxAngle() - fan.getMinAngle(), true, sectorPaint);
            // Text and icon stand upright along the sector's middle line, text near the rim.
            canvas.save();
            canvas.rotate((fan.getMinAngle() + fan.getMaxAngle()) / 2f, cx, cy);
            LuckyWheelFan element = fan.getElement();
            // Inside the rotated frame, up is the sector's middle line: with a radius of 200 the
            // text is 24 px high with its baseline 150 px from the centre, and the 50 px icon
            // fills 130 to 80 px from the centre.
            canvas.drawText(element.getTxt(), cx, cy - radius * 0.75f, textPaint);
            // An icon id of 0 draws only the text.
            Drawable icon = element.getIcon() != 0 ? ContextCompat.getDrawable(getContext(), element.getIcon()) : null;
            if (icon != null) {
                int top = (int) (cy - radius * 0.65f);
                icon.setBounds((int) cx - iconSize / 2, top, (int) cx + iconSize / 2, top + iconSize);
                icon.draw(canvas);
            }
            canvas.restore();
        }
        canvas.restore();
    }
}
