/*
 * Binds a layout whose only mapped view is a TextView label and carries no bound values. Its
 * executeBindings just clears the dirty flags, so a pass never changes the label. invalidateAll
 * sets bit 0x2, and hasPendingBindings reports true from then until the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ScratcheModel;

public class ViewScratchDebugBinding extends ScratchResultBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEW_IDS = null;

    public long mDirtyFlags = -1L;

    public ViewScratchDebugBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the label at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; nothing is read or written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public ViewScratchDebugBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.label.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void setScratcheModel(ScratcheModel scratcheModel) {}

}
