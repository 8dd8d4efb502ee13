/*
 * Abstract binding for a text view inside a LinearLayout: it stores the layout as root together
 * with the text view, and leaves setText to a subclass, which decides how the text reaches the
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final AppCompatTextView textView;
    public final LinearLayout root;
    /**
     * Plain field: assigning it directly schedules no rebind.
     */
    public String text;

    public TextBaseBinding(Object bindingComponent,
                           View root,
                           int localFieldCount,
                           LinearLayout rootView,
                           AppCompatTextView textView,
                           AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootView;
        this.textView = textView;
    }

    public abstract void setText(String str);

}
