/*
 * Binds a special-reward dialog layout to a title string shown in its message text. A null or
 * empty title is replaced by a fixed resource string. setTitle stores the value, marks bit 0x2 and
 * requests a rebind; invalidateAll marks bit 0x4, and executeBindings rewrites the message text
 * when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import games.money.free.rewards.lucky.dice.R;

public class DialogSpecialRewardBinding extends SpecialOkDialogBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Id-to-slot map; slot 0 is the root and slot 1 the message text, both found through binding
     * tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.iv_flower, 2);
        VIEW_IDS.put(R.id.dialog_title, 3);
        VIEW_IDS.put(R.id.special_ok_btn, 4);
        VIEW_IDS.put(R.id.bannerContainer, 5);
    }

    public long mDirtyFlags = -1L;

    // views
    public final ConstraintLayout mboundView0;

    public DialogSpecialRewardBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    public DialogSpecialRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Marks the full-refresh bit so the message text is set on the first pass even if setTitle
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubtitle(String subtitle) {
    }

    @Override
    public void setTitle(String title) {
        // Written before the dirty bit is set, so the pass this triggers reads the new title.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; setter calls made after this point mark bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String textViewTitleAndroidStringGetRewardByEndingAllGamesTextViewAndroidStringLeveledRewardTitleTitle = null;
        boolean textViewTitleTrim = false;

        if ((dirtyFlags & 0x6L) != 0) {

            // TextUtils.isEmpty is true for both null and "", so either one falls back to the
            // resource string.
            textViewTitleTrim = android.text.TextUtils.isEmpty(title);
            if ((dirtyFlags & 0x6L) != 0) {
                if (textViewTitleTrim) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // For example, setTitle("") shows the R.string.get_reward_by_ending_all_games text,
            // while setTitle("Bonus") shows "Bonus" as given.
            textViewTitleAndroidStringGetRewardByEndingAllGamesTextViewAndroidStringLeveledRewardTitleTitle = textViewTitleTrim ? messageText.getResources().getString(R.string.get_reward_by_ending_all_games) : title;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, textViewTitleAndroidStringGetRewardByEndingAllGamesTextViewAndroidStringLeveledRewardTitleTitle);
        }
    }

}
