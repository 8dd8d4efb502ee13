/*
 * Abstract binding for a list row with an image and three text views, which it exposes as final
 * fields that callers reach directly, plus a mutable item model field; the constructor stores the
 * four views after passing the rest to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.DiversionItemModel;

public abstract class DiversionItemBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView amountView;
    public final AppCompatTextView dateView;

    /**
     * Plain field: assigning it alone schedules no rebind and updates no view.
     */
    public DiversionItemModel item;

    public DiversionItemBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                AppCompatImageView imageView,
                                AppCompatTextView titleView,
                                AppCompatTextView amountView,
                                AppCompatTextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.amountView = amountView;
        this.dateView = dateView;
    }

}
