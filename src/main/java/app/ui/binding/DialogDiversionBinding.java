/*
 * Binds a dialog layout with a close icon, a title, a recycler view and a constraint layout, none
 * of which take bound values. mapBindings fills five slots from the id table, and the constructor
 * passes slots 1 to 4 to the parent and keeps slot 0 as mRoot. Because nothing is bound,
 * executeBindings only clears the dirty bits. hasPendingBindings is therefore true only between
 * invalidateAll and the next execution.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symero.ui.widget.GameRecyclerView;

import games.money.free.rewards.lucky.dice.R;

public class DialogDiversionBinding extends GameListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mRoot;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ttt, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public DialogDiversionBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 5, sIncludes, sViewsWithIds));
    }

    public DialogDiversionBinding(DataBindingComponent root, View v, Object[] bindings) {
        // A local field count of zero means there are no observable values for the base class to
        // track.
        super(root, v, 0, (AppCompatImageView) bindings[2], (GameRecyclerView) bindings[4], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
