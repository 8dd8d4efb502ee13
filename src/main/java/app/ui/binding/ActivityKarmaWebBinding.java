package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarState;

import com.symero.ui.widget.LuckyTimeWebView;

import games.money.free.rewards.lucky.dice.R;

public class ActivityKarmaWebBinding extends WebViewBinding  {

    /**
     * Slot 0 is the root LinearLayout, the included view_toolbar fills slot 1 and karmaWebView
     * slot 2. The 3 here must match the array size of 3 passed to the first constructor.
     */
    public static final ViewDataBinding.d sIncludes =
            new ViewDataBinding.d(3);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.a(0, new String[]{"view_toolbar"},
                new int[]{1}, new int[]{games.money.free.rewards.lucky.dice.R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.karmaWebView, 2);
    }
    public final LinearLayout toolbarLayout;
    
    /**
     * Starts with every bit set, so t() reports a pending change until the constructor's call to
     * u() narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityKarmaWebBinding(@NonNull g.l.d bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.x(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityKarmaWebBinding(g.l.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LuckyTimeWebView) bindings[2]
            , (RewardItemBinding) bindings[1]
            );
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        D(this.titleBar);

        E(root);
        // invalidate target to check change
        u();
    }

    @Override
    public void u() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included toolbar binding is invalidated along with this one, and t() also checks it,
        // so a pending toolbar change counts as pending here.
        titleBar.u();
        A();
    }

    @Override
    public boolean t() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.t()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ToolbarState Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        b(94);
        super.A();
    }

    @Override
    public void j() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.game.ToolbarState model = this.model;
        // 0x6 is 0x4 from u() or 0x2 from setModel. A null model is handed on to setRewardInfo
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setRewardInfo(model);
        }
        ViewDataBinding.l(titleBar);
    }
}
