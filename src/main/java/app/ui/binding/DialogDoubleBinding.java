/*
 * Binds a NodelInfo, a loading flag, a label and a visible flag onto the double-reward dialog.
 * Setters store into base-class fields, set one dirty bit under the lock and request a rebind.
 * executeBindings() takes a copy of the bits and clears them, derives view state, and writes only
 * the views whose masks are hit. The loading flag swaps which of rowLayout and actionButton is
 * shown and sets footerText's visibility. Together with visible, it also decides whether
 * footerText is enabled, and an empty label is replaced by a string resource before it is shown.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

/**
 * Double-reward dialog. Dirty bits are 1 for node, 2 for setSelected (stored as loading), 4 for
 * label, 8 for visible and 16 for the full refresh from invalidateAll().
 */
public class DialogDoubleBinding extends DoubleDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized (this) in every setter and in executeBindings(), so a change made
     * during a pass keeps its bit for the next one.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_primary, 6);
        sViewsWithIds.put(R.id.iv_flower, 7);
        sViewsWithIds.put(R.id.dialog_title, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.bannerContainer, 10);
    }

    public DialogDoubleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 11 slots, indices 0 to 10, matching the highest index the other constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSelected(boolean value) {
        this.loading = value;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setNode(NodelInfo nodelInfo) {
        this.node = nodelInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLabel(String value) {
        this.label = value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean value) {
        this.visible = value;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NodelInfo nodelInfo = this.node;
        boolean loading = this.loading;
        String label = this.label;
        boolean visible = this.visible;
        Drawable drawable;
        String boomValueString;
        // 17 is node bit 1 plus refresh bit 16. With the bit set but a null node, both values stay
        // null and are still written, clearing the title.
        if ((dirtyFlags & 17) != 0 && nodelInfo != null) {
            drawable = nodelInfo.getDrawable();
            boomValueString = nodelInfo.getBoomValueString();
        } else {
            boomValueString = null;
            drawable = null;
        }
        int actionVisibility;
        int rowVisibility;
        int footerVisibility;
        // 26 is loading bit 2 plus visible bit 8 plus refresh bit 16.
        if ((dirtyFlags & 26) != 0) {
            if ((dirtyFlags & 18) != 0) {
                if (loading) {
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                    dirtyFlags |= 8192;
                }
            }
            if ((dirtyFlags & 26) != 0) {
                dirtyFlags |= loading ? 4096 : 2048;
            }
            // 18 is loading bit 2 plus refresh bit 16. Example: loading true gives actionButton
            // GONE (8), rowLayout VISIBLE (0) and footerText VISIBLE; loading false gives
            // actionButton VISIBLE, rowLayout GONE and footerText INVISIBLE (4), which keeps its
            // space in the layout.
            if ((dirtyFlags & 18) != 0) {
                actionVisibility = !loading ? 0 : 8;
                rowVisibility = loading ? 0 : 8;
                footerVisibility = loading ? 0 : 4;
            } else {
                actionVisibility = 0;
                rowVisibility = 0;
                footerVisibility = 0;
            }
        } else {
            actionVisibility = 0;
            rowVisibility = 0;
            footerVisibility = 0;
        }
        // 20 is label bit 4 plus refresh bit 16.
        long labelDirty = dirtyFlags & 20;
        boolean labelEmpty;
        if (labelDirty != 0) {
            // isEmpty is true for both null and an empty string, so either falls back to the
            // prompt string.
            labelEmpty = TextUtils.isEmpty(label);
            if (labelDirty != 0) {
                dirtyFlags |= labelEmpty ? 64 : 32;
            }
        } else {
            labelEmpty = false;
        }
        long labelTextDirty = dirtyFlags & 20;
        if (labelTextDirty != 0) {
            if (labelEmpty) {
                label = this.valueText.getResources().getString(R.string.earned_prompt);
            }
        } else {
            // valueText is not written on this pass, so this null is never shown.
            label = null;
        }
        long enabledDirty = dirtyFlags & 26;
        // Reuses visible as the enabled value, which becomes loading && visible. Example:
        // setVisible(true) while loading is false leaves footerText disabled; a later
        // setSelected(true) sets bit 2, hits mask 26 and enables it.
        if (enabledDirty == 0 || !loading) {
            visible = false;
        }
        if ((dirtyFlags & 17) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleText, drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, boomValueString);
        }
        if (labelTextDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, label);
        }
        // All three visibilities are written together because each depends only on loading.
        if ((dirtyFlags & 18) != 0) {
            this.rowLayout.setVisibility(rowVisibility);
            this.actionButton.setVisibility(actionVisibility);
            this.footerText.setVisibility(footerVisibility);
        }
        if (enabledDirty != 0) {
            this.footerText.setEnabled(visible);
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
            // Bit 16 is in every mask executeBindings() tests, so the next pass rebinds all views.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public DialogDoubleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 6 to 10 are the views sViewsWithIds maps by id; the rest are passed in the order
        // the base constructor expects.
        super(bindingComponent, view, 0, (FrameLayout) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (LinearLayout) bindings[4], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[7], (AppCompatButton) bindings[3], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[6]);
        // All bits are set until invalidateAll() below narrows them to the refresh bit.
        this.mDirtyFlags = -1;
        // Clears each bound view's tag, which mapBindings() used to place it in its slot.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.rowLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }
}
