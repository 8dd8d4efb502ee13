/*
 * Shows a hint saying cash is unavailable. setCashInfo stores a GiftCashInfo and flags bit 1.
 * executeBindings formats the info's amount into the cash_disable_hint string on the title view.
 * invalidateAll flags bit 2. Either bit, mask 3, triggers the single text update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.GiftCashInfo;

import games.money.free.rewards.lucky.dice.R;

public class FragmentCashDisavailableBinding extends GiftCashBinding3 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        // The button has an id but no binding expression, so it gets slot 2 and is handed to the
        // base class unchanged.
        sViewsWithIds.put(R.id.got_it_btn, 2);
    }

    public FragmentCashDisavailableBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        long amount;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GiftCashInfo cashInfo = this.mCashInfo;
        String hintText = null;
        if ((dirtyFlags & 0x3) != 0L) {
            if (cashInfo != null) {
                amount = cashInfo.getAmount();
            }
            else {
                // A null info still produces the hint, using the formatted zero amount.
                amount = 0L;
            }
            String amountText = NumberFormatter.INSTANCE.formatCash(amount);
            // The formatted amount is substituted as the format argument of the cash_disable_hint
            // string resource.
            hintText = this.titleView.getResources().getString(R.string.cash_disable_hint, amountText);
        }
        if ((dirtyFlags & 0x3) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, hintText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 2, which mask 3 tests, so the next pass redoes the text.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.ui.binding.GiftCashBinding3
    public void setCashInfo(GiftCashInfo giftCashInfo) {
        // The field is written before the bit is set. A pass that sees the bit therefore also sees
        // the new info.
        super.mCashInfo = giftCashInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // requestRebind schedules the pass rather than running it, so several setter calls made
        // together end in one update.
        super.requestRebind();
    }

    public FragmentCashDisavailableBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the button and slot 1 the title text. Slot 0 is the LinearLayout root kept
        // below.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[2], (AppCompatTextView) bindings[1]);
        // All bits set, until invalidateAll narrows them to 2 at the end of the constructor.
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
