/*
 * Binds a single string into the cash header's text view. setText stores it, marks bit 1, notifies
 * property id 61 and requests a rebind. executeBindings writes the stored string whenever bit 1 or
 * the full-rebind bit 2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import games.money.free.rewards.lucky.dice.R;

public class ViewCashHeadBinding extends TextBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.img_plll_cash, 2);
    }

    public long dirtyFlags = -1L;

    public ViewCashHeadBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout and the text view are found by tag, and the image at slot 2
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public ViewCashHeadBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) objs[0],
                (AppCompatTextView) objs[1],
                (AppCompatImageView) objs[2]
        );
        // this.root is the LinearLayout field from TextBaseBinding, while the bare root passed to
        // setRootTag below is the View parameter.
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            flag = dirtyFlags;
            // Clearing the bits under the lock keeps any setText call made during this pass
            // pending for the next one.
            dirtyFlags = 0;
        }

        String str = this.text;
        if ((flag & 3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, str);
        }
    }

}
