/*
 * Binds a dice-video dialog layout to two values, a balance and an enabled flag, and pushes them
 * into two text views. Each setter stores its value, sets its dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears all bits in one step and updates only
 * the views whose bits are set. Bit 0x1 is the balance, 0x2 the enabled flag and 0x4 a full
 * refresh, so the constructor's invalidateAll makes the first pass write both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import games.money.free.rewards.lucky.dice.R;

public class DialogDiceVideoBinding extends DiceVideoBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 2 are left for the root and the
     * two text views, which are found through their binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.btn_close, 3);
        VIEW_IDS.put(R.id.container_content, 4);
        VIEW_IDS.put(R.id.iv_light, 5);
        VIEW_IDS.put(R.id.dialog_title, 6);
        VIEW_IDS.put(R.id.iv_dice_video, 7);
        VIEW_IDS.put(R.id.tv_prompt, 8);
        VIEW_IDS.put(R.id.tv_ok, 9);
        VIEW_IDS.put(R.id.bannerContainer, 10);
    }

    /**
     * Starts as all ones, but the constructor replaces it with the full-refresh bit before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;
    public long mBalance;

    // views
    public final ConstraintLayout mboundView0;

    public DialogDiceVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, 0 through 10, one more than the highest index in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    public DialogDiceVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags that were only needed to locate these views during mapping.
        this.mboundView0.setTag(null);
        this.textViewFirst.setTag(null);
        this.textViewSecond.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes both the balance text and the
        // enabled state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because the full-refresh bit is part of every mask
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set by a setter after the last pass, means work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBalance(long Balance) {
        this.mBalance = Balance;
        synchronized (this) {
            // Set under the lock so a concurrent executeBindings either sees this bit or leaves it
            // for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setEnabledState(boolean enabledState) {
        this.mFlagPending = enabledState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass marks a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long insertTimesLongBalance = this.mBalance;
        boolean pendingBindingsGetFlagPending = this.mFlagPending;

        java.lang.String textViewSecondAndroidStringDicePlusInsertTimesLongBalance = null;


        // Mask 0x5 is balance or full refresh. For example, setBalance(250) leaves 0x1, so the
        // text is rebuilt from R.string.dice_plus with 250, while the 0x6 branch below is skipped
        // and the enabled state stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            textViewSecondAndroidStringDicePlusInsertTimesLongBalance = textViewSecond.getResources().getString(R.string.dice_plus, insertTimesLongBalance);
        }
        // Mask 0x6 fires for setEnabledState or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            this.textViewFirst.setEnabled(pendingBindingsGetFlagPending);

        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.textViewSecond, textViewSecondAndroidStringDicePlusInsertTimesLongBalance);
        }
    }

}
