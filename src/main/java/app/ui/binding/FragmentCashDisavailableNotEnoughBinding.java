/*
 * Binds a notice that the cash balance is too low to withdraw. setGiftCash stores the info, marks
 * bit 1, notifies observers of property id 11 and requests a rebind. executeBindings then formats
 * the amount into a string resource and shows it in titleView. invalidateAll marks bit 2, and
 * either bit triggers the text refresh.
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

public class FragmentCashDisavailableNotEnoughBinding extends GiftCashBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.got_it_not_enough_btn, 2);
    }

    /**
     * In the constructor, an unqualified root means the View parameter, so this.root is needed to
     * reach this field, while setRootTag receives the parameter.
     */
    public final LinearLayout root;
    public long dirtyFlags = -1L;

    public FragmentCashDisavailableNotEnoughBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public FragmentCashDisavailableNotEnoughBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, 0, (AppCompatButton) objs[2], (AppCompatTextView) objs[1]);
        this.root = (LinearLayout) objs[0];
        this.root.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setGiftCash(GiftCashInfo giftCashInfo) {
        this.giftCash = giftCashInfo;
        synchronized (this) {
            // Bit 1 marks the gift info as changed; the lock pairs with the read-and-clear in
            // executeBindings.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        GiftCashInfo info = this.giftCash;
        String withdrawText = null;

        if ((dirty & 3L) != 0) {
            // A null info formats as an amount of 0, so the message still shows, with a zero cash
            // value.
            long cash = info != null ? info.getAmount() : 0L;
            String cashStr = NumberFormatter.INSTANCE.formatCash(cash);
            withdrawText = titleView.getResources().getString(R.string.insufficient_to_withdraw, cashStr);
        }

        if ((dirty & 3L) != 0) {
            TextViewBindingAdapter.setText(titleView, withdrawText);
        }
    }

}
