/*
 * Three-reel slot view whose PropSlotsScrollPicker reels each get their own item list from
 * setData, which must run before any spin. startSpin sets spinning and scrolls each reel to a
 * target position with its own duration; startSpinByValues first maps item values to positions.
 * Each reel reports its stop through onSelected, and the third stop hands the positions to the
 * PropResultListener and clears spinning. The fields spinning, stopCount and results carry state
 * between these calls.
 */
package com.symero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import games.money.free.rewards.lucky.dice.R;

import app.common.TaskScheduler;
import com.symero.ui.widget.ScrollPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class PropSlotsView extends FrameLayout implements ScrollPicker.OnSelectedListener {
    /**
     * Durations handed to the reels' autoScrollToPosition for reels one to three. The values rise,
     * so each later reel is given a longer scroll.
     */
    public static int spinDuration1 = 3000;
    public static int spinDuration2 = 3500;
    public static int spinDuration3 = 4000;
    public static int visibleCount = 3;
    /** Number of reels; a spin result needs this many indices. */
    public static final int SLOT_COUNT = 3;

    /**
     * Built once, when the class loads, from the current duration values. Assigning spinDuration1
     * to 3 later does not change this list.
     */
    public static final ArrayList<Integer> spinDurations =
        new ArrayList<Integer>(Arrays.asList(spinDuration1, spinDuration2, spinDuration3));

    private Random random = new Random();
    public Context context;

    public PropSlotsScrollPicker slotOne, slotTwo, slotThree;
    /**
     * Reel positions for the current spin, indices 0 to 2 for reels one to three. The array is
     * created in initViews.
     */
    public int[] results;
    public CopyOnWriteArrayList<PropSlotsScrollPicker.Item> dataOne;
    public CopyOnWriteArrayList<PropSlotsScrollPicker.Item> dataTwo;
    public CopyOnWriteArrayList<PropSlotsScrollPicker.Item> dataThree;
    public boolean spinning;
    /**
     * Number of stops reported in the current spin. startSpin resets it, and it is also reset when
     * the third stop arrives.
     */
    public int stopCount = 0;
    public PropResultListener listener;

    public PropSlotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = inflate(context, R.layout.view_prop_slots, this);
        // In edit mode setup ends here, leaving the reel fields and results null.
        if (isInEditMode()) {
            return;
        }
        slotOne = (PropSlotsScrollPicker) view.findViewById(R.id.slot_view_01);
        slotTwo = (PropSlotsScrollPicker) view.findViewById(R.id.slot_view_02);
        slotThree = (PropSlotsScrollPicker) view.findViewById(R.id.slot_view_03);
        slotOne.setOnSelectedListener(this);
        slotTwo.setOnSelectedListener(this);
        slotThree.setOnSelectedListener(this);
        slotOne.setDisallowTouch(true);
        slotTwo.setDisallowTouch(true);
        slotThree.setDisallowTouch(true);
        slotOne.setVisibleItemCount(3);
        slotTwo.setVisibleItemCount(3);
        slotThree.setVisibleItemCount(3);

        results = new int[3];

        setClickable(true);
    }

    /**
     * Maps a zero-based reel index to its list: 1 and 2 give the second and third lists, while 0
     * and every other value, such as 3 or -1, give the first.
     */
    public CopyOnWriteArrayList<PropSlotsScrollPicker.Item> getDataList(int indexSlot) {
        switch (indexSlot) {
        case 1:
            return dataTwo;
        case 2:
            return dataThree;
        case 0:
        default:
            return dataOne;
        }
    }

    public PropResultListener getSlotMachineListener() {
        return listener;
    }

    @Override
    public void onSelected(ScrollPicker picker, int newVal) {
        // Reports outside a spin are ignored, so only stops that follow startSpin count toward the
        // three.
        if (spinning) {
            // A picker that is none of the three reels still raises the count but records no
            // position.
            stopCount++;
            if (picker == slotOne)
                results[0] = newVal;
            else if (picker == slotTwo)
                results[1] = newVal;
            else if (picker == slotThree)
                results[2] = newVal;

            // The count is reset before any notification. With no listener set, spinning stays
            // true and later startSpin calls are refused, so the listener should be set before
            // spinning.
            if (stopCount >= 3) {
                stopCount = 0;

                if (listener != null) {
                    // The extra step happens only when all three positions match and isBlocked
                    // returns false for that position. For example, 4,4,4 with isBlocked(4) false
                    // takes the delayed path, while 4,4,2, or 4,4,4 with isBlocked(4) true,
                    // reports at once.
                    final boolean delay = (results[0] == results[1] && results[0] == results[2]) ? !listener.isBlocked(results[0]) : false;
                    
                    Runnable completion = new Runnable() {

                        @Override
                        public void run() {
                            // On the delayed path the third reel's position after the extra scroll
                            // replaces the matched value, so the listener receives where that reel
                            // finally rests.
                            if (delay)
                                results[2] = slotThree.getSelectedPosition();

                            listener.onResult(results[0], results[1], results[2]);
                            // spinning is cleared only after onResult returns, so a startSpin call
                            // made from inside onResult returns false.
                            spinning = false;
                        }
                    };

                    // The third reel is scrolled by one more item over 1200. The completion is
                    // posted with the same 1200 delay, so that it reads the reel after the scroll.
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

    public interface PropResultListener {
        void onResult(int slot01, int slot02, int slot03);
        boolean isBlocked(int newSelection);
    }

    /**
     * Applies the same test that startSpin uses before starting.
     */
    public boolean canSpin() {
        return isClickable() && !spinning;
    }

    /**
     * The arguments are indices into each reel's list. While a spin runs, or while the view is not
     * clickable, it returns false and changes nothing.
     */
    public boolean startSpin(int slot01, int slot02, int slot03) {
        if (isClickable() && !spinning) {
            stopCount = 0;
            this.spinning = true;
            int durationSlot1 = spinDurations.get(0);
            int durationSlot2 = spinDurations.get(1);
            int durationSlot3 = spinDurations.get(2);

            slotOne.autoScrollToPosition(slot01, durationSlot1);
            slotTwo.autoScrollToPosition(slot02, durationSlot2);
            slotThree.autoScrollToPosition(slot03, durationSlot3);

            return true;
        }
        return false;
    }

    public boolean startSpinByValues(int slot01, int slot02, int slot03) {
    	// A value missing from its list yields -1, which is passed to startSpin unchanged.
    	int one = findPosition(slot01, dataOne);
    	int two = findPosition(slot02, dataTwo);
    	int three = findPosition(slot03, dataThree);
    	
    	return startSpin(one, two, three);
    }
    
    /**
     * Linear scan that returns the index of the first item whose value equals target, so
     * duplicates resolve to the earliest. It returns -1 when nothing matches or the list is empty.
     */
    public final int findPosition(int target, List<com.symero.ui.widget.PropSlotsScrollPicker.Item> data) {
		for (int i=0; i<data.size(); i++) {
			if (data.get(i).value == target) 
				return i;
		}
		return -1;
	}
    
    /**
     * The lists are kept for getDataList and startSpinByValues. Each reel then starts at position
     * 0.
     */
    public void setData(CopyOnWriteArrayList<PropSlotsScrollPicker.Item> dataOne, CopyOnWriteArrayList<PropSlotsScrollPicker.Item> dataTwo, CopyOnWriteArrayList<PropSlotsScrollPicker.Item> dataThree) {
        this.dataOne = dataOne;
        slotOne.setData(dataOne);
        this.dataTwo = dataTwo;
        slotTwo.setData(dataTwo);
        this.dataThree = dataThree;
        slotThree.setData(dataThree);
        slotOne.setSelectedPosition(0);
        slotTwo.setSelectedPosition(0);
        slotThree.setSelectedPosition(0);
    }

    public void setSlotMachineListener(PropResultListener slotMachineListener) {
        this.listener = slotMachineListener;
    }

    /**
     * The scroll always covers exactly one item height from wherever the third reel stopped,
     * whatever newPosition holds.
     */
    public void animateLastSlot(int newPosition) {
        final int photoHeight = slotThree.getItemHeight();
        slotThree.autoScrollBy(photoHeight, 1200L, new LinearInterpolator(), false);
    }
}
