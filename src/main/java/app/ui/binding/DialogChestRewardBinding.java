/*
 * Binds a prize and a count onto a chest reward dialog. executeBindings reads the inherited
 * nodelInfo and prizeCount fields. From the prize it writes a formatted value and a cash or gold
 * start icon into the title. From the count it swaps the chest image between closed and open, and
 * hides the title and subtitle when the count is zero. Bit 1 drives the prize half, bit 2 the
 * count half, and bit 4 (set by invalidateAll) drives both.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

public class DialogChestRewardBinding extends PrizeItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to their slot in the array that
     * mapBindings fills and the three-argument constructor casts from.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bitmask of pending changes, read and cleared under the object lock in executeBindings and
     * set to 4 under the same lock by invalidateAll.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.container_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_light, 6);
        sViewsWithIds.put(R.id.bannerContainer, 7);
    }

    public DialogChestRewardBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots, indices 0 to 7, which the three-argument constructor casts to the root, the
        // bound views and the id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared together under the lock, so a change flagged while this
        // pass runs starts a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NodelInfo prize = this.nodelInfo;
        int count = this.prizeCount;
        Drawable chestDrawable = null;
        int textVisibility = 0;
        // Mask 5 covers bit 1 and the full-refresh bit 4, so the prize half also runs after
        // invalidateAll.
        long prizeDirty = dirtyFlags & 5L;
        String valueString;
        Drawable iconDrawable;
        if (prizeDirty != 0L) {
            valueString = NumberFormatter.INSTANCE.formatNodeInfo(prize);
            boolean isCahsh;
            // A null prize counts as non-cash, so it gets the gold icon.
            if (prize != null) {
                isCahsh = prize.isCahsh();
            } else {
                isCahsh = false;
            }
            if (prizeDirty != 0L) {
                dirtyFlags |= isCahsh ? 256L : 128L;
            }
            Context context;
            int iconRes;
            if (isCahsh) {
                context = this.tvTitle.getContext();
                iconRes = R.drawable.icon_dollar;
            } else {
                context = this.tvTitle.getContext();
                iconRes = R.drawable.icon_gold;
            }
            // The icon is resolved with the title view's context because it is drawn at the start
            // of that text view.
            iconDrawable = AppCompatResources.getDrawable(context, iconRes);
        } else {
            iconDrawable = null;
            valueString = null;
        }
        long countDirty = dirtyFlags & 6L;
        if (countDirty != 0L) {
            // Only a count of exactly zero means closed; every other value, negatives included,
            // shows the open chest.
            boolean closed = count == 0;
            if (countDirty != 0L) {
                long flags;
                long extraFlag;
                if (closed) {
                    flags = dirtyFlags | 0x10L;
                    extraFlag = 64L;
                } else {
                    flags = dirtyFlags | 8L;
                    extraFlag = 32L;
                }
                dirtyFlags = flags | extraFlag;
            }
            chestDrawable = AppCompatResources.getDrawable(this.ivIcon.getContext(),
                    closed ? R.drawable.img_common_chest_closed : R.drawable.img_common_chest_open);
            // 4 is View.INVISIBLE, which keeps the texts' space in the layout. For example, a
            // count of 0 gives a closed chest with hidden texts, and a count of 3 gives an open
            // chest with both texts visible (0, VISIBLE).
            if (closed) {
                textVisibility = 4;
            }
        }
        // Mask 6 is bit 2 or bit 4. When neither is set, chestDrawable stays null, but this block
        // is skipped, so the image is not cleared.
        if ((0x6L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, chestDrawable);
            this.tvTitle.setVisibility(textVisibility);
            this.tvSubtitle.setVisibility(textVisibility);
        }
        // Same mask as the prize half, so the icon and the text are always set from the same prize
        // snapshot.
        if ((dirtyFlags & 0x5) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.tvTitle, iconDrawable);
            TextViewBindingAdapter.setText(this.tvTitle, valueString);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value the constructor stores
            // before invalidateAll runs.
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 4 rather than or-ing it in. Bit 4 is in both masks, so the next pass
            // rebuilds everything. requestRebind then schedules that pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public DialogChestRewardBinding(DataBindingComponent bindingComponent, View root, Object[] result) {
        // Slots 1, 2 and 3 hold the icon, subtitle and title that executeBindings writes. Slots 4
        // to 7 are the id-only views listed in sViewsWithIds.
        super(bindingComponent, root, 0, (FrameLayout) result[7], (ConstraintLayout) result[4], (AppCompatImageView) result[1], (AppCompatImageView) result[6], (AppCompatTextView) result[3], (AppCompatTextView) result[2], (AppCompatTextView) result[5]);
        // All bits set, until invalidateAll replaces them with 4 at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Clears the tag the layout used to let mapBindings locate this view.
        super.ivIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) result[0];
        this.rootLayout.setTag(null);
        super.tvTitle.setTag(null);
        super.tvSubtitle.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
}
