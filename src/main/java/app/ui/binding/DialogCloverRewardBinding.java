/*
 * Binds a milestone-reward dialog to a stage model plus integer stage and progress values held by
 * its base class. Setters elsewhere mark dirty bits and request a rebind; executeBindings then
 * takes the bits and computes four things: the income text, a cash-or-coin drawable and color, an
 * icon that depends on progress, and a visibility that depends on stage. Each result is written to
 * its views only when a matching bit is set. invalidateAll sets the one bit that every mask
 * includes, forcing a full pass.
 */
package app.ui.binding;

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
import com.symero.spi.model.SlotsMileStageModel;

import games.money.free.rewards.lucky.dice.R;

public class DialogCloverRewardBinding extends SlotsMileStageBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by resource id rather than by layout tag, mapped to their slots in the array
     * that mapBindings returns; the size 8 passed below is one more than the highest slot, 7.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.container_content, 5);
        viewsWithIds.put(R.id.iv_light, 6);
        viewsWithIds.put(R.id.bannerContainer, 7);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Pending-change bits; the initial -1 is replaced by invalidateAll at the end of the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public DialogCloverRewardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    public DialogCloverRewardBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (FrameLayout) bindings[7],
                (ConstraintLayout) bindings[5],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[6],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]
        );
        // Clears the tags on the root and the four views this class writes to, once mapBindings
        // has located them.
        ivIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        tvTitle.setTag(null);
        tvDesc.setTag(null);
        tvReward.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask that executeBindings tests (0xd, 9 and 0xa), so the next
            // pass refreshes every bound view.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long flag;
        // Reading and clearing under the lock means a setter that marks a bit while this pass runs
        // leaves it set for the next pass instead of losing it.
        synchronized (this) {
            flag = dirtyFlags;
            dirtyFlags = 0;
        }

        SlotsMileStageModel model = slotsMileStage;
        int stage = this.stage;
        int progress = this.progress;

        String incomeText = null;
        boolean isCash = false;
        Drawable iconDrawable = null;
        Drawable ivDescDrawable = null;
        int tvDescColor = 0;

        // Mask 0xd covers bits 1, 4 and 8, and mask 9 covers bits 1 and 8. Example: flag 4 runs
        // only the icon refresh, while flag 1 also recomputes the income text, drawable and color.
        if ((flag & 0xdL) != 0) {
            if ((flag & 9L) != 0) {
                // A null model or null income still yields values: isCash is false, so the
                // non-cash drawable and color are chosen and formatNodeInfo receives null.
                NodelInfo income = model != null ? model.getIncome() : null;
                incomeText = NumberFormatter.INSTANCE.formatNodeInfo(income);
                isCash = income != null && income.isCahsh();

                if ((flag & 9L) != 0) {
                    flag |= isCash ? 0x20L | 0x80L : 0x10L | 0x40L;
                }

                if (isCash) {
                    ivDescDrawable = AppCompatResources.getDrawable(tvDesc.getContext(), R.drawable.icon_congrats_dollar);
                } else {
                    ivDescDrawable = AppCompatResources.getDrawable(tvDesc.getContext(), R.drawable.icon_congrats_coin);
                }
                tvDescColor = isCash ? ViewDataBinding.getColorFromResource(tvDesc, R.color.color_50e3c2) :
                        ViewDataBinding.getColorFromResource(tvDesc, R.color.color_F8E71C);
            }

            if (model != null) {
                // Stays null when the model is null, and that null is what the image adapter below
                // receives.
                iconDrawable = model.getDrawable(progress, true);
            }
        }

        boolean enabled = false;
        int visibility = 0;

        if ((flag & 0xaL) != 0) {
            // Stage 0 enables and shows the title and reward views; any other stage disables the
            // title and hides both with View.INVISIBLE (4), which keeps their layout space.
            enabled = stage == 0;
            if ((flag & 0xaL) != 0) {
                flag |= enabled ? 0x200L : 0x100L;
            }
            visibility = !enabled ? 4 : 0;
        }

        if ((flag & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(ivIcon, iconDrawable);
        }

        if ((flag & 0xaL) != 0) {
            tvTitle.setEnabled(enabled);
            tvTitle.setVisibility(visibility);
            tvReward.setVisibility(visibility);
        }

        if ((flag & 9L) != 0) {
            TextViewBindingAdapter.setDrawableTop(tvDesc, ivDescDrawable);
            tvDesc.setTextColor(tvDescColor);
            TextViewBindingAdapter.setText(tvDesc, incomeText);
        }
    }

}
