package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;

import com.symero.ui.widget.LuckyTimeWebView;

import games.money.free.rewards.lucky.dice.R;

public class ActivityKarmaWebBinding extends WebViewBinding  {

    /**
     * Slot 0 is the root LinearLayout, the included view_toolbar fills slot 1 and karmaWebView
     * slot 2. The 3 here must match the array size of 3 passed to the first constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"view_toolbar"},
                new int[]{1}, new int[]{games.money.free.rewards.lucky.dice.R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.karmaWebView, 2);
    }
    public final LinearLayout toolbarLayout;
    
    /**
     * Starts with every bit set, so hasPendingBindings() reports a pending change until the constructor's call to
     * invalidateAll() narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityKarmaWebBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityKarmaWebBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LuckyTimeWebView) bindings[2]
            , (RewardItemBinding) bindings[1]
            );
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        setContainedBinding(this.titleBar);

        setRootTag(root);
        // invalidate target to check change
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included toolbar binding is invalidated along with this one, and hasPendingBindings() also checks it,
        // so a pending toolbar change counts as pending here.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setToolbarState(@Nullable ToolbarModel Model) {
        this.toolbarState = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.game.ToolbarModel model = this.toolbarState;
        // 0x6 is 0x4 from invalidateAll() or 0x2 from setModel. A null model is handed on to setRewardInfo
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setRewardInfo(model);
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
