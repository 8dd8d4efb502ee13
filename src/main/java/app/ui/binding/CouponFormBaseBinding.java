/*
 * Abstract binding for a coupon form built from a constraint layout, an input field, a submit
 * button, two groups and several text views. Subclasses implement six abstract setters: editable,
 * title, subtitle, helper text, submit-enabled and countdown. The public fields enabled,
 * titleValue, subtitleValue and selected are there for subclasses to keep that state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class CouponFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView helperText;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final Group footerGroup;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * No code here writes these four fields, so they keep their defaults of false or null until a
     * subclass sets them.
     */
    public boolean enabled;

    public String titleValue;

    public String subtitleValue;

    public boolean selected;

    /**
     * Only ten of the views passed in are stored. Barrier, hintText, resultList, priceText,
     * hintLabel, the footnote texts and noteText are not kept. The formLayout field takes the
     * second ConstraintLayout argument, formLayout2, not the parameter named formLayout.
     */
    public CouponFormBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Barrier barrier, @NonNull View divider, @NonNull Group contentGroup, @NonNull ConstraintLayout formLayout, @NonNull TextView hintText, @NonNull AppCompatImageView iconView, @NonNull ListView resultList, @NonNull AppCompatButton submitButton, @NonNull AppCompatEditText inputField, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView helperText, @NonNull ConstraintLayout formLayout2, @NonNull Group footerGroup, @NonNull AppCompatTextView hintLabel, @NonNull AppCompatTextView footnoteTitle, @NonNull AppCompatTextView footnoteText, @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.contentGroup = contentGroup;
        this.iconView = iconView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.helperText = helperText;
        this.formLayout = formLayout2;
        this.footerGroup = footerGroup;
        this.errorText = errorText;
        this.statusText = statusText;
    }

    public abstract void setEditable(boolean editable);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setHelperText(@Nullable String helperText);

    public abstract void setSubmitEnabled(boolean submitEnabled);

    /**
     * The countdown arrives as a long; how it is shown is left to the implementing subclass.
     */
    public abstract void setCountdown(long countdown);
}
