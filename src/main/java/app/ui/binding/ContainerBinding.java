/*
 * Abstract data-binding holder that stores one FrameLayout passed in by a subclass and offers a
 * writable position for that subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final FrameLayout container;
    /**
     * Plain field, so writing it directly does not by itself schedule a rebind.
     */
    public int position;

    /**
     * Of the views passed in, only the FrameLayout is stored; the other arguments are accepted but
     * not kept.
     */
    public ContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container
            , ImageView icon
            , ConstraintLayout tipView
            , AppCompatTextView container1
            , AppCompatImageView tipView2
            , AppCompatImageView icon2
            , ConstraintLayout nameView
            , AppCompatTextView scoreView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
