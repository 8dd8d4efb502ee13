/*
 * Three-reel slot view whose BitmapScrollPicker reels all share one bitmap list, each showing
 * three items at 68 dp square. While the public spinning flag is true, each reel's stop arrives
 * through onSelected. After three stops the positions go to the ResultListener, possibly after one
 * extra step of the third reel, and spinning is cleared. No method in this class sets spinning to
 * true, so whatever code starts the reels has to raise it.
 */
package com.symero.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import games.money.free.rewards.lucky.dice.R;

import app.common.TaskScheduler;
import com.symero.ui.widget.ScrollPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlotMachineView extends FrameLayout implements ScrollPicker.OnSelectedListener {
    public static int spinDuration1 = 3000;
    public static int spinDuration2 = 3500;
    public static int spinDuration3 = 4000;

    /**
     * Built once, when the class loads, from the three duration fields; later assignments to those
     * fields do not reach it.
     */
    private static final ArrayList<Integer> spinDurations =
            new ArrayList<Integer>(Arrays.asList(spinDuration1, spinDuration2, spinDuration3));

    private Random random = new Random();
    public Context context;

    public BitmapScrollPicker slotOne, slotTwo, slotThree;
    public int[] results;
    public CopyOnWriteArrayList<Bitmap> data;
    public boolean spinning;
    public int stopCount = 0;
    public ResultListener listener;

    public SlotMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = inflate(context, R.layout.slot_machine_view, this);
        if (isInEditMode()) {
            return;
        }
        slotOne = (BitmapScrollPicker) view.findViewById(R.id.slot_view_01);
        slotTwo = (BitmapScrollPicker) view.findViewById(R.id.slot_view_02);
        slotThree = (BitmapScrollPicker) view.findViewById(R.id.slot_view_03);
        slotOne.setOnSelectedListener(this);
        slotTwo.setOnSelectedListener(this);
        slotThree.setOnSelectedListener(this);
        slotOne.setDisallowTouch(true);
        slotTwo.setDisallowTouch(true);
        slotThree.setDisallowTouch(true);
        slotOne.setVisibleItemCount(3);
        slotTwo.setVisibleItemCount(3);
        slotThree.setVisibleItemCount(3);
        slotOne.setDrawMode(3);
        slotTwo.setDrawMode(3);
        slotThree.setDrawMode(3);

        results = new int[3];

        // For example, at density 2.0 this gives 136 pixels, used as both width and height of each
        // reel's bitmaps.
        int imageSize = dpToPx(68);
        slotOne.setBitmapSize(imageSize, imageSize);
        slotTwo.setBitmapSize(imageSize, imageSize);
        slotThree.setBitmapSize(imageSize, imageSize);

        setClickable(true);
    }

    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3 dp at density 1.5 is 4.5, which becomes 5 rather than 4.
        int pixels = (int) (dp * density + 0.5f);
        return pixels;
    }

    public CopyOnWriteArrayList<Bitmap> getData() {
        return data;
    }

    public ResultListener getSlotMachineListener() {
        return listener;
    }

    @Override
    public void onSelected(ScrollPicker picker, int newVal) {
        // Stops reported while spinning is false are ignored.
        if (spinning) {
            stopCount++;

            if (picker == slotOne)
                results[0] = newVal;
            else if (picker == slotTwo)
                results[1] = newVal;
            else if (picker == slotThree)
                results[2] = newVal;

            // The count is reset before any notification. With no listener set, spinning stays
            // true after the third stop.
            if (stopCount >= 3) {
                stopCount = 0;

                if (listener != null) {
                    // A delay needs all three positions equal and isBlocked false for that
                    // position. For example, 2,2,2 with isBlocked(2) false is delayed, while 2,2,5
                    // is reported at once.
                    final boolean delay = (results[0] == results[1] && results[0] == results[2]) ? !listener.isBlocked(results[0]) : false;
                    
                    Runnable completion = new Runnable() {

                        @Override
                        public void run() {
                            // After the extra scroll the third position is re-read from the reel,
                            // so the reported triple reflects where that reel rests.
                            if (delay)
                                results[2] = slotThree.getSelectedPosition();

                            listener.onResult(results[0], results[1], results[2]);
                            // Cleared only after onResult returns, so the flag is still true while
                            // the listener runs.
                            spinning = false;
                        }
                    };

                    // The completion waits 1200, the same value as the scroll, so that it reads
                    // the third reel after that scroll.
                    if (delay) {
                        animateLastSlot(results[2]);
                        TaskScheduler.getInstance().postDelayed(completion,
                                1200L);
                    } else {
                        completion.run();
                    }
                }
            }
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        slotOne.invalidate();
        slotTwo.invalidate();
        slotThree.invalidate();
    }

    public interface ResultListener {
        void onResult(int slot01, int slot02, int slot03);

        boolean isBlocked(int newSelection);
    }

    /**
     * The same list object is given to all three reels and kept for getData. Each reel then starts
     * at position 0.
     */
    public void setData(CopyOnWriteArrayList<Bitmap> data) {
        this.data = data;
        slotOne.setData(this.data);
        slotTwo.setData(this.data);
        slotThree.setData(this.data);
        slotOne.setSelectedPosition(0);
        slotTwo.setSelectedPosition(0);
        slotThree.setSelectedPosition(0);
    }

	public void setSlotMachineListener(ResultListener slotMachineListener) {
        this.listener = slotMachineListener;
    }

	/**
	 * The third reel moves exactly one item height from its stopped place, whatever newPosition
	 * holds.
	 */
	public void animateLastSlot(int newPosition) {
		final int photoHeight = slotThree.getItemHeight();
        slotThree.autoScrollBy(photoHeight, 1200L, new LinearInterpolator(), false);
	}
}
