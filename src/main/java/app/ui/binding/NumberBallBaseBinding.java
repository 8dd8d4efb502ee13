/*
 * Abstract number-ball binding holding a card view, its text view, and the active, revealed, label
 * and highlighted values. ItemLottoRevealNumberBinding implements the four setters by writing
 * these fields, setting a dirty bit and requesting a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class NumberBallBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView numberText;

    public boolean active;

    public NumberBallBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull TextView numberText, @NonNull MaterialCardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.numberText = numberText;
        this.cardView = cardView;
    }

    public abstract void setActive(boolean active);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setLabel(@Nullable String label);

    public abstract void setRevealed(boolean revealed);

    public boolean revealed;
    public String label;
    public boolean highlighted;
}
