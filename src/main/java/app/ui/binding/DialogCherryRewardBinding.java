/*
 * Binds a reward dialog's stage icon, income label and position-dependent title and count to a
 * stage model, a progress value and a position. Each setter stores its value, ORs one bit into
 * mDirtyFlags (1 stage, 2 progress, 4 position) and requests a rebind. invalidateAll sets bit 8,
 * which stands for everything. executeBindings later takes those bits, recomputes only the values
 * whose inputs changed, and pushes them to the views. Several setters can run before one pass, and
 * their bits add up.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.CherryStageModel;
import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

public class DialogCherryRewardBinding
extends CherryStageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that have an id but no binding expression to slots 5 to 7 of the
     * eight-slot bindings array. Slot 0 is the root and slots 1 to 4 are the views this class
     * binds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 8
     * before any pass runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout4;

    static {
        sViewsWithIds.put(R.id.container_content, 5);
        sViewsWithIds.put(R.id.iv_light, 6);
        sViewsWithIds.put(R.id.bannerContainer, 7);
    }

    public DialogCherryRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 8 must cover the highest slot used, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public DialogCherryRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ConstraintLayout) bindings[5],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        // Clears the layout tags once mapBindings has resolved the views, so the tags are not read
        // as binding markers later.
        this.iconStart.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.labelTitle.setTag(null);
        this.labelSubtitle.setTag(null);
        this.labelCount.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so that the first pass fills every bound view.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a setter that runs during the pass marks
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CherryStageModel cherryStage = this.cherryStage;
        int progress = this.progress;
        int position = this.position;
        boolean firstPosition = true;
        Drawable incomeDrawable;
        int incomeColor;
        Drawable stageDrawable;
        String incomeText;
        // Mask 0xb covers bits 1, 2 and 8. The stage icon depends on both the stage and the
        // progress, so a change to either one recomputes it.
        if ((dirtyFlags & 0xbL) != 0L) {
            // Mask 9 covers only the stage and the everything bit. A progress change alone leaves
            // the income text, colour and icon untouched.
            long incomeDirty = dirtyFlags & 9L;
            if (incomeDirty != 0L) {
                NodelInfo income;
                if (cherryStage != null) {
                    income = cherryStage.getIncome();
                } else {
                    income = null;
                }
                // A null stage gives a null income, and that null is passed to the formatter as it
                // is.
                incomeText = NumberFormatter.INSTANCE.formatNodeInfo(income);
                boolean cash;
                if (income != null) {
                    cash = income.isCahsh();
                } else {
                    cash = false;
                }
                // These bits (0x40 or 0x80, 0x100 or 0x200) only record which branch was taken.
                // They share no bit with the masks 9, 0xb and 0xc tested below, so they change no
                // view update.
                if (incomeDirty != 0L) {
                    long drawableFlags;
                    long colorFlag;
                    if (cash) {
                        drawableFlags = dirtyFlags | 0x80L;
                        colorFlag = 512L;
                    } else {
                        drawableFlags = dirtyFlags | 0x40L;
                        colorFlag = 256L;
                    }
                    dirtyFlags = drawableFlags | colorFlag;
                }
                // Cash income shows the dollar icon above the subtitle, and any other income,
                // including a null one, shows the coin icon.
                incomeDrawable = cash ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.labelSubtitle.getContext(), R.drawable.icon_congrats_dollar)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.labelSubtitle.getContext(), R.drawable.icon_congrats_coin);
                AppCompatTextView colorTarget;
                int colorRes;
                if (cash) {
                    colorTarget = this.labelSubtitle;
                    colorRes = R.color.color_50e3c2;
                } else {
                    colorTarget = this.labelSubtitle;
                    colorRes = R.color.color_F8E71C;
                }
                // The colour is resolved through the subtitle view's own resources. For example, a
                // non-cash income yields the color_F8E71C resource.
                incomeColor = ViewDataBinding.getColorFromResource(colorTarget, colorRes);
            } else {
                incomeColor = 0;
                incomeText = null;
                incomeDrawable = null;
            }
            if (cherryStage != null) {
                // The stage picks its own drawable from the current progress. Without a stage the
                // icon is cleared to null.
                stageDrawable = cherryStage.getDrawable(progress, true);
            } else {
                stageDrawable = null;
            }
        } else {
            stageDrawable = null;
            incomeColor = 0;
            incomeDrawable = null;
            incomeText = null;
        }
        // Mask 0xc is the position bit 4 together with the everything bit 8.
        long positionDirty = dirtyFlags & 0xcL;
        int countVisibility;
        if (positionDirty != 0L) {
            if (position != 0) {
                firstPosition = false;
            }
            if (positionDirty != 0L) {
                // Like the income branch bits, 32 and 16 only record the branch and match no later
                // mask.
                dirtyFlags |= firstPosition ? 32L : 16L;
            }
            // Position 0 gives visibility 0 (VISIBLE) and an enabled title. Any other position,
            // for example 3, gives 4 (INVISIBLE) and a disabled title. In the else branch,
            // firstPosition is set to false, but it is never used there because the mask 0xc check
            // below skips the views.
            countVisibility = !firstPosition ? 4 : 0;
        } else {
            countVisibility = 0;
            firstPosition = false;
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconStart, stageDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // The title and the count share one visibility, so they always show or hide together.
            this.labelTitle.setEnabled(firstPosition);
            this.labelTitle.setVisibility(countVisibility);
            this.labelCount.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 9L) != 0L) {
            // The icon, colour and text go to the subtitle in one block, so they always come from
            // the same income value.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.labelSubtitle, incomeDrawable);
            this.labelSubtitle.setTextColor(incomeColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSubtitle, incomeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, from a setter or from invalidateAll, means a pass is still owed.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setCherryStage(CherryStageModel cherryStageModel) {
        // The field is written before its bit is set, so a pass started after the bit is set reads
        // the new value.
        this.cherryStage = cherryStageModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of this property, then schedules the pass that will apply the change.
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }
}
