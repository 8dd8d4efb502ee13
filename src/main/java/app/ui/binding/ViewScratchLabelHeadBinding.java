/*
 * Binds a ScratcheModel onto the scratch card header: the target drawable name, the prize's value
 * string, a prize icon and matching text colors. setScratche() stores the model, marks bit 1 under
 * the lock, notifies the property id and requests a rebind. executeBindings() copies and clears
 * the bits, derives everything from the model and writes all view properties in one block. Whether
 * the prize is cash picks both the icon and the color resource for the two texts, and
 * setRevealed() takes no action.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.glide.ImageLoader;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.ScratcheModel;

import games.money.free.rewards.lucky.dice.R;

/**
 * Shows a scratch card's target image and its prize. Dirty bit 1 marks a new ScratcheModel and bit
 * 4 the full refresh from invalidateAll(). Every view is rebound under mask 5 = 1 | 4.
 */
public class ViewScratchLabelHeadBinding extends ScratchBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized (this) in setScratche(), executeBindings(), hasPendingBindings() and
     * invalidateAll().
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.t1, 4);
        sViewsWithIds.put(R.id.t2, 5);
        sViewsWithIds.put(R.id.barrier, 6);
    }

    public ViewScratchLabelHeadBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 7 slots, indices 0 to 6, with 4 to 6 filled from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRevealed(boolean value) {
    }

    @Override
    public void setScratche(ScratcheModel scratcheModel) {
        this.scratche = scratcheModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        int cash;
        long extraFlag;
        Drawable drawable;
        int hintColor;
        int valueColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScratcheModel scratcheModel = this.scratche;
        String drawableName = null;
        String valueString = null;
        long scratcheDirty = dirtyFlags & 5;
        if (scratcheDirty != 0) {
            // Each lookup is null-guarded, so a missing model or a missing prize leaves
            // drawableName and valueString null.
            if (scratcheModel != null) {
                drawableName = scratcheModel.getScratchTargetDrawableName();
            }
            NodelInfo nodelInfo = scratcheModel != null ? scratcheModel.getPrize() : null;
            valueString = nodelInfo != null ? nodelInfo.getValueString() : null;
            if (nodelInfo != null) {
                // A non-cash or missing prize gives 0, which selects the gold icon and
                // color_f5a623.
                cash = nodelInfo.isCahsh() ? 1 : 0;
            } else {
                cash = 0;
            }
            if (scratcheDirty != 0) {
                if (cash != 0) {
                    dirtyFlags |= 16 | 64;
                    extraFlag = 256;
                } else {
                    dirtyFlags |= 8 | 32;
                    extraFlag = 128;
                }
                dirtyFlags |= extraFlag;
            }
            // Resolves the icon through AppCompatResources with hintText's context. Example: a
            // cash prize gives icon_dollar and color_417505 on both texts; otherwise icon_gold and
            // color_f5a623.
            Drawable prizeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.hintText.getContext(), cash != 0 ? R.drawable.icon_dollar : R.drawable.icon_gold);
            AppCompatTextView hintView = this.hintText;
            if (cash != 0) {
                hintColor = ViewDataBinding.getColorFromResource(hintView, R.color.color_417505);
            } else {
                hintColor = ViewDataBinding.getColorFromResource(hintView, R.color.color_f5a623);
            }
            AppCompatTextView valueView = this.valueText;
            if (cash != 0) {
                valueColor = ViewDataBinding.getColorFromResource(valueView, R.color.color_417505);
            } else {
                valueColor = ViewDataBinding.getColorFromResource(valueView, R.color.color_f5a623);
            }
            drawable = prizeIcon;
        } else {
            // These zeros are never applied, because the writes below use the same mask 5.
            drawable = null;
            valueColor = 0;
            hintColor = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            // The target image is loaded by name into titleText, and a null name is passed through
            // as is.
            ImageLoader.loadDrawableByName(this.titleText, drawableName);
            this.valueText.setTextColor(valueColor);
            // All five writes share one mask, so the icon, text and colors change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.hintText, drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, valueString);
            this.hintText.setTextColor(hintColor);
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
            // Bit 4 is part of mask 5, so the next pass rewrites the whole header.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public ViewScratchLabelHeadBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Barrier) bindings[6], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        // Replaced by bit 4 when invalidateAll() runs below.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Clears each bound view's tag, which mapBindings() used to place it.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }
}
