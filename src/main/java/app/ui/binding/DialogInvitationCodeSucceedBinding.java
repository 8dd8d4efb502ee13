/*
 * Binds an invitation-success dialog whose title text is a string resource formatted with one
 * label string. setLabelText stores the label, sets dirty bit 1 and requests a rebind.
 * invalidateAll sets bit 2. executeBindings reformats and sets the title whenever either bit is
 * present, and leaves the text untouched otherwise.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import games.money.free.rewards.lucky.dice.R;

public class DialogInvitationCodeSucceedBinding
extends LabelBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four id-only views to slots 2 to 5 of the six-slot array. Slot 0 is the root and slot 1
     * is the bound title view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_flower, 2);
        sViewsWithIds.put(R.id.dialog_title, 3);
        sViewsWithIds.put(R.id.invited_ok_btn, 4);
        sViewsWithIds.put(R.id.bannerContainer, 5);
    }

    public DialogInvitationCodeSucceedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DialogInvitationCodeSucceedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[2]);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets bit 2 so that the first pass formats the title even if setLabelText is never
        // called.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a label set during the pass is bound on
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String rewardText = null;
        String labelText = this.labelText;
        // Mask 3 combines the label bit 1 and the everything bit 2.
        long labelDirty = dirtyFlags & 3L;
        if (labelDirty != 0L) {
            // The label is inserted into the get_reward_by_inviting_friend resource as its format
            // argument. A null label is passed through unchanged.
            rewardText = this.titleView.getResources().getString(R.string.get_reward_by_inviting_friend, labelText);
        }
        if (labelDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, rewardText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means the title has not yet caught up with the label.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setLabelText(String labelText) {
        // The label is stored before its bit is set, so the pass that clears the bit reads the new
        // label.
        this.labelText = labelText;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }
}
