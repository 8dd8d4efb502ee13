/*
 * Abstract binding for a scratch item with an image, a hint text and a value text. It also holds a
 * nullable ScratcheModel and a revealed flag, which subclasses bind through setScratche and
 * setRevealed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ScratcheModel;

public abstract class ScratchBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView titleText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView valueText;

    @Nullable
    public ScratcheModel scratche;

    /**
     * titleText is an image view. valueText takes the sourceText argument and hintText takes
     * actionText, while stateBarrier, statusText and the parameter named valueText are not stored.
     */
    public ScratchBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Barrier stateBarrier, @NonNull AppCompatImageView titleText, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView sourceText, @NonNull AppCompatTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = sourceText;
        this.hintText = actionText;
    }

    public abstract void setRevealed(boolean revealed);

    public abstract void setScratche(@Nullable ScratcheModel scratche);
}
