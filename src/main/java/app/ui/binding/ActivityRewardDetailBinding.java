/*
 * Binds a GiftCard and three separate values onto the reward detail screen through the data
 * binding library. Each setter stores its value in a base-class field, marks one dirty bit under
 * the lock, notifies listeners of a property id and requests a rebind. executeBindings() later
 * takes a copy of the bits, clears them and rewrites only the views whose masks match. The gift
 * card drives the title, subtitle, icon and balance text, and the expanded flag decides whether
 * the detail group is shown. The two strings go straight into the button and the price text, and
 * invalidateAll(), called last in the constructor, makes the first pass write every bound view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.GiftCard;

import app.glide.ImageLoader;
import app.stats.format.NumberFormatter;

import games.money.free.rewards.lucky.dice.R;

/**
 * Gift card detail screen. Dirty bits are 1 for setCode, 2 for the gift card, 4 for setName, 8 for
 * expanded and 16 for the full refresh from invalidateAll(). The masks in executeBindings() (17, 18, 20, 24) are each one
 * setter bit plus 16.
 */
public class ActivityRewardDetailBinding extends GiftCardBaseBinding {
    /**
     * No included layouts, so mapBindings() has no include entries to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that get no generated setter to their slot in the bindings array; here
     * that is slots 8 to 14.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by synchronized (this) in the setters, executeBindings(),
     * hasPendingBindings() and invalidateAll(), so a bit set while a pass runs is kept for the
     * next pass.
     */
    public long mDirtyFlags;
    /**
     * Layout root, taken from slot 0 of the bindings array.
     */
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sc, 8);
        sViewsWithIds.put(R.id.img_plll, 9);
        sViewsWithIds.put(R.id.price_tv, 10);
        sViewsWithIds.put(R.id.ettv, 11);
        sViewsWithIds.put(R.id.your_email_ed, 12);
        sViewsWithIds.put(R.id.email_ed, 13);
        sViewsWithIds.put(R.id.reward_detail_close_btn, 14);
    }

    public ActivityRewardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 15 is the size of the array mapBindings() fills, covering indices 0 to 14, which the
        // other constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void setCode(String value) {
        this.nameValue = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        // requestRebind() only schedules executeBindings(), so several setters called before the
        // next frame share one pass, their bits having accumulated in mDirtyFlags.
        super.requestRebind();
    }

    @Override
    public void setGiftCard(GiftCard giftCard) {
        this.giftCard = giftCard;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setName(String value) {
        this.codeValue = value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean value) {
        this.expanded = value;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter that runs afterwards sets a fresh
        // bit, so its change is bound on the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are read once here, and every view write below uses these locals.
        String nameValue = this.nameValue;
        GiftCard giftCard = this.giftCard;
        String codeValue = this.codeValue;
        boolean expanded = this.expanded;
        int detailVisibility = 0;
        String name;
        String imageId;
        String featureText;
        String tokensText;
        // 18 is gift card bit 2 plus refresh bit 16. Example: setGiftCard alone leaves flags at 2,
        // and 2 & 18 = 2, so all four card-driven views are rewritten.
        if ((dirtyFlags & 18) != 0) {
            String description;
            long priceToken;
            if (giftCard != null) {
                name = giftCard.getName();
                imageId = giftCard.getImageId();
                description = giftCard.getDescription();
                priceToken = giftCard.getPriceToken();
            } else {
                priceToken = 0;
                name = null;
                imageId = null;
                description = null;
            }
            // Formats R.string.feature_xs with the card's description, which is null when there is
            // no card.
            featureText = this.titleText.getResources().getString(R.string.feature_xs, description);
            // A missing card is formatted as a price of 0 tokens.
            String formattedTokens = NumberFormatter.INSTANCE.formatToken(priceToken);
            tokensText = this.balanceText.getResources().getString(R.string.xs_tokens, formattedTokens);
        } else {
            tokensText = null;
            featureText = null;
            name = null;
            imageId = null;
        }
        // 24 is expanded bit 8 plus refresh bit 16.
        long expandedDirty = dirtyFlags & 24;
        if (expandedDirty != 0) {
            if (expandedDirty != 0) {
                dirtyFlags |= expanded ? 64 : 32;
            }
            // detailVisibility starts at 0 (VISIBLE) and becomes 8 (GONE) only when expanded is
            // false.
            if (!expanded) {
                detailVisibility = 8;
            }
        }
        if ((dirtyFlags & 24) != 0) {
            this.detailGroup.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 18) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, featureText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, name);
            // No placeholder or error drawable is passed, and a null imageId from a missing card
            // is still handed to the loader.
            ImageLoader.loadInto(this.iconView, imageId, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, tokensText);
        }
        // 17 is setCode bit 1 plus refresh bit 16.
        if ((dirtyFlags & 17) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redeemButton, nameValue);
        }
        // 20 is setName bit 4 plus refresh bit 16.
        if ((dirtyFlags & 20) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, codeValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask executeBindings() tests, so the next pass rebinds all views.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public ActivityRewardDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are passed from the mapped array in the order the base constructor expects; slots
        // 8 to 14 are the ones sViewsWithIds maps by id.
        super(bindingComponent, view, 0, (EditText) bindings[13], (Group) bindings[5], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatButton) bindings[7], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1], (CardView) bindings[9], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[14], (NestedScrollView) bindings[8], (MaterialCardView) bindings[12]);
        // This is overwritten by invalidateAll() at the end of the constructor.
        this.mDirtyFlags = -1;
        // Clears each bound view's tag, which mapBindings() read to place the view in its slot.
        this.detailGroup.setTag(null);
        this.titleText.setTag(null);
        this.redeemButton.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.priceText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.balanceText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }
}
