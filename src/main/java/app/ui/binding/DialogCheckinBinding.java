/*
 * Binds a single Boolean flag to the claim button and check-in icon of the check-in dialog.
 * setFlag stores the value, marks bit 0x1 dirty and requests a rebind, and invalidateAll marks bit
 * 0x4. executeBindings later takes and clears the dirty bits under the lock; when either bit is
 * set it restyles titleText and shows or hides iconView. The static id map and mapBindings locate
 * the remaining views, which are handed to RankingListBinding without expressions.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import games.money.free.rewards.lucky.dice.R;

/**
 * Data binding class for the check-in layout.
 */
public class DialogCheckinBinding extends RankingListBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * Starts as -1, with every bit set, but the constructor's call to invalidateAll replaces it
     * with 0x4 at once.
     */
    public long mDirtyFlags = -1;

    static {
        // Slots 1 and 2 are left out. Those are the expression-bound views, iconView and
        // titleText, whose tags the constructor clears.
        viewsIdMap.put(R.id.container_checkin, 3);
        viewsIdMap.put(R.id.tv_title, 4);
        viewsIdMap.put(R.id.recycler_view, 5);
        viewsIdMap.put(R.id.iv_decoration, 6);
        viewsIdMap.put(R.id.bannerContainer, 7);
    }

    public DialogCheckinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array. Slot 0 is the root, slots 1 and 2 are found by their
        // binding tags, and slots 3 to 7 are found through viewsIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                8,
                includes,
                viewsIdMap));
    }

    public DialogCheckinBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (FrameLayout) bindings[7],
                (AppCompatTextView) bindings[2],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[6],
                (RecyclerView) bindings[5],
                (AppCompatTextView) bindings[4]);
        // Clearing the tags that mapBindings matched on leaves those views' tags free for other
        // uses. setRootTag then ties the root view back to this binding.
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the button shows the flag's state on first layout even
        // though the flag is null until it is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock that setFlag and invalidateAll use. A
        // change that arrives during a pass therefore stays pending for the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Boolean currentFlag = flag;
        Drawable buttonBackground = null;
        int checkinIconVisibility = 0;
        String buttonLabel = null;
        int buttonTextColor = 0;
        boolean isEnabled = false;

        // Mask 0x5 matches both a setFlag change (0x1) and a full invalidation (0x4). For example,
        // after setFlag alone dirtyFlags is 0x1, and 0x1 & 0x5 = 1, so the views are restyled.
        long flagDirtyThreshold = dirtyFlags & 0x5L;
        if (flagDirtyThreshold != 0) {
            // safeUnbox turns a null flag into false, so an unset flag renders the checked-in
            // state.
            boolean isSelectable = safeUnbox(currentFlag);
            if (flagDirtyThreshold != 0) {
                dirtyFlags |= isSelectable ? 0x10L | 0x40L | 0x100L | 0x400L
                        : 0x8L | 0x20L | 0x80L | 0x200L;
            }

            // When true: red selector background, white text, the claim label, and enabled. When
            // false: disabled background, color_333333_100 text, the checked_in label, and
            // disabled.
            buttonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    titleText.getContext(),
                    isSelectable
                            ? R.drawable.bg_btn_red_selector
                            : R.drawable.button_bg_disabled);
            // 8 is View.GONE and 0 is View.VISIBLE. The icon is hidden while the button can claim
            // and shown once the user is checked in.
            checkinIconVisibility = isSelectable ? 8 : 0;
            buttonTextColor = getColorFromResource(titleText,
                    isSelectable ? R.color.color_white : R.color.color_333333_100);
            buttonLabel = titleText.getResources().getString(
                    isSelectable ? R.string.claim : R.string.checked_in);
            isEnabled = isSelectable;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // All five view updates run together because they all come from the same flag. If no
            // bit in 0x5 is set, the views are left as they were.
            this.titleText.setEnabled(isEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, buttonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, buttonLabel);
            this.titleText.setTextColor(buttonTextColor);
            this.iconView.setVisibility(checkinIconVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setFlag(Boolean flag_) {
        this.flag = flag_;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs registered property callbacks. requestRebind then
        // schedules the pass that calls executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
