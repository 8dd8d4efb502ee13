/*
 * Binds a title and a node info into the watch-ad prompt dialog. The title becomes tvLabel's text,
 * and the node info supplies tvValue's text, color and top drawable as well as the icon's alpha.
 * executeBindings uses bit 0x1 for the title and bit 0x2 for the node info. Bit 0x4, set by
 * invalidateAll, forces both to be written.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

public class DialogWatchAdPromptBinding extends NodeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids registered here have no binding expressions and are only located, in slots 4 to 7. With
     * the root at slot 0, this gives an 8-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout root;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.dialog_title, 4);
        sViewsWithIds.put(R.id.light_placeholder, 5);
        sViewsWithIds.put(R.id.tv_yes, 6);
        sViewsWithIds.put(R.id.tv_no, 7);
    }

    public DialogWatchAdPromptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogWatchAdPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass by array index, so this order must match its parameter order.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (Space) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[6]
        );
        // All bits are set before invalidateAll narrows the flags to 0x4.
        this.dirtyFlags = -1L;
        this.tvLabel.setTag(null);
        this.ivIcon.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.tvValue.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long k;
        synchronized (this) {
            k = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // title and mNodeInfo are inherited fields, read once for this pass.
        String title = this.title;
        NodelInfo info = this.mNodeInfo;

        String s = null;
        int tvValueColor = 0;
        Drawable imageValue = null;
        int tvValueVisibility = 0;
        float ivIconAlpha = 0.0f;
        if ((k & 0x6) != 0) {
            if (info != null) {
                tvValueColor = info.getCongratsTextColor();
                s = info.getValueString();
                imageValue = info.getCongratsDrawable();
            }
            // A null node info hides tvValue (GONE, 8) and sets the icon alpha to 0. Otherwise
            // tvValue shows the info's text, color and drawable, and the icon gets 0.6 alpha.
            boolean isEmpty = info == null;
            if ((k & 0x6) != 0) {
                if (isEmpty) {
                    k |= 0x10 | 0x40;
                } else {
                    k |= 0x8 | 0x20;
                }
            }
            tvValueVisibility = isEmpty ? 8 : 0;
            ivIconAlpha = isEmpty ? 0.0f : 0.6f;
        }

        // Runs for a title change (0x1) or a full invalidation (0x4).
        if ((k & 0x5) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, title);
        }
        if ((k & 0x6) != 0) {
            // setAlpha exists only from API 11.
            if (getBuildSdkInt() >= 11) {
                this.ivIcon.setAlpha(ivIconAlpha);
            }
            TextViewBindingAdapter.setDrawableTop(tvValue, imageValue);
            tvValue.setTextColor(tvValueColor);
            TextViewBindingAdapter.setText(this.tvValue, s);
            tvValue.setVisibility(tvValueVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, so both the title write and the node-info writes run.
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }
}
