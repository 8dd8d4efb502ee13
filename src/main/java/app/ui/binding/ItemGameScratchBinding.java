/*
 * Binds one scratch game list item whose layout includes two child bindings. setItem stores the
 * item, marks bit 2 and requests a rebind; executeBindings reads the scratch model from the item,
 * loads its image, shows or hides the lock container, and passes the model to both children. The
 * children are executed on every pass, and hasPendingBindings and invalidateAll also reach both of
 * them, so changes in a child count as pending for this item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.glide.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GameItemScratcheModel;
import com.symero.spi.model.ScratcheModel;

import games.money.free.rewards.lucky.dice.R;

// Dirty bits: 2 item, 4 invalidate all.
public class ItemGameScratchBinding extends GameItemScratcheBinding {
    /**
     * Declares the two included layouts in the static block so that mapBindings can create their
     * child bindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public final ScratchResultBinding cardInclude;
    public final FrameLayout containerLayout;
    /**
     * Set to 4 by invalidateAll before the constructor returns.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ItemGameScratchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the number of array slots: the root at 0, views at 1 to 4, and the two included
        // bindings at 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public void setItem(GameItemScratcheModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Property id 29 goes to observers before the rebind is requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GameItemScratcheModel item = this.item;
        int lockVisibility = 0;
        // 6 is the item bit 2 plus the invalidate-all bit 4.
        long itemDirty = dirty & 6L;
        ScratcheModel scratcheModel;
        String imageUrl;
        if (itemDirty != 0L) {
            if (item != null) {
                scratcheModel = item.getScratcheModel();
            } else {
                scratcheModel = null;
            }
            Boolean locked;
            if (scratcheModel != null) {
                locked = scratcheModel.isLocked();
                imageUrl = scratcheModel.getImageUrl();
            } else {
                locked = null;
                imageUrl = null;
            }
            // safeUnbox turns a null Boolean into false, so a null item or null scratch model
            // counts as unlocked.
            boolean isLocked = ViewDataBinding.safeUnbox(locked);
            if (itemDirty != 0L) {
                dirty |= isLocked ? 16L : 8L;
            }
            // Unlocked hides container with GONE (8); locked leaves it VISIBLE (0).
            if (!isLocked) {
                lockVisibility = 8;
            }
        } else {
            scratcheModel = null;
            imageUrl = null;
        }
        if ((dirty & 6L) != 0L) {
            ImageLoader.INSTANCE.loadInto(this.imageView, imageUrl, null, null);
            this.container.setVisibility(lockVisibility);
            // Both children receive the same model, which is null when item or its model is null.
            this.cardInclude.setScratcheModel(scratcheModel);
            this.contentBinding.setScratchModel(scratcheModel);
        }
        // Runs even when this binding had no dirty bits, so a change made directly on a child is
        // still applied.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.cardInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this object's flags are read under the lock; the children are asked afterwards,
            // outside it.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.cardInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Children are invalidated too, so a full refresh reaches the included layouts.
        this.contentBinding.invalidateAll();
        this.cardInclude.invalidateAll();
        requestRebind();
    }

    static {
        // Sized 7 to match the bindings array.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(7);
        includes = layouts;
        // The include under the view at index 1 fills slot 6, and the one under index 3 fills slot
        // 5; the constructor casts these to ScratchResultBinding and ScratchItemBinding.
        layouts.setIncludes(1, new String[]{"view_scratch_debug"}, new int[]{6}, new int[]{R.layout.view_scratch_debug});
        layouts.setIncludes(3, new String[]{"view_scratch_label_card"}, new int[]{5}, new int[]{R.layout.view_scratch_label_card});
        // Null because every mapped view is either tagged or included.
        viewIdMap = null;
    }

    public ItemGameScratchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, and slot 5 becomes contentBinding through the superclass.
        super(bindingComponent, root, 1,
                ((MaterialCardView) bindings[1]),
                ((AppCompatImageView) bindings[2]),
                ((LinearLayout) bindings[4]),
                ((ScratchItemBinding) bindings[5]));

        cardView.setTag(null);

        imageView.setTag(null);

        container.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];

        rootLayout.setTag(null);

        cardInclude = (ScratchResultBinding) bindings[6];
        // Each included binding is registered with setContainedBinding as a child of this binding.
        setContainedBinding(cardInclude);

        containerLayout = (FrameLayout) bindings[3];

        containerLayout.setTag(null);

        setContainedBinding(contentBinding);

        setRootTag(root);

        invalidateAll();
    }
}
