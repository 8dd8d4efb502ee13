/*
 * Each setter stores its value, sets its dirty bit and schedules a rebind. executeBindings takes
 * and clears all bits at once and updates only the views whose inputs changed. Before any setter
 * runs, the constructor's full rebind applies the defaults: the booleans start false, the token
 * and cash show formatted zeros, the hint is INVISIBLE, the countdown GONE and the value text
 * VISIBLE, both icons are enabled and the hint is disabled.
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

import app.stats.format.NumberFormatter;
import com.symero.spi.model.LoginInfo;
import com.symero.ui.widget.GradientTextView;
import com.symero.ui.widget.PropSlotsView;

import games.money.free.rewards.lucky.dice.R;

/**
 * Shows LoginInfo's token and cash as formatted text, and maps three booleans to enabled and
 * visibility state.
 */
public class DialogPropSlotsBindingImpl extends DialogPropSlotsBinding  {

    /**
     * Shared by every instance and passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // 18 slots in all: slots 8–17 are found by id, and slots 0–7 by view tag, so those tags
        // are cleared once mapping is done.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cloud, 8);
        sViewsWithIds.put(R.id.guideline_top, 9);
        sViewsWithIds.put(R.id.iv_title_bar, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.iv_column, 12);
        sViewsWithIds.put(R.id.tv_jackpot, 13);
        sViewsWithIds.put(R.id.iv_shelf, 14);
        sViewsWithIds.put(R.id.view_prop_slots, 15);
        sViewsWithIds.put(R.id.iv_cursor_left, 16);
        sViewsWithIds.put(R.id.iv_cursor_right, 17);
    }

    /**
     * Slot 0, the layout's root; it is kept here rather than among the base class views.
     */
    public final ConstraintLayout rootLayout;

    // Dirty bits: 0x1 loginInfo, 0x2 mCountdownVisible, 0x4 mDetailsVisible, 0x8 mHintVisible, 0x10 full rebind.
    public long mDirtyFlags = -1L;

