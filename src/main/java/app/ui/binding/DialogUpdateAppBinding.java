/*
 * Shows the app-update title and message from a ConfModel in a dialog. setConf() stores the model,
 * marks bit 1 under the lock, notifies the property id and requests a rebind. executeBindings()
 * then copies and clears the bits and writes both texts when bit 1 or the refresh bit is set. The
 * constructor ends with invalidateAll(), so the first pass runs even if setConf() is never called,
 * and it then writes null to both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ConfModel;

import games.money.free.rewards.lucky.dice.R;

/**
 * Binds a ConfModel's app-update title and message into the dialog. Dirty bit 1 marks a new conf
 * and bit 2 is the full-refresh bit set by invalidateAll().
 */
public class DialogUpdateAppBinding extends ConfBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.update_detail, 3);
        sViewsWithIds.put(R.id.update_btn, 4);
    }

    public DialogUpdateAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 5 slots, indices 0 to 4, with 3 and 4 filled from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setConf(ConfModel confModel) {
        this.conf = confModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        String message;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConfModel confModel = this.conf;
        // 3 is conf bit 1 plus refresh bit 2.
        long confDirty = dirtyFlags & 3;
        // A null model leaves both strings null, and they are still written while a bit is set, so
        // the views go empty rather than keeping old text.
        if (confDirty == 0 || confModel == null) {
            title = null;
            message = null;
        } else {
            message = confModel.getAppUpdateMessage();
            title = confModel.getAppUpdateTitle();
        }
        if (confDirty != 0) {
            // The message goes to subtitleText and the title to footerText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public DialogUpdateAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four views in base-constructor order; slots 3 and 4 are the ones sViewsWithIds maps.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[4], (NestedScrollView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        // invalidateAll() below replaces this -1 with bit 2 alone, so only the refresh bit is pending after
        // construction.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
