/*
 * Abstract data binding base for a gift card item. It keeps the image and price text views and a
 * GiftCard variable, which ItemRewardTokenBinding's setGiftCard stores before binding it to the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCard;

/**
 * Data binding class for gift card list items.
 */
public abstract class GiftCardItemBinding extends ViewDataBinding {

    public final AppCompatImageView image;

    public final TextView priceTokenText;

    /**
     * Null until the concrete setter stores a card.
     */
    public GiftCard giftCard;

    public GiftCardItemBinding(Object dataBindingComponent,
                               View root,
                               int localFieldCount,
                               AppCompatImageView image,
                               TextView priceTokenText) {
        super(dataBindingComponent, root, localFieldCount);
        this.image = image;
        this.priceTokenText = priceTokenText;
    }

    public abstract void setGiftCard(GiftCard giftCard);
}
