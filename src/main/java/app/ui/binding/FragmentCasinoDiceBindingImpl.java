/*
 * Binds the dice screen's header and board to three inputs: the login info, the current level and
 * the list of marks. Each setter stores its value, sets its own dirty bit under the lock and asks
 * for a rebind. executeBindings then takes and clears all the bits at once and redraws only the
 * parts whose bit, or the full-refresh bit, is set. The header text views are written here. The
 * level and marks go to the included board binding, whose pending work runs at the end of every
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.casino.dice.DiceAnimImageView;
import app.stats.format.NumberFormatter;

import com.symero.spi.model.DiceCurrentLevelModel;
import com.symero.spi.model.LoginInfo;

import games.money.free.rewards.lucky.dice.R;

import java.util.List;

/**
 * Binding of fragment_casino_dice: the balance header, the value animation (a plain view binding
 * on view_anim) and the included board (view_checkerboard_2), which gets the level and the marks.
 * Bits: 1 login info, 2 current level, 4 state list, 8 full refresh.
 */
public class FragmentCasinoDiceBindingImpl extends FragmentCasinoDiceBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The board layout included in the root (index 0) lands in slot 5, which the constructor
        // casts to ViewCheckerboardBinding.
        sIncludes.setIncludes(0, new String[]{"view_checkerboard_2"}, new int[]{5},
                new int[]{R.layout.view_checkerboard_2});
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by binding tag, and each value is the slot the
        // constructor reads, so view_anim arrives as bindings[6].
        sViewsWithIds.put(R.id.view_anim, 6);
        sViewsWithIds.put(R.id.guideline_three, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_shop, 9);
        sViewsWithIds.put(R.id.tv_append_cash, 10);
        sViewsWithIds.put(R.id.tv_append_token, 11);
        sViewsWithIds.put(R.id.dice_image, 12);
        sViewsWithIds.put(R.id.looser_player_image, 13);
        sViewsWithIds.put(R.id.looser_player_start_view_anchor, 14);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding never looks clean before the constructor's
     * invalidateAll replaces the value with the full-refresh bit.
     */
    public long mDirtyFlags = -1L;

    public FragmentCasinoDiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentCasinoDiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and several share a type, so a wrong slot index still compiles
        // but wires the wrong view; view_anim is wrapped only when the slot holds a view, and is
        // null otherwise.
        super(bindingComponent, root, 1, (Guideline) bindings[7], (AppCompatImageView) bindings[8],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[3],
                bindings[6] != null ? AnimViewBinding.bind((View) bindings[6]) : null,
                (ViewCheckerboardBinding) bindings[5], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11], (DiceAnimImageView) bindings[12],
                (AppCompatImageView) bindings[13], (View) bindings[14]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvToken.setTag(null);
        this.tvCash.setTag(null);
        this.footerView.setTag(null);
        setContainedBinding(this.viewCheckerboard);
        setRootTag(root);
        // Must come after the fields are set, because invalidateAll reaches viewCheckerboard.
        invalidateAll();
    }

    @Override
    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        // The lock pairs with the snapshot in executeBindings, so a bit set while a pass runs
        // survives to the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLevelModel(DiceCurrentLevelModel currentLevel) {
        this.currentLevel = currentLevel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSmashedList(List<Boolean> stateList) {
        this.stateList = stateList;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-refresh bit is part of every mask below.
            mDirtyFlags = 0x8L;
        }
        // The board keeps its own dirty bits, so it has to be invalidated separately.
        this.viewCheckerboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the board alone still counts, since executeBindings ends by running it.
        return this.viewCheckerboard.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginInfo loginInfo = this.loginInfo;
        // A null LoginInfo shows token and cash formatted from 0 and no name.
        if ((dirtyFlags & 0x9L) != 0) {
            long token = loginInfo != null ? loginInfo.getToken() : 0L;
            long cash = loginInfo != null ? loginInfo.getCash() : 0L;
            String name = loginInfo != null ? loginInfo.getName() : null;
            TextViewBindingAdapter.setText(this.tvToken, NumberFormatter.INSTANCE.formatToken(token));
            TextViewBindingAdapter.setText(this.tvCash, NumberFormatter.INSTANCE.formatCashNoUnit(cash));
            TextViewBindingAdapter.setText(this.footerView, name);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa is level or full refresh; a null level is passed on as it is.
            this.viewCheckerboard.setLevel(this.currentLevel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.viewCheckerboard.setMarks(this.stateList);
        }
        // Runs the board's pending bindings now, including the level and marks just handed over.
        executeBindingsOn(this.viewCheckerboard);
    }
}