    public DialogPropSlotsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All 18 slots are found before any field is assigned.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public DialogPropSlotsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The local field count is 0, so no observable field is watched; only the setters trigger
        // rebinds.
        super(bindingComponent, root, 0
                , (Guideline) bindings[9]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[14]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (GradientTextView) bindings[13]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[3]
                , (PropSlotsView) bindings[15]
                );
        this.bottomIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.countdownText.setTag(null);
        this.titleText.setTag(null);
        this.topIcon.setTag(null);
        this.valueText.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every check mask (0x11, 0x1a, 0x14, 0x12), so a full rebind
                // reaches every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example from a setter call until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoginInfo(LoginInfo LoginInfo) {
        // There is no equality check: setting the same LoginInfo again still sets 0x1 and
        // reformats both texts.
        this.mLoginInfo = LoginInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setNoEnabled(boolean CountdownVisible) {
        // This setter writes mHintVisible and marks 0x8, the hint bit. The bit follows the field
        // written, not the method name.
        this.mHintVisible = CountdownVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setOnceMoreVisible(boolean HintVisible) {
        // This setter writes mCountdownVisible and marks 0x2, the countdown bit. Keep each field
        // paired with its bit.
        this.mCountdownVisible = HintVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setSpinBusy(boolean DetailsVisible) {
        // Writes mDetailsVisible and sets 0x4; true disables both icons at the next pass.
        this.mDetailsVisible = DetailsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setter that runs after this read
            // leaves its bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once after the flags are cleared, so the whole pass uses one consistent
        // set of values.
        LoginInfo loginInfo = mLoginInfo;
        boolean countdownVisible = mCountdownVisible;
        boolean detailsVisible = mDetailsVisible;
        boolean hintVisible = mHintVisible;
        // With a null loginInfo, the formatters still get 0 and the texts show a formatted zero
        // instead of being cleared.
        long loginInfoToken = 0;
        long loginInfoCash = 0;
        String loginInfoTokenNumberFormatterFormatTokenLoginInfoToken = null;
        boolean detailsVisibleInverse = false;
        int countdownViewVISIBLEViewINVISIBLE = 0;
        int countdownViewGONEViewVISIBLE = 0;
        String loginInfoCashNumberFormatterFormatCashNoUnitLoginInfoCash = null;
        boolean countdownVisibleAndHintVisible = false;
        int countdownViewVISIBLEViewGONE = 0;

        // 0x11 = 0x1 | 0x10: loginInfo changed or full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
                // setLoginInfo alone leaves dirty 0x1: 0x1 & 0x11 is nonzero, while 0x1 & 0x1a and
                // 0x1 & 0x14 are zero, so only the two texts change.
                if (loginInfo != null) {
                    // read loginInfo.token
                    loginInfoToken = loginInfo.getToken();
                    // read loginInfo.cash
                    loginInfoCash = loginInfo.getCash();
                }

                // read NumberFormatter.INSTANCE.formatToken(loginInfo.token)
                loginInfoTokenNumberFormatterFormatTokenLoginInfoToken = NumberFormatter.INSTANCE.formatToken(loginInfoToken);
                // read NumberFormatter.INSTANCE.formatCashNoUnit(loginInfo.cash)
                loginInfoCashNumberFormatterFormatCashNoUnitLoginInfoCash = NumberFormatter.INSTANCE.formatCashNoUnit(loginInfoCash);
        }
        // 0x1a = 0x2 | 0x8 | 0x10: either the countdown or the hint value changed, or full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {
            if((dirtyFlags & 0x12L) != 0) {
                if(countdownVisible) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                    if(countdownVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
            }
            // 0x12 checks only the countdown. For true: hint VISIBLE, countdown VISIBLE, value
            // GONE. For false: hint INVISIBLE (it keeps its space), countdown GONE, value VISIBLE.
            if((dirtyFlags & 0x12L) != 0) {
                    // read countdownVisible ? View.VISIBLE : View.INVISIBLE
                    countdownViewVISIBLEViewINVISIBLE = countdownVisible ? View.VISIBLE : View.INVISIBLE;
                    // read countdownVisible ? View.GONE : View.VISIBLE
                    countdownViewGONEViewVISIBLE = countdownVisible ? View.GONE : View.VISIBLE;
                    // read countdownVisible ? View.VISIBLE : View.GONE
                    countdownViewVISIBLEViewGONE = countdownVisible ? View.VISIBLE : View.GONE;
            }
        }
        // 0x14 = 0x4 | 0x10: details changed or full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            // Either branch yields !detailsVisible; for example, true gives false and disables
            // both icons.
            if((dirtyFlags & 0x14L) != 0) {
                if(detailsVisible) {
                    // read !detailsVisible
                    detailsVisibleInverse = !detailsVisible;
                }
                else {
                    // read !detailsVisible
                    detailsVisibleInverse = !detailsVisible;
                }
            }
        }
        // Also recomputed on 0x8, so a hint change alone updates enablement while the visibilities
        // stay as they are, because 0x8 & 0x12 is zero.
        if ((dirtyFlags & 0x1aL) != 0) {
            // read countdownVisible && hintVisible
            countdownVisibleAndHintVisible = countdownVisible && hintVisible;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Both icons are enabled only while details are off.
            this.bottomIcon.setEnabled(detailsVisibleInverse);
            this.topIcon.setEnabled(detailsVisibleInverse);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The token goes to subtitleText and the cash to titleText.
            TextViewBindingAdapter.setText(this.subtitleText, loginInfoTokenNumberFormatterFormatTokenLoginInfoToken);
            TextViewBindingAdapter.setText(this.titleText, loginInfoCashNumberFormatterFormatCashNoUnitLoginInfoCash);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Enabled only when the countdown and the hint are both true; a true countdown with a
            // false hint gives a visible but disabled hint.
            this.hintText.setEnabled(countdownVisibleAndHintVisible);
        }
        // countdownText and valueText always get opposite visibility, so exactly one of them is
        // shown.
        if ((dirtyFlags & 0x12L) != 0) {
            // setOnceMoreVisible(true) alone leaves dirty 0x2, which passes 0x12: the hint and
            // countdown become VISIBLE and the value GONE, and 0x1a rechecks the hint's enabled
            // state.
            this.hintText.setVisibility(countdownViewVISIBLEViewINVISIBLE);
            this.countdownText.setVisibility(countdownViewVISIBLEViewGONE);
            this.valueText.setVisibility(countdownViewGONEViewVISIBLE);
        }
    }
}
