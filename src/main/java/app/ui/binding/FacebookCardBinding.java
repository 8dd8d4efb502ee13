package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.BindFacebookCard;

/**
 * Base binding for a card with an image and text; a subclass implements setCard and decides how
 * the BindFacebookCard model fills those views.
 */
public abstract class FacebookCardBinding
extends ViewDataBinding {
    public final MaterialCardView cardView;
    public BindFacebookCard mCard;
    public final AppCompatImageView mImageView;
    public final TextView mTextView;

    public FacebookCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, AppCompatImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.mImageView = imageView;
        this.mTextView = textView;
    }

    public abstract void setCard(BindFacebookCard card);
}
