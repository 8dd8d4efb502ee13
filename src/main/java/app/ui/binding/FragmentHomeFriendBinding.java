/*
 * Drives the invite-friend form's visibility, enabled state and two texts from four stored values.
 * Four setters store a value in a base-class field, set one dirty bit under the lock, notify
 * listeners of a property id and request a rebind; setSubtitle() and setCountdown() do none of
 * this. executeBindings() takes and clears the bits, then writes each group of views whose mask is
 * hit. The editable flag chooses between contentGroup and footerGroup, and submit enabled gates
 * both the button and the input field. The two strings fill helperText and errorText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import games.money.free.rewards.lucky.dice.R;

/**
 * Bindings for the invite-friend form. Dirty bits are 1 for editable, 8 for helper text, 16 for
 * title, 32 for submit enabled and 64 for the full refresh from invalidateAll(). Each mask read in executeBindings() is one
 * setter bit plus 64.
 */
public class FragmentHomeFriendBinding extends CouponFormBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized (this) in the setters, executeBindings(), hasPendingBindings() and
     * invalidateAll(), so a change made during a pass keeps its bit.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.head_invite_friend, 7);
        sViewsWithIds.put(R.id.invite_friends_tv, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.luck_code_has_filled_desc, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.luckcode_layout, 12);
        sViewsWithIds.put(R.id.tv_code_title, 13);
        sViewsWithIds.put(R.id.list_view_instructions, 14);
        sViewsWithIds.put(R.id.tv_code_remainder, 15);
        sViewsWithIds.put(R.id.divider_code, 16);
        sViewsWithIds.put(R.id.tv_lucky_code, 17);
        sViewsWithIds.put(R.id.tv_lucky_code_copy, 18);
        sViewsWithIds.put(R.id.tv_lucky_code_share, 19);
    }

    public FragmentHomeFriendBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 20 slots, indices 0 to 19, the highest index the other constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public void setEditable(boolean value) {
        this.selected = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String value) {
    }

    @Override
    public void setTitle(String value) {
        this.subtitleValue = value;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setCountdown(long value) {
    }

    @Override
    public void setHelperText(String value) {
        this.titleValue = value;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setSubmitEnabled(boolean value) {
        this.enabled = value;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int footerVisibility;
        int contentVisibility;
        // Taking and clearing the bits together means a setter racing this pass leaves its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        String titleValue = this.titleValue;
        String subtitleValue = this.subtitleValue;
        boolean enabled = this.enabled;
        // 65 is editable bit 1 plus refresh bit 64.
        long selectedDirty = dirtyFlags & 65;
        if (selectedDirty != 0) {
            if (selectedDirty != 0) {
                if (selected) {
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                }
            }
            // Example: selected true gives footerVisibility 0 (VISIBLE) and contentVisibility 8
            // (GONE); false gives the opposite, so one group shows at a time.
            if (selected) {
                footerVisibility = 0;
            } else {
                footerVisibility = 8;
            }
            if (selected) {
                contentVisibility = 8;
            } else {
                contentVisibility = 0;
            }
        } else {
            // These defaults are never applied, because the groups are written only under the same
            // mask 65.
            footerVisibility = 0;
            contentVisibility = 0;
        }
        // 72 is helper text bit 8 plus 64, 80 is title bit 16 plus 64, and 96 is submit enabled
        // bit 32 plus 64. Example: setTitle alone leaves flags at 16, and only 16 & 80 is nonzero,
        // so only helperText is rewritten.
        long titleDirty = dirtyFlags & 72;
        long subtitleDirty = dirtyFlags & 80;
        long enabledDirty = dirtyFlags & 96;
        if ((dirtyFlags & 65) != 0) {
            this.contentGroup.setVisibility(contentVisibility);
            this.footerGroup.setVisibility(footerVisibility);
        }
        if (enabledDirty != 0) {
            this.submitButton.setEnabled(enabled);
            this.inputField.setEnabled(enabled);
        }
        if (subtitleDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, subtitleValue);
        }
        if (titleDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, titleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask executeBindings() tests, so the next pass rewrites every bound view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    public FragmentHomeFriendBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order; slots 7 to 19 are the views sViewsWithIds
        // maps by id.
        super(bindingComponent, view, 0, (Barrier) bindings[11], (View) bindings[16], (Group) bindings[2], (ConstraintLayout) bindings[7], (TextView) bindings[8], (AppCompatImageView) bindings[9], (ListView) bindings[14], (AppCompatButton) bindings[4], (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[12], (Group) bindings[5], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[19]);
        // This is overwritten by invalidateAll() at the end of the constructor.
        this.mDirtyFlags = -1;
        // Clears each bound view's tag, which mapBindings() used to place it in its slot.
        this.contentGroup.setTag(null);
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.helperText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.footerGroup.setTag(null);
        this.errorText.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }
}
