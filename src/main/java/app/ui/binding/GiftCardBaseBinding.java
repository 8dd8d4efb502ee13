/*
 * Abstract binding for a gift-card layout with a code input, a detail group, title, subtitle,
 * price and balance texts, a redeem button and two images. It also holds the nullable GiftCard and
 * the code, name and expanded values, which subclasses bind through setCode, setExpanded,
 * setGiftCard and setName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GiftCard;

public abstract class GiftCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final Group detailGroup;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatButton redeemButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final AppCompatImageView closeIcon;

    @Nullable
    public GiftCard giftCard;

    /**
     * The constructor does not set these plain fields, so they stay null or false until a subclass
     * writes them.
     */
    public String codeValue;

    public String nameValue;

    public boolean expanded;

    /**
     * The second and third parameters, named codeInput and root, go to the super constructor as
     * the root view and the local field count. Fields are filled by argument rather than by
     * matching name: label becomes codeInput, statusText becomes detailGroup, exchangeAmount
     * becomes titleText, actionButton becomes subtitleText, closeIcon becomes balanceText and
     * statusLabel becomes closeIcon. The amount, code, scrollView and codeContainer arguments are
     * not stored.
     */
    public GiftCardBaseBinding(Object bindingComponent, @NonNull View codeInput, int root, @NonNull EditText label, @NonNull Group statusText, @NonNull AppCompatTextView amount, @NonNull AppCompatTextView exchangeAmount, @NonNull AppCompatButton redeemButton, @NonNull AppCompatTextView actionButton, @NonNull AppCompatImageView iconView, @NonNull CardView code, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView balanceText, @NonNull AppCompatTextView closeIcon, @NonNull AppCompatImageView statusLabel, @NonNull NestedScrollView scrollView, @NonNull MaterialCardView codeContainer) {
        super(bindingComponent, codeInput, root);
        this.codeInput = label;
        this.detailGroup = statusText;
        this.titleText = exchangeAmount;
        this.redeemButton = redeemButton;
        this.subtitleText = actionButton;
        this.iconView = iconView;
        this.priceText = priceText;
        this.balanceText = closeIcon;
        this.closeIcon = statusLabel;
    }

    public abstract void setCode(@Nullable String code);

    public abstract void setExpanded(boolean expanded);

    public abstract void setGiftCard(@Nullable GiftCard giftCard);

    public abstract void setName(@Nullable String name);
}
