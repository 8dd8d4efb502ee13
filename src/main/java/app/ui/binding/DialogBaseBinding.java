/*
 * Abstract base for a dialog's data binding that keeps a reference to the message text view and
 * holds a message string and a flag, which the delete-dialog subclass in this package reads in its
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final AppCompatTextView contentView;

    /**
     * Plain fields: assigning either one alone schedules no rebind and changes no view.
     */
    public boolean showVideoAd;
    public String content;

    public DialogBaseBinding(Object bindingComponent,
                             View root,
                             int localFieldCount,
                             AppCompatTextView contentView,
                             AppCompatTextView dialogTitle,
                             AppCompatImageView flowerImg,
                             LinearLayout buttonLayout,
                             AppCompatButton positiveButton) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }

}
