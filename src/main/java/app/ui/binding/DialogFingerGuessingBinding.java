/*
 * Maps the layout's single root FrameLayout and keeps one dirty bit. invalidateAll sets the bit
 * and executeBindings clears it without binding anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_finger_guessing. The layout declares no variables, so only the root is mapped
 * and there is nothing to rebind.
 */
public class DialogFingerGuessingBinding extends ViewDataBinding {

    /**
     * Both null: mapBindings gets no included layouts and no views to find by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout rootLayout;
    public long mDirtyFlags = -1L;

    public DialogFingerGuessingBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, filled with the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public DialogFingerGuessingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so no property change ever schedules a rebind.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's marker tag is cleared once mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1, so hasPendingBindings is true from construction until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
