/*
 * Abstract base for a card layout binding. It holds the card, image and text views passed in by a
 * subclass, and a card model field that the subclass's setCard implementation is left to fill and
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.BindFacebookCard;

public abstract class FacebookCardBinding
extends ViewDataBinding {
    public final MaterialCardView cardView;
    /**
     * This field is not final, because setCard replaces it. The view fields are fixed at
     * construction.
     */
    public BindFacebookCard card;
    public final AppCompatImageView imageView;
    public final TextView textView;

    public FacebookCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, AppCompatImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setCard(BindFacebookCard card);
}
