/*
 * Binds a GiftCashInfo to the prompt text of a cash transfer form. The email and account inputs
 * and the submit button are located but carry no expressions. setGiftCashInfo marks bit 0x1 and
 * requests a rebind, invalidateAll marks 0x2, and executeBindings formats the info's amount into
 * the prompt whenever either bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

import app.stats.format.NumberFormatter;

import games.money.free.rewards.lucky.dice.R;

/**
 * Data binding class for the PayPal cash transfer layout.
 */
public class FragmentCashAvailableBinding extends GiftCashBinding2 {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public final LinearLayout rootLayout;

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1;

    static {
        viewsIdMap.put(R.id.email_ed, 2);
        viewsIdMap.put(R.id.paypal_account_ed, 3);
        viewsIdMap.put(R.id.cash_submit_btn, 4);
    }

    public FragmentCashAvailableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots. Slot 0 is the root LinearLayout, slot 1 is the prompt text view found by its
        // binding tag, and slots 2 to 4 come from viewsIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                5,
                includes,
                viewsIdMap));
    }

    public FragmentCashAvailableBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (AppCompatButton) bindings[4],
                (AppCompatTextView) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3]);
        // The prompt text and the root are the views located by binding tag, so theirs are the
        // tags cleared.
        this.promptText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        GiftCashInfo currentInfo = giftCashInfo;
        String promptText = null;
        long cashAmount = 0;
        String formattedCash = null;

        // Mask 0x3 covers both bits, a setter change and a full invalidation. The view update
        // below tests the same value, so a pass with neither bit set does nothing.
        long dirtyThreshold = dirtyFlags & 0x3L;
        if (dirtyThreshold != 0) {
            // A null info keeps cashAmount at 0, so the prompt is still built around the formatted
            // zero instead of being left empty.
            if (currentInfo != null) {
                cashAmount = currentInfo.getAmount();
            }
            formattedCash = NumberFormatter.INSTANCE.formatCash(cashAmount);
            // The local promptText hides the field of the same name. this.promptText is the view,
            // used here only to reach its Resources.
            promptText = this.promptText.getResources().getString(
                    R.string.transferred_to_paypal_prompt, formattedCash);
        }

        if (dirtyThreshold != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptText, promptText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setGiftCashInfo(GiftCashInfo giftCashInfo_) {
        this.giftCashInfo = giftCashInfo_;
        // The dirty bit is set under the lock before requestRebind, so the scheduled pass sees it.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
