/*
 * Binds the ad-spin dialog layout, whose only data-driven view is the spin text. That text is a
 * string resource formatted with the inherited position and written to tvSpin. Construction maps
 * ten views from the root through VIEW_IDS, hands most of them to the parent binding, clears tags
 * and schedules a first pass through invalidateAll. executeBindings reads and clears dirtyFlags
 * under the object's lock, so a change marked while a pass runs is kept for the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import games.money.free.rewards.lucky.dice.R;

public class DialogAdSpinBinding extends ContainerBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = null;
    }

    public static final SparseIntArray VIEW_IDS;

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 (the root and tvSpin)
        // are not listed, so they are filled from the layout's binding tags rather than from this
        // table.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.btn_close, 2);
        VIEW_IDS.put(R.id.container_content, 3);
        VIEW_IDS.put(R.id.iv_light, 4);
        VIEW_IDS.put(R.id.dialog_title, 5);
        VIEW_IDS.put(R.id.iv_multiple_spins, 6);
        VIEW_IDS.put(R.id.tv_prompt, 7);
        VIEW_IDS.put(R.id.tv_ok, 8);
        VIEW_IDS.put(R.id.bannerContainer, 9);

    }

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvSpin;
    public long dirtyFlags;

    public DialogAdSpinBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 10 covers slots 0 through 9 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                INCLUDES, VIEW_IDS));
    }

    public DialogAdSpinBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (FrameLayout) bindings[9],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[3],
                (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[6],
                (ConstraintLayout) bindings[8],
                (AppCompatTextView) bindings[7]);
        // The -1 is overwritten straight away by invalidateAll, which leaves only bit 2 set.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSpin = (AppCompatTextView) bindings[1];
        this.tvSpin.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int position = this.position;
        String tvSpin = null;
        // Either bit 1 or bit 2 triggers the update, and invalidateAll sets bit 2. For example,
        // with position 3 the text becomes the spin_plus resource formatted with 3.
        long flag = dirtyFlags & 3L;

        if (flag != 0L) {
            tvSpin = this.tvSpin.getResources().getString(R.string.spin_plus, position);
        }
        if (flag != 0L) {
            TextViewBindingAdapter.setText(this.tvSpin, tvSpin);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, which means a pass is still owed.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        this.requestRebind();
    }
}
