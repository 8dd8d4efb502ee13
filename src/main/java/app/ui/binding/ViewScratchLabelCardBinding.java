/*
 * Binds a scratch model to a card that shows a named icon, a title and a value with a leading
 * drawable. setScratchModel stores the model and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, reads the
 * model's target drawable name and prize. It then styles the title and the value according to
 * whether the prize is cash.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.ScratcheModel;

import app.glide.ImageLoader;
import games.money.free.rewards.lucky.dice.R;

public class ViewScratchLabelCardBinding extends ScratchItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.t1, 4);
        sViewsWithIds.put(R.id.t2, 5);
        sViewsWithIds.put(R.id.barrier, 6);
    }

    @NonNull
    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    public ViewScratchLabelCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots. The root is at 0, slots 1 to 3 hold the bound icon, title and
        // value views, and t1, t2 and the barrier come from the id table at 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ViewScratchLabelCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Barrier) bindings[6], (AppCompatImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.ui.binding.ScratchItemBinding
    public void setScratchModel(ScratcheModel scratchModel) {
        this.scratchModel = scratchModel;
        synchronized (this) {
            // Bit 1 marks a new model; executeBindings tests it together with bit 2 through mask
            // 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScratcheModel scratchModel = this.scratchModel;
        int titleColor = 0;
        String drawableName = null;
        // Mask 3 means bit 1 from setScratchModel or bit 2 from invalidateAll.
        long modelFlags = dirtyFlags & 3;
        Drawable valueDrawable;
        int valueColor;
        String valueString;
        if (modelFlags != 0) {
            NodelInfo drawablePrize = null;
            String drawableScratchTargetDrawableName = null;
            // A null model or a null prize leaves isCash false and the name and value null, so the
            // card falls back to the gold styling with no value text.
            if (scratchModel != null) {
                drawableScratchTargetDrawableName = scratchModel.getScratchTargetDrawableName();
                drawablePrize = scratchModel.getPrize();
            }
            boolean isCash = false;
            String valueValueString = null;
            if (drawablePrize != null) {
                isCash = drawablePrize.isCahsh();
                valueValueString = drawablePrize.getValueString();
            }
            if (modelFlags != 0) {
                // Bits 4 to 128 only record the cash branch; the view updates test mask 3 alone.
                if (isCash) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                }
                if (isCash) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // A cash prize gets icon_dollar and color_417505 on both texts, and anything else gets
            // icon_gold and color_f5a623. For example, a prize whose isCahsh returns true and
            // whose value string is "5" shows "5" in green-styled text beside the dollar icon.
            valueDrawable = AppCompatResources.getDrawable(this.valueText.getContext(), isCash ? R.drawable.icon_dollar : R.drawable.icon_gold);
            valueColor = getColorFromResource(this.valueText, isCash ? R.color.color_417505 : R.color.color_f5a623);
            titleColor = getColorFromResource(this.titleText, isCash ? R.color.color_417505 : R.color.color_f5a623);
            valueString = valueValueString;
            drawableName = drawableScratchTargetDrawableName;
        } else {
            valueDrawable = null;
            valueString = null;
            valueColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // The icon is looked up through ImageLoader by the model's drawable name rather than
            // by a resource id.
            ImageLoader.loadDrawableByName(this.iconView, drawableName);
            this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setDrawableStart(this.valueText, valueDrawable);
            TextViewBindingAdapter.setText(this.valueText, valueString);
            this.valueText.setTextColor(valueColor);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces a full pass because mask 3 includes it. The model is read again,
            // so a null model restyles the card with the non-cash look.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
