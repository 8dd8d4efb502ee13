/*
 * Binds a WinnerInfo to a winner row. It loads the avatar URL into the portrait image, passing the
 * default user icon as both drawable arguments. It then writes the user name, the income's value
 * string and the today text into three text views. Mask 3, bits 1 and 2, gates the single update
 * block, and invalidateAll sets bit 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.glide.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.WinnerInfo;

import games.money.free.rewards.lucky.dice.R;

public class ItemWinnerBinding extends WinnerCardBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // The portrait card has an id but no binding expression, so it gets slot 5 and is handed
        // to the base class.
        sViewsWithIds.put(R.id.card_portrait, 5);
    }

    public ItemWinnerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WinnerInfo winnerInfo = this.winnerInfo;
        // Starts null so a null winner loads a null URL.
        String avatar = null;
        long winnerDirty = dirtyFlags & 3L;
        String uname;
        String today;
        String valueString;
        if (winnerDirty != 0L) {
            NodelInfo income;
            if (winnerInfo != null) {
                avatar = winnerInfo.getAvatar();
                uname = winnerInfo.getUname();
                income = winnerInfo.getIncome();
                today = winnerInfo.getToday();
            }
            else {
                uname = null;
                income = null;
                today = null;
            }
            // A missing income leaves the income text null while the other fields still bind.
            if (income != null) {
                valueString = income.getValueString();
            }
            else {
                valueString = null;
            }
        }
        else {
            // These nulls are never applied, because the update below uses the same mask.
            valueString = null;
            uname = null;
            today = null;
        }
        if (winnerDirty != 0L) {
            // Both drawables are icon_user_default, resolved separately from the portrait's
            // context on every pass.
            ImageLoader.loadInto(this.ivPortrait, avatar, AppCompatResources.getDrawable(this.ivPortrait.getContext(), R.drawable.icon_user_default), AppCompatResources.getDrawable(this.ivPortrait.getContext(), R.drawable.icon_user_default));
            TextViewBindingAdapter.setText(this.tvUname, uname);
            TextViewBindingAdapter.setText(this.tvIncome, valueString);
            TextViewBindingAdapter.setText(this.tvToday, today);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value from the constructor.
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 2, inside mask 3, so the next pass rebinds every view.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public ItemWinnerBinding(DataBindingComponent bindingComponent, View root, Object result[]) {
        // Slot mapping: 5 is the card, 3 the portrait, 4 the user name, 2 the income and 1 the
        // today text. Slot 0 is the root kept below.
        super(bindingComponent, root, 0, (MaterialCardView) result[5], (AppCompatImageView) result[3], (AppCompatTextView) result[4], (AppCompatTextView) result[2], (AppCompatTextView) result[1]);
        // All bits set, until invalidateAll replaces them with 2.
        this.mDirtyFlags = -1L;
        super.ivPortrait.setTag(null);
        this.rootLayout = (ConstraintLayout) result[0];
        this.rootLayout.setTag(null);
        super.tvUname.setTag(null);
        super.tvIncome.setTag(null);
        super.tvToday.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
