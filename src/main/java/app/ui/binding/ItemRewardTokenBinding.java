/*
 * Binds a GiftCard to a reward list item: its image, remaining count, worth and token price.
 * setGiftCard stores the card, marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2.
 * executeBindings reads the card's fields once and writes all four views whenever either bit is
 * pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GiftCard;

import app.glide.ImageLoader;

import games.money.free.rewards.lucky.dice.R;

/**
 * Data binding class for gift card items.
 */
public class ItemRewardTokenBinding extends GiftCardItemBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * A null id map means mapBindings finds every view by its binding tag, not by id.
     */
    public static final SparseIntArray viewsIdMap = null;

    public long mDirtyFlags = -1;

    public final MaterialCardView cardView;

    public final TextView leftCountText;

    public final TextView worthText;

    public ItemRewardTokenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots. Slot 0 is the MaterialCardView root, 1 is the image, 2 is the left count, 3 is
        // the worth and 4 is the token price text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                5,
                includes,
                viewsIdMap));
    }

    public ItemRewardTokenBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[4]);
        // Every located view is expression-bound, so each has its binding tag cleared, including
        // the two fields held by GiftCardItemBinding.
        this.image.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.leftCountText = (TextView) bindings[2];
        this.leftCountText.setTag(null);
        this.worthText = (TextView) bindings[3];
        this.worthText.setTag(null);
        this.priceTokenText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        GiftCard currentGiftCard = giftCard;
        String imageId = null;
        String leftCountLabel = null;
        String worthStr = null;
        String priceTokenStr = null;
        int leftCount = 0;

        // Mask 0x3 matches a setGiftCard change (0x1) or a full invalidation (0x2). The
        // constructor's invalidateAll therefore fills all four views on the first pass.
        long dirtyThreshold = dirtyFlags & 0x3L;
        if (dirtyThreshold != 0) {
            // A null card leaves the image id, worth and price null and leftCount at 0, so the
            // xd_left label is still formatted, with 0.
            if (currentGiftCard != null) {
                imageId = currentGiftCard.getImageId();
                worthStr = currentGiftCard.getWorthStr();
                priceTokenStr = currentGiftCard.getPriceTokenStr();
                leftCount = currentGiftCard.getLeftCount();
            }
            // The count is passed as the single format argument. For example, a card with
            // leftCount 3 formats xd_left with 3.
            leftCountLabel = this.leftCountText.getResources().getString(
                    R.string.xd_left, leftCount);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // loadInto receives the raw image id and two null arguments. It runs on every pass
            // that matches the mask, including one caused only by invalidateAll.
            ImageLoader.loadInto(this.image, imageId, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftCountText, leftCountLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.worthText, worthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTokenText, priceTokenStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setGiftCard(GiftCard giftCard_) {
        this.giftCard = giftCard_;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The card is stored and its dirty bit set before requestRebind, so the scheduled pass
        // binds the new card.
        notifyPropertyChanged(37);
        super.requestRebind();
    }
}
