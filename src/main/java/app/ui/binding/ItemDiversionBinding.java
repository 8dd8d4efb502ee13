/*
 * Shows one DiversionItemModel in a list row. setItem stores the item and marks bit 1,
 * invalidateAll marks bit 2, and executeBindings fills the icon and three text views from the item
 * whenever either bit is set. Every view is found by its binding tag, so there are no includes or
 * id-only views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.glide.ImageLoader;

import com.symero.spi.model.DiversionItemModel;

/**
 * Binding of item_diversion: the item's icon, title, description and button name. Bit 1 is the
 * item, bit 2 a full refresh.
 */
public class ItemDiversionBinding extends DiversionItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ItemDiversionBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots hold the root and the four tagged views, in the order the constructor reads
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemDiversionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are passed, so only setItem triggers a rebind, never a change
        // inside the item.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(DiversionItemModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, since mask 0x3 below treats both bits the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DiversionItemModel item = this.item;
        // A null item clears every view.
        if ((dirtyFlags & 0x3L) != 0) {
            String title = item != null ? item.getTitle() : null;
            String desc = item != null ? item.getDesc() : null;
            String buttonName = item != null ? item.getButtonName() : null;
            String iconUrl = item != null ? item.getIconUrl() : null;
            ImageLoader.loadInto(this.imageView, iconUrl, null, null);
            TextViewBindingAdapter.setText(this.titleView, title);
            // The getters used here send the description to amountView and the button name to
            // dateView.
            TextViewBindingAdapter.setText(this.amountView, desc);
            TextViewBindingAdapter.setText(this.dateView, buttonName);
        }
    }
}
