/*
 * Binds the new casino slots screen: the constructor maps 21 view slots, including the
 * view_prop_slots_anim layout as a nested picker binding, and the setters record which input
 * changed before requesting a rebind. Each pass turns the login info's cash and token and the
 * pending flags value into text, writes only the views whose inputs changed, then runs the nested
 * binding. Pending-work checks and full refreshes also cover the nested binding, so both report
 * and refresh together.
 */
package app.ui.binding;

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
import com.symero.ui.widget.PropSlotsView;

import games.money.free.rewards.lucky.dice.R;

/**
 * Fills the cash, token and prize texts from loginInfo and pendingFlags. Dirty bits are 2 for
 * loginInfo, 4 for pendingFlags and 8 for a full refresh from invalidateAll(). Starting at -1 sets every bit,
 * so the first pass writes everything.
 */
public class FragmentCasinoSlotsNewBinding extends GameDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includes;

    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        includes = new ViewDataBinding.IncludedLayouts(21);
        // The root at slot 0 receives the included layout at slot 5, and the constructor casts
        // that slot to PropSlotsPickerBinding.
        includes.setIncludes(0, new String[]{"view_prop_slots_anim"}, new int[]{5},
                new int[]{R.layout.view_prop_slots_anim});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_anim, 4);
        viewsWithIds.put(R.id.guideline_top, 6);
        viewsWithIds.put(R.id.iv_sandwich, 7);
        viewsWithIds.put(R.id.tv_append_cash, 8);
        viewsWithIds.put(R.id.tv_append_token, 9);
        viewsWithIds.put(R.id.space_jackpot, 10);
        viewsWithIds.put(R.id.bg_jackpot, 11);
        viewsWithIds.put(R.id.iv_frame, 12);
        viewsWithIds.put(R.id.space_jackpot_val, 13);
        viewsWithIds.put(R.id.tv_jackpot_val, 14);
        viewsWithIds.put(R.id.iv_bg_slots, 15);
        viewsWithIds.put(R.id.view_prop_slots, 16);
        viewsWithIds.put(R.id.iv_slots_shade, 17);
        viewsWithIds.put(R.id.btn_spin, 18);
        viewsWithIds.put(R.id.tv_play_spin, 19);
        viewsWithIds.put(R.id.btn_token, 20);
    }

    public FragmentCasinoSlotsNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    public FragmentCasinoSlotsNewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds a plain view wrapped by AnimViewBinding.bind, and the wrapper stays null
        // when the layout lacks that view.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[11], (View) bindings[18], (View) bindings[20], (Guideline) bindings[6], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[17], (PropSlotsPickerBinding) bindings[5], (Space) bindings[10], (Space) bindings[13], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], bindings[4] != null ? AnimViewBinding.bind((View) bindings[4]) : null, (PropSlotsView) bindings[16]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the nested picker binding to this one as its container.
        setContainedBinding(this.pickerBinding);
        this.tvCash.setTag(null);
        this.curPrizeText.setTag(null);
        this.tvToken.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the -1 start value with 0x8, which both masks 0xa and 0xc
        // include, so the first pass formats and writes all three texts.
        invalidateAll();
    }

    @Override
    public void setLoginInfo(LoginInfo loginInfo) {
        // Storing the value before setting bit 2 means a pass triggered by this bit finds the new
        // login info already in place.
        this.loginInfo = loginInfo;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setFlags(long flags) {
        // pendingFlags is shown as a token amount in curPrizeText, and bit 4 selects that path in
        // executeBindings.
        this.pendingFlags = flags;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginInfo loginInfo = this.loginInfo;
        String loginInfoTokenjavaLangString = null;
        long pendingFlags = this.pendingFlags;
        String loginInfoCashjavaLangString = null;
        String pendingFlagsTokenjavaLangString = null;

        // Mask 0xa is loginInfo or full refresh. A null loginInfo leaves both amounts at 0, so the
        // texts show the formatter's output for zero rather than being cleared.
        if ((dirtyFlags & 0xaL) != 0) {
            long loginInfoToken = 0L;
            long loginInfoCash = 0L;
            if (loginInfo != null) {
                loginInfoToken = loginInfo.getToken();
                loginInfoCash = loginInfo.getCash();
            }
            loginInfoTokenjavaLangString = NumberFormatter.INSTANCE.formatToken(loginInfoToken);
            loginInfoCashjavaLangString = NumberFormatter.INSTANCE.formatCashNoUnit(loginInfoCash);
        }
        // Mask 0xc is pendingFlags or full refresh; the formatted amount is inserted into the
        // number_tokens string resource taken from curPrizeText's resources.
        if ((dirtyFlags & 0xcL) != 0) {
            pendingFlagsTokenjavaLangString = NumberFormatter.INSTANCE.formatToken(pendingFlags);
            pendingFlagsTokenjavaLangString = curPrizeText.getResources().getString(R.string.number_tokens, pendingFlagsTokenjavaLangString);
        }
        // Views are written after all strings are built and only under the same masks, so a change
        // to loginInfo alone leaves curPrizeText untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCash, loginInfoCashjavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToken, loginInfoTokenjavaLangString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.curPrizeText, pendingFlagsTokenjavaLangString);
        }
        // The nested picker binding runs its own pending changes on every pass, even when no bit
        // of this binding was set.
        ViewDataBinding.executeBindingsOn(this.pickerBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding counts too, so a change made only in the picker still reports pending
        // work.
        if (pickerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        pickerBinding.invalidateAll();
        requestRebind();
    }

}
