/*
 * Binds the dice roulette dialog layout: the constructor maps the inflated views into the parent
 * card binding, and each binding pass copies the inherited selected flag into the enabled state of
 * the title and icon views. Dirty bits are copied and cleared under the object lock, so a rebind
 * requested during a pass lands in the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import games.money.free.rewards.lucky.dice.R;

/**
 * Sets the enabled state of the title and icon from selected. Bit 2 is set by invalidateAll(), and mask 3 also
 * accepts bit 1.
 */
public class DialogDiceRouletteBinding extends CardItemBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places the seven views reached only by id in slots 3 to 9 of the mapped array, while slots 0
     * to 2 hold the root, the icon and the title.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.container_content, 3);
        viewsWithIds.put(R.id.dialog_title, 4);
        viewsWithIds.put(R.id.iv_light, 5);
        viewsWithIds.put(R.id.iv_ring, 6);
        viewsWithIds.put(R.id.iv_plate, 7);
        viewsWithIds.put(R.id.iv_spin, 8);
        viewsWithIds.put(R.id.tv_prompt, 9);
    }

    public DialogDiceRouletteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public DialogDiceRouletteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[9]);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the -1 start value with 0x2, which mask 3 includes, so the
        // first pass still sets both enabled states.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change flagged while views are
        // being written is kept for the next pass rather than wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean listenerSelected = this.selected;
        if ((dirtyFlags & 3L) != 0) {

            this.titleText.setEnabled(listenerSelected);
            this.iconView.setEnabled(listenerSelected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
