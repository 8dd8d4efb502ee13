/*
 * Abstract binding for a dialog with a title, a value, a footer, an icon, an action button and a
 * row layout. It also holds a nullable NodelInfo and label, visible and loading values that
 * subclasses can bind. Implementations supply setSelected, setNode, setLabel and setVisible.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;

public abstract class DoubleDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    @Nullable
    public NodelInfo node;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final LinearLayout rowLayout;

    /**
     * The constructor does not set these plain fields, so they start as null and false until a
     * subclass writes them.
     */
    public String label;

    public boolean visible;

    public boolean loading;

    /**
     * Ten views follow the field count. descText, cardShadow and rootLayout are only parameters
     * and are not stored, so subclasses cannot reach them through this class.
     */
    public DoubleDialogBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull FrameLayout container, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView descText, @NonNull LinearLayout rowLayout, @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView cardShadow, @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView footerText, @NonNull ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
        this.rowLayout = rowLayout;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setNode(@Nullable NodelInfo node);

    public abstract void setLabel(@Nullable String label);

    public abstract void setVisible(boolean visible);
}
