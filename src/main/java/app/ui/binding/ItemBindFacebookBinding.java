/*
 * Binds a BindFacebookCard to a card item. executeBindings loads the card's image URL into the
 * image view. It writes the prize's value string into the text view, with a dollar icon for cash
 * and a gold icon otherwise. setCard sets bit 1 and invalidateAll sets bit 2; either one, mask 3,
 * runs the single update block.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.glide.ImageLoader;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.BindFacebookCard;
import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

public class ItemBindFacebookBinding extends FacebookCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are reached through binding slots, so there are no id-only
     * views to map.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public ItemBindFacebookBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: 0 is the card root, 1 the image and 2 the text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindFacebookCard card = this.card;
        boolean isCahsh = false;
        long cardDirty = dirtyFlags & 3L;
        String imageUrl;
        String valueString;
        Drawable drawable;
        if (cardDirty != 0L) {
            NodelInfo prize;
            if (card != null) {
                imageUrl = card.getImageUrl();
                prize = card.getPrize();
            }
            else {
                // A null card gives a null URL and a null prize, which the next step turns into
                // null text and the gold icon.
                prize = null;
                imageUrl = null;
            }
            if (prize != null) {
                valueString = prize.getValueString();
                isCahsh = prize.isCahsh();
            }
            else {
                valueString = null;
            }
            if (cardDirty != 0L) {
                dirtyFlags |= isCahsh ? 8L : 4L;
            }
            Context context;
            int iconRes;
            if (isCahsh) {
                // The icon is resolved with the text view's context because it is set as that
                // view's start drawable.
                context = this.textView.getContext();
                iconRes = R.drawable.icon_dollar;
            }
            else {
                context = this.textView.getContext();
                iconRes = R.drawable.icon_gold;
            }
            drawable = AppCompatResources.getDrawable(context, iconRes);
        }
        else {
            // These nulls are never applied, because the update block below needs the same mask 3.
            valueString = null;
            drawable = null;
            imageUrl = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // The image, the icon and the text are refreshed together, so they always come from
            // the same card snapshot.
            ImageLoader.loadInto(this.imageView, imageUrl, null, null);
            TextViewBindingAdapter.setDrawableStart(this.textView, drawable);
            TextViewBindingAdapter.setText(this.textView, valueString);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 2, inside mask 3, so the next pass reloads the image and the text.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // app.ui.binding.FacebookCardBinding
    public void setCard(BindFacebookCard bindFacebookCard) {
        // The card is stored before the bit is set, so a pass that sees bit 1 reads the new card.
        super.card = bindFacebookCard;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public ItemBindFacebookBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the MaterialCardView, which also serves as the layout root.
        super(bindingComponent, view, 0, (MaterialCardView) bindings[0], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
        // All bits set, until invalidateAll replaces them with 2.
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        cardView.setTag(null);
        imageView.setTag(null);
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
