/*
 * Binds two variables to a result summary. loginInfo drives the cash and token totals; nodelInfo
 * drives a bonus amount, shown in three text views, and a dollar or gold icon. Each setter stores
 * its value, ORs in its own dirty bit (0x1 for login, 0x2 for nodel) and requests a rebind, while
 * invalidateAll sets 0x4, which both halves of executeBindings treat as dirty. executeBindings
 * builds strings only for a half whose bits are set and writes only the views that half owns, so a
 * login change leaves the bonus views alone and the reverse also holds.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

/**
 * Data binding class for the token, cash and bonus summary layout.
 */
public class DialogGameFinishedBinding extends ProfileBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1;

    static {
        viewsIdMap.put(R.id.guideline_top, 6);
        viewsIdMap.put(R.id.iv_sandwich, 7);
        viewsIdMap.put(R.id.tv_title, 8);
        viewsIdMap.put(R.id.iv_bg, 9);
        viewsIdMap.put(R.id.boom_image_iv, 10);
        viewsIdMap.put(R.id.sparkle_left, 11);
        viewsIdMap.put(R.id.sparkle_right, 12);
        viewsIdMap.put(R.id.dollar_icon, 13);
        viewsIdMap.put(R.id.gold_icon, 14);
    }

    public DialogGameFinishedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots. Slot 0 is the root, slots 1 to 5 are located by binding tags and are the five
        // text views written in executeBindings, and slots 6 to 14 come from viewsIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                15,
                includes,
                viewsIdMap));
    }

    public DialogGameFinishedBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[10],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2],
                (Guideline) bindings[6],
                (AppCompatImageView) bindings[9],
                (Space) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[14]);
        // The five text views cleared here are exactly the tag-located slots 1 to 5. The root's
        // tag is cleared next.
        this.congratulationsValueTv.setTag(null);
        this.cashLabelView.setTag(null);
        this.dollarValueTv.setTag(null);
        this.tokenLabelView.setTag(null);
        this.goldValueTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String cashValueText;
        String tokenValueText;
        String bonusHintText;
        String cashLabelText = null;
        String tokenLabelText = null;
        Drawable bonusIcon = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The variables are read into locals once, so each half works with one object for the
        // whole pass even if a setter replaces the field.
        LoginInfo currentLoginInfo = loginInfo;
        NodelInfo currentNodelInfo = nodelInfo;
        String bonusAmountText = null;
        boolean isCash = false;

        // Mask 0x5 means loginInfo (0x1) or a full invalidation (0x4). A change to nodelInfo alone
        // gives 0x2 & 0x5 = 0 and skips the totals.
        long loginDirtyThreshold = dirtyFlags & 0x5L;
        if (loginDirtyThreshold != 0) {
            long tokenAmount = 0;
            long cashAmount = 0;
            // A null loginInfo leaves both amounts at 0, so the totals show NumberFormatter's
            // output for zero instead of staying empty.
            if (currentLoginInfo != null) {
                tokenAmount = currentLoginInfo.getToken();
                cashAmount = currentLoginInfo.getCash();
            }
            tokenValueText = NumberFormatter.INSTANCE.formatToken(tokenAmount);
            cashValueText = NumberFormatter.INSTANCE.formatCashNoUnit(cashAmount);
        } else {
            // When the login bits are clear these stay null. The totals are written only under the
            // same mask, so the nulls never reach the views.
            cashValueText = null;
            tokenValueText = null;
        }

        // Mask 0x6 means nodelInfo (0x2) or a full invalidation (0x4). After setLoginInfo alone,
        // 0x1 & 0x6 = 0.
        long nodelDirtyThreshold = dirtyFlags & 0x6L;
        if (nodelDirtyThreshold != 0) {
            if (currentNodelInfo != null) {
                bonusAmountText = currentNodelInfo.getBoomValueString();
                // With a null nodelInfo, isCash stays false, and that selects the gold icon below.
                isCash = currentNodelInfo.isCahsh();
            }

            if (nodelDirtyThreshold != 0) {
                dirtyFlags |= isCash ? 0x10L : 0x8L;
            }

            // The local names don't follow the views. bonusHintText goes to cashLabelView,
            // cashLabelText to tokenLabelView, and tokenLabelText to congratulationsValueTv. All three format
            // the same amount.
            bonusHintText = this.cashLabelView.getResources().getString(
                    R.string.append_cash_or_token, bonusAmountText);
            cashLabelText = this.tokenLabelView.getResources().getString(
                    R.string.append_cash_or_token, bonusAmountText);
            // Only congratulationsValueTv gets the no-blank variant of the string.
            tokenLabelText = this.congratulationsValueTv.getResources().getString(
                    R.string.append_cash_or_token_no_blank, bonusAmountText);
            // isCash picks icon_dollar_big, and otherwise icon_gold_big. The choice becomes the
            // start drawable of congratulationsValueTv.
            bonusIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    this.congratulationsValueTv.getContext(),
                    isCash ? R.drawable.icon_dollar_big : R.drawable.icon_gold_big);
        } else {
            // This assignment is needed because bonusHintText has no initial value, unlike
            // cashLabelText, tokenLabelText and bonusIcon. All four stay null on this path, and
            // their views are written only when the 0x6 mask matches.
            bonusHintText = null;
        }

        // The two groups of views sit under separate mask checks, so setting one variable cannot
        // clear the views fed by the other.
        if ((0x6L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.congratulationsValueTv, bonusIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.congratulationsValueTv, tokenLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashLabelView, bonusHintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokenLabelView, cashLabelText);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // cashValueText goes to dollarValueTv and tokenValueText goes to goldValueTv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dollarValueTv, cashValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldValueTv, tokenValueText);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setNodelInfo(NodelInfo nodelInfo_) {
        // The value is stored before the dirty bit is set. The pass that requestRebind schedules
        // therefore reads the new value.
        this.nodelInfo = nodelInfo_;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLoginInfo(LoginInfo loginInfo_) {
        this.loginInfo = loginInfo_;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
}
