/*
 * Binds a rating dialog's one variable, locked, to its views. setLocked() stores the value, sets
 * bit 0x1 in pendingFlags and requests a rebind. executeBindings() then takes and clears the
 * pending bits and sets the icon, button background and enabled state to match. invalidateAll()
 * forces the same update through bit 0x2, and the constructor calls it so the first pass always
 * runs. The inherited view fields come from an array that mapBindings() builds using VIEW_IDS.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import games.money.free.rewards.lucky.dice.R;

public class DialogRatingBinding extends RatingFormBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the bindings array; only slots 3 to 9 are listed here, so
     * slots 0 to 2 are not filled through this map.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();


    static {

        VIEW_IDS.put(R.id.tv_title, 3);

        VIEW_IDS.put(R.id.tv_content, 4);

        VIEW_IDS.put(R.id.view_flipper, 5);

        VIEW_IDS.put(R.id.rating_bar, 6);

        VIEW_IDS.put(R.id.edit_content, 7);

        VIEW_IDS.put(R.id.tv_later, 8);

        VIEW_IDS.put(R.id.bannerContainer, 9);

    }
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit pending. The constructor's call to invalidateAll() replaces this with 0x2 before
     * the first update.
     */
    public long pendingFlags = -1L;

    public DialogRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The array size of 10 covers every slot index, 0 to 9, that the constructor below reads.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, INCLUDES, VIEW_IDS));
    }


    public DialogRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type the superclass expects; if the layout has a view of
        // another type at that slot, this throws ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[9]
                , (AppCompatEditText) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (RatingBar) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (TextView) bindings[3]
                , (ViewFlipper) bindings[5]
        );
        // Clears the tags on the bound views and on the root, then setRootTag() links the root
        // view to this binding.
        this.mboundView3.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last, after rootLayout and every tag are set, so the scheduled first
        // executeBindings() works on a fully built binding.
        invalidateAll();
    }

    @Override
    public void setLocked(@Nullable java.lang.Boolean locked) {
        this.locked = locked;
        synchronized (this) {
            // Bit 0x1 marks locked as changed. executeBindings() tests 0x3, which covers this bit and the 0x2
            // full-refresh bit from invalidateAll().
            this.pendingFlags |= (long) 1;
        }
        // Notifies listeners of property id 7; requestRebind() then schedules executeBindings()
        // instead of updating views here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step, so a setLocked() call during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        java.lang.Boolean locked = this.locked;
        boolean lockedValue = false;
        android.graphics.drawable.Drawable drawableBGButton = null;
        android.graphics.drawable.Drawable drawableIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // safeUnbox() turns a null locked into false, so null is shown exactly like unlocked.
            lockedValue = ViewDataBinding.safeUnbox(locked);
            if ((dirtyFlags & 0x3L) != 0) {
                if (lockedValue) {
                    dirtyFlags |= 0x8L | 0x20L;

                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;

                    dirtyFlags |= 0x40L;
                }
            }

            // Example: locked true gives the bg_btn_red_selector background, the
            // icon_rating_positive image and an enabled titleText; false or null gives
            // button_bg_disabled, icon_rating_passive and a disabled titleText.
            drawableBGButton = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), lockedValue ? R.drawable.bg_btn_red_selector : R.drawable.button_bg_disabled);
            drawableIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), lockedValue ? R.drawable.icon_rating_positive : R.drawable.icon_rating_passive);
        }
        // Views are written only when bit 0x1 or 0x2 was pending, so a pass with neither bit set
        // leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, drawableIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, drawableBGButton);
            this.titleText.setEnabled(lockedValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: this drops earlier pending bits, because 0x2 alone makes
            // executeBindings() rebind everything this class updates.
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings().
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
