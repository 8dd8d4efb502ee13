/*
 * Binds the home screen's three tab images to a selected index, swapping each image between a
 * selected and a normal drawable. setIndex stores the index and sets bit 1, and invalidateAll sets
 * bit 2. executeBindings takes and clears those bits under the lock and, when either is set,
 * chooses the drawables. Index 2 selects slots, 0 selects scratch and 1 selects dice, and the
 * other two tabs get their normal drawables.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import games.money.free.rewards.lucky.dice.R;

public class FragmentHomeBinding extends DiceIndexBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_fragment_id, 4);
        sViewsWithIds.put(R.id.bottom_navigation_view, 5);
        sViewsWithIds.put(R.id.iv_bg, 6);
    }

    @NonNull
    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots. Slot 0 is the root, slots 1 to 3 are the three bound tab images,
        // and slots 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[6],
                (FrameLayout) bindings[4], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.diceTab.setTag(null);
        this.scratchTab.setTag(null);
        this.slotsTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.ui.binding.DiceIndexBinding
    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            // Bit 1 marks the index as changed; the update pass tests it together with bit 2
            // through mask 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        int row;
        boolean row2;
        boolean row3;
        Drawable diceDrawable;
        Drawable scratchDrawable;
        Drawable slotsDrawable;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int index = this.index;
        // Mask 3 means bit 1 from setIndex or bit 2 from invalidateAll. Otherwise all three
        // drawables stay null and none are applied.
        long drawableSlot = dirtyFlags & 3;
        if (drawableSlot != 0) {
            row = index;
            // At most one of the three booleans can be true. For index 1, row4 is true, so the
            // dice tab gets tab_dice_selected while scratch and slots get their normal drawables.
            // An index such as 3 leaves every tab normal.
            row2 = row == 2;
            row3 = row == 0;
            boolean row4 = row == 1;
            if (drawableSlot != 0) {
                // The bits from 4 upward record which branch each tab took; the image updates
                // below test only mask 3.
                if (row2) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (row3) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (row4) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Each drawable is loaded with its own tab view's context, so theme attributes resolve
            // for that view.
            slotsDrawable = AppCompatResources.getDrawable(this.slotsTab.getContext(),
                    row2 ? R.drawable.tab_slots_selected : R.drawable.tab_slots_normal);
            scratchDrawable = AppCompatResources.getDrawable(this.scratchTab.getContext(),
                    row3 ? R.drawable.tab_scratch_selected : R.drawable.tab_scratch_normal);
            diceDrawable = AppCompatResources.getDrawable(this.diceTab.getContext(),
                    row4 ? R.drawable.tab_dice_selected : R.drawable.tab_dice_normal);
        } else {
            diceDrawable = null;
            scratchDrawable = null;
            slotsDrawable = null;
        }
        // This is the same mask as above, so the drawables applied here are the ones just loaded
        // and never the null defaults.
        if ((dirtyFlags & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.diceTab, diceDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.scratchTab, scratchDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.slotsTab, slotsDrawable);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full pass because every update tests mask 3, which includes it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
