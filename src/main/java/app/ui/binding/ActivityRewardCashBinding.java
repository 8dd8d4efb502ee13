/*
 * Binds a gift-cash model into a frame layout that embeds the view_cash_head layout as an included
 * binding. setGiftCash stores the model and sets bit 2, and invalidateAll sets bit 4 and also
 * invalidates the included binding. executeBindings takes and clears the bits under the object
 * lock. It then pushes the model's name into the included binding and runs that binding's own
 * pending work. hasPendingBindings reports this binding's bits first and then the included
 * binding's state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

import games.money.free.rewards.lucky.dice.R;

public class ActivityRewardCashBinding extends GiftCashBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the LinearLayout passed on as list, hosts the view_cash_head include, whose
        // binding lands in slot 2 of the five-slot array that mapBindings builds.
        sIncludes.setIncludes(1, new String[]{"view_cash_head"}, new int[]{2}, new int[]{R.layout.view_cash_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cash_fragment_layout, 3);
        sViewsWithIds.put(R.id.reward_cash_close_btn, 4);
    }

    @NonNull
    public final FrameLayout mRoot;
    public long mDirtyFlags;

    public ActivityRewardCashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityRewardCashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (ViewCashHeadBinding) bindings[2], (LinearLayout) bindings[1], (AppCompatImageView) bindings[4]);
        // The all-ones value is replaced at once by invalidateAll below, which sets only bit 4.
        this.mDirtyFlags = -1L;
        // Registering the include lets this binding drive its rebinding along with its own.
        setContainedBinding(this.hint);
        this.list.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setGiftCash(GiftCashInfo giftCash) {
        this.giftCash = giftCash;
        synchronized (this) {
            // Only the bit update is locked, which matches executeBindings reading and clearing
            // the bits under the same lock so that a concurrent set is not lost.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GiftCashInfo giftCash = this.giftCash;
        String name = null;
        // Mask 6 covers bit 2 from setGiftCash and bit 4 from invalidateAll. A null model still
        // passes this test, so the hint text is then set to null.
        long giftCashFlags = dirtyFlags & 6;
        if (giftCashFlags != 0) {
            if (giftCash != null) {
                name = giftCash.getName();
            }
        }
        if (giftCashFlags != 0) {
            this.hint.setText(name);
        }
        // This runs after the text update, so the included binding applies the new value in the
        // same pass.
        executeBindingsOn(this.hint);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls through to the include, so a change pending only inside view_cash_head still
        // counts as pending.
        return this.hint.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.hint.invalidateAll();
        requestRebind();
    }
}
