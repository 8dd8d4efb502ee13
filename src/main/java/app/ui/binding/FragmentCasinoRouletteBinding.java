/*
 * Data-binding class that pushes wheel, login, spin, busy and cherry progress state into the
 * roulette screen's views. Each setter stores its value in a field of the parent binding, raises
 * one bit in dirtyFlags and asks for a rebind. executeBindings later snapshots and clears those
 * bits and recomputes only the view properties whose inputs changed. Views come from a bindings
 * array filled by mapBindings, with slots 16 to 31 located through viewsWithIds. Bits above 0x20
 * set inside executeBindings record which branch a condition took, and some of them gate reads
 * from the reward list.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.CherryMilesModel;
import com.symero.spi.model.CherryStageModel;
import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.WheelInfo;
import com.symero.ui.widget.RouletteView;

import games.money.free.rewards.lucky.dice.R;

import java.util.List;

public class FragmentCasinoRouletteBinding extends CherryWheelBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array. The static block at the end of the class fills
     * it before any instance is built.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // one bit per variable (1 wheel info, 2 spinning, 4 busy, 8 login info, 16 cherry miles); 32 rebinds everything
    public long dirtyFlags = -1L;

    /**
     * Asks mapBindings for an array of 32 slots, covering indices 0 to 31 used by the other
     * constructor, then delegates to it.
     */
    public FragmentCasinoRouletteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, viewsWithIds));
    }

    /**
     * Passes views to the parent in the order its constructor expects, each cast from its slot, so
     * a slot holding a view of another class throws ClassCastException here. Afterwards the tags
     * of the views that executeBindings writes to are cleared. iconOne, iconTwo and iconThree get
     * stage models as tags later.
     */
    public FragmentCasinoRouletteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (AppCompatImageView) bindings[22], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[21], (Guideline) bindings[18], (Guideline) bindings[26], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[27], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[20], (Space) bindings[24], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[9], (AppCompatImageView) bindings[8], (LinearLayout) bindings[12], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[15], (View) bindings[31], (RouletteView) bindings[16], (Space) bindings[17], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[7]);
        this.progressBar.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        // Slot 0 is the layout root itself, kept in this class rather than in the parent.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        this.labelSeven.setTag(null);
        this.badgeIcon.setTag(null);
        this.rewardRow.setTag(null);
        this.marker.setTag(null);
        this.caption.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        this.valueThree.setTag(null);
        // Links this binding to the root view.
        setRootTag(root);
        // Sets dirtyFlags to 32, so the first executeBindings refreshes every view even though no
        // setter has run yet.
        invalidateAll();
    }

    /**
     * Like the other setters, this writes the field before raising its bit, under the same lock
     * executeBindings uses to read and clear the flags. A value set while a bind is running
     * therefore leaves its bit set for the next pass.
     */
    @Override
    public void setWheelInfo(@Nullable WheelInfo wheelInfo) {
        this.wheelInfo = wheelInfo;
        synchronized(this) {
            dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Bit 16 feeds the progress bar, the three chest icons and the chest rate label, all computed
     * under mask 0x30 in executeBindings.
     */
    @Override
    public void setCherryMiles(@Nullable CherryMilesModel cherryMiles) {
        this.cherryMiles = cherryMiles;
        synchronized(this) {
            dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Bit 8 drives the cash and token texts through mask 0x28.
     */
    @Override
    public void setLoginInfo(@Nullable LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        synchronized(this) {
            dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Any bit, including 32 from invalidateAll, counts as pending until executeBindings clears the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags == 0L ? false : true;
        }
    }

    /**
     * Replaces the flags rather than ORing them: 32 alone is enough, because every section mask in
     * executeBindings includes 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32L;
        }

        requestRebind();
    }

    /**
     * Bit 2 toggles the visibility of the reward row, the marker and valueThree.
     */
    @Override
    public void setSpinning(boolean spinning) {
        this.spinning = spinning;
        synchronized(this) {
            dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Bit 4 controls the visibility of labelSix, labelSeven and valueOne, and whether badgeIcon is
     * clickable.
     */
    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
        synchronized(this) {
            dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Reads the flags and zeroes them under the lock, then works on a local copy. Each section
     * tests its own bit plus 0x20 and computes values only when that mask matches. The apply
     * blocks at the end test the same masks, so the placeholder values from the else branches are
     * never written to views.
     */
    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Reading each variable once keeps every section of this pass on one consistent set of
        // values, even if a setter runs meanwhile.
        WheelInfo wheelInfo = this.wheelInfo;
        boolean spinning = this.spinning;
        boolean busy = this.busy;
        LoginInfo loginInfo = this.loginInfo;
        CherryMilesModel cherryMiles = this.cherryMiles;
        CherryStageModel bronzeTag = null;
        String valueTwoText;
        String valueThreeText;
        String valueOneText;
        // Wheel section: with no wheelInfo, both counts and the cost fall back to zero, so the
        // texts still render with zeros instead of being skipped.
        if ((dirty & 0x21L) != 0L) {
            int freeTimes;
            int freeTimesLeft;
            NodelInfo cost;
            if (wheelInfo != null) {
                freeTimes = wheelInfo.getFreeTimes();
                freeTimesLeft = wheelInfo.getFreeTimesLeft();
                cost = wheelInfo.getCost();
            } else {
                cost = null;
                freeTimes = 0;
                freeTimesLeft = 0;
            }
            // Passes the remaining free count first and the total second. For example, 2 left of 5
            // passes 2 then 5 to R.string.free_ad_number.
            valueOneText = this.valueOne.getResources().getString(R.string.free_ad_number,
                    Integer.valueOf(freeTimesLeft), Integer.valueOf(freeTimes));
            // The same formatted cost fills both valueTwo and valueThree through
            // R.string.number_tokens.
            long costNumber = cost != null ? cost.getNumber() : 0L;
            String costText = NumberFormatter.INSTANCE.formatToken(costNumber);
            valueTwoText = this.valueTwo.getResources().getString(R.string.number_tokens, costText);
            valueThreeText = this.valueThree.getResources().getString(R.string.number_tokens, costText);
        } else {
            valueThreeText = null;
            valueOneText = null;
            valueTwoText = null;
        }

        // Spinning section: visibility 8 is View.GONE and 0 is View.VISIBLE.
        long spinningDirty = dirty & 0x22L;
        int rewardRowVisibility;
        int markerVisibility;
        if (spinningDirty != 0L) {
            if (spinningDirty != 0L) {
                long updated;
                long branchFlag;
                // Records the branch taken in high bits of the local dirty copy. These bits last
                // only for this call, because the field was already cleared.
                if (spinning) {
                    updated = dirty | 0x8000L;
                    branchFlag = 2097152L;
                } else {
                    updated = dirty | 0x4000L;
                    branchFlag = 1048576L;
                }
                dirty = updated | branchFlag;
            }
            // While spinning, the reward row is hidden and the marker is shown; when idle, it is
            // the reverse.
            rewardRowVisibility = spinning ? 8 : 0;
            if (spinning) {
                markerVisibility = 0;
            } else {
                markerVisibility = 8;
            }
        } else {
            markerVisibility = 0;
            rewardRowVisibility = 0;
        }

        // Busy example: busy true gives labelSix VISIBLE, labelSeven GONE and a badge that cannot
        // be clicked. Because valueOne reuses labelSevenVisibility, the free count is hidden while
        // busy.
        long busyDirty = dirty & 0x24L;
        int labelSevenVisibility;
        int labelSixVisibility;
        boolean badgeClickable;
        if (busyDirty != 0L) {
            if (busyDirty != 0L) {
                long updated;
                long branchFlag;
                if (busy) {
                    updated = dirty | 0x80L;
                    branchFlag = 536870912L;
                } else {
                    updated = dirty | 0x40L;
                    branchFlag = 268435456L;
                }
                dirty = updated | branchFlag;
            }
            badgeClickable = !busy;
            labelSixVisibility = busy ? 0 : 8;
            labelSevenVisibility = busy ? 8 : 0;
        } else {
            badgeClickable = false;
            labelSixVisibility = 0;
            labelSevenVisibility = 0;
        }

        String tokenText;
        String cashText;
        // Login section: with no loginInfo, both balances are formatted from zero.
        if ((dirty & 0x28L) != 0L) {
            long token;
            long cash;
            if (loginInfo != null) {
                token = loginInfo.getToken();
                cash = loginInfo.getCash();
            } else {
                token = 0L;
                cash = 0L;
            }
            NumberFormatter formatter = NumberFormatter.INSTANCE;
            tokenText = formatter.formatToken(token);
            cashText = formatter.formatCash(cash);
        } else {
            cashText = null;
            tokenText = null;
        }

        // Cherry section: counts how many reward stages exist, so the later steps read only
        // indexes that are present.
        long cherryDirty = dirty & 0x30L;
        boolean hasFirstStage;
        int maxCherry;
        List<CherryStageModel> rewards;
        int currentCherry;
        boolean hasSecondStage;
        String chestRateText;
        boolean hasThirdStage;
        if (cherryDirty != 0L) {
            if (cherryMiles != null) {
                currentCherry = cherryMiles.getCurrentCherry();
                maxCherry = cherryMiles.getMaxCherry();
                rewards = cherryMiles.getRewards();
            } else {
                rewards = null;
                currentCherry = 0;
                maxCherry = 0;
            }
            // The chest rate text takes the current count then the max count; a missing
            // cherryMiles gives 0 and 0.
            chestRateText = this.labelFive.getResources().getString(R.string.chest_rate,
                    Integer.valueOf(currentCherry), Integer.valueOf(maxCherry));
            int size;
            if (rewards != null) {
                size = rewards.size();
            } else {
                size = 0;
            }
            // Example: three rewards make all three flags true, while one reward makes only
            // hasFirstStage true.
            hasFirstStage = size > 0;
            hasSecondStage = size > 1;
            hasThirdStage = size > 2;
            // The bits set here are what the list reads below test: 0x800 and 0x80000000 only when
            // a first stage exists, 0x2000 and 0x2000000 for a second, and 0x80000 and 0x800000
            // for a third. This is why get(0), get(1) and get(2) run only when the list is long
            // enough.
            if (cherryDirty != 0L) {
                long updated;
                long branchFlag;
                if (hasFirstStage) {
                    updated = dirty | 0x800L;
                    branchFlag = 2147483648L;
                } else {
                    updated = dirty | 0x400L;
                    branchFlag = 1073741824L;
                }
                dirty = updated | branchFlag;
            }
            if ((dirty & 0x30L) != 0L) {
                long updated;
                long branchFlag;
                if (hasSecondStage) {
                    updated = dirty | 0x2000L;
                    branchFlag = 33554432L;
                } else {
                    updated = dirty | 0x1000L;
                    branchFlag = 16777216L;
                }
                dirty = updated | branchFlag;
            }
            if ((dirty & 0x30L) != 0L) {
                if (hasThirdStage) {
                    dirty = dirty | 0x80000L | 0x800000L;
                } else {
                    dirty = dirty | 0x40000L | 0x400000L;
                }
            }
        } else {
            rewards = null;
            chestRateText = null;
            currentCherry = 0;
            hasSecondStage = false;
            maxCherry = 0;
            hasFirstStage = false;
            hasThirdStage = false;
        }

        // a chest stays closed while its stage reward has not been received
        boolean goldClosed;
        CherryStageModel thirdStage;
        // The gold chest maps to the third stage. This mask matches only when hasThirdStage set
        // its bits, so rewards holds at least three items here.
        if ((dirty & 0x880000L) != 0L) {
            if (rewards != null) {
                thirdStage = rewards.get(2);
            } else {
                thirdStage = null;
            }
            if ((dirty & 0x800000L) != 0L) {
                goldClosed = !(thirdStage != null ? thirdStage.getReceived() : false);
            } else {
                goldClosed = false;
            }
        } else {
            thirdStage = null;
            goldClosed = false;
        }

        CherryStageModel firstStage;
        boolean bronzeClosed;
        // The bronze chest reads the first stage under bits that are set only when hasFirstStage
        // is true.
        if ((dirty & 0x80000800L) != 0L) {
            if (rewards != null) {
                firstStage = rewards.get(0);
            } else {
                firstStage = null;
            }
            if ((dirty & 0x800L) != 0L) {
                bronzeClosed = !(firstStage != null ? firstStage.getReceived() : false);
            } else {
                bronzeClosed = false;
            }
        } else {
            firstStage = null;
            bronzeClosed = false;
        }

        boolean silverClosed;
        CherryStageModel secondStage;
        // The silver chest reads the second stage, guarded the same way by hasSecondStage.
        if ((dirty & 0x2002000L) != 0L) {
            if (rewards != null) {
                secondStage = rewards.get(1);
            } else {
                secondStage = null;
            }
            if ((dirty & 0x2000L) != 0L) {
                silverClosed = !(secondStage != null ? secondStage.getReceived() : false);
            } else {
                silverClosed = false;
            }
        } else {
            secondStage = null;
            silverClosed = false;
        }

        long stagesDirty = dirty & 0x30L;
        Drawable bronzeDrawable;
        Drawable goldDrawable;
        Drawable silverDrawable;
        // For stages that do not exist, each chest is marked open and its tag is dropped, so a
        // short reward list shows open icons with null tags. For example, two rewards leave the
        // gold chest open and iconTwo untagged.
        if (stagesDirty != 0L) {
            if (!hasFirstStage) {
                bronzeClosed = false;
            }
            if (!hasSecondStage) {
                silverClosed = false;
            }
            if (!hasThirdStage) {
                thirdStage = null;
            }
            if (!hasThirdStage) {
                goldClosed = false;
            }
            if (!hasSecondStage) {
                secondStage = null;
            }
            if (hasFirstStage) {
                bronzeTag = firstStage;
            }
            if (stagesDirty != 0L) {
                dirty |= bronzeClosed ? 134217728L : 67108864L;
            }
            if ((dirty & 0x30L) != 0L) {
                dirty |= silverClosed ? 512L : 256L;
            }
            if ((dirty & 0x30L) != 0L) {
                dirty |= goldClosed ? 131072L : 65536L;
            }
            // A closed chest uses the plain icon and an opened one the _open variant. Each
            // drawable is loaded with the context of the view that will show it.
            bronzeDrawable = AppCompatResources.getDrawable(this.iconOne.getContext(),
                    bronzeClosed ? R.drawable.icon_chest_bronze : R.drawable.icon_chest_bronze_open);
            Context context;
            int drawableId;
            if (silverClosed) {
                context = this.iconThree.getContext();
                drawableId = R.drawable.icon_chest_silver;
            } else {
                context = this.iconThree.getContext();
                drawableId = R.drawable.icon_chest_silver_open;
            }
            silverDrawable = AppCompatResources.getDrawable(context, drawableId);
            if (goldClosed) {
                goldDrawable = AppCompatResources.getDrawable(this.iconTwo.getContext(), R.drawable.icon_chest_gold);
            } else {
                goldDrawable = AppCompatResources.getDrawable(this.iconTwo.getContext(), R.drawable.icon_chest_gold_open);
            }
        } else {
            bronzeTag = null;
            goldDrawable = null;
            bronzeDrawable = null;
            secondStage = null;
            thirdStage = null;
            silverDrawable = null;
        }

        // Max is set before progress because ProgressBar clamps progress to its current max. For
        // example, going from max 5 to max 10 with progress 8 would clamp to 5 if progress were
        // set first.
        if ((dirty & 0x30L) != 0L) {
            this.progressBar.setMax(maxCherry);
            this.progressBar.setProgress(currentCherry);
            ImageViewBindingAdapter.setImageDrawable(this.iconOne, bronzeDrawable);
            // Each chest icon carries its stage model as a tag, or null when that stage is absent.
            this.iconOne.setTag(bronzeTag);
            ImageViewBindingAdapter.setImageDrawable(this.iconTwo, goldDrawable);
            this.iconTwo.setTag(thirdStage);
            // iconTwo shows the gold (third) stage and iconThree the silver (second) stage, which
            // is not the order of their names.
            ImageViewBindingAdapter.setImageDrawable(this.iconThree, silverDrawable);
            this.iconThree.setTag(secondStage);
            TextViewBindingAdapter.setText(this.labelFive, chestRateText);
        }

        if ((dirty & 0x28L) != 0L) {
            TextViewBindingAdapter.setText(this.labelFour, cashText);
            TextViewBindingAdapter.setText(this.caption, tokenText);
        }

        if ((dirty & 0x24L) != 0L) {
            this.labelSix.setVisibility(labelSixVisibility);
            this.labelSeven.setVisibility(labelSevenVisibility);
            this.badgeIcon.setClickable(badgeClickable);
            // valueOne follows labelSeven's visibility, so it is hidden while busy.
            this.valueOne.setVisibility(labelSevenVisibility);
        }

        if ((0x22L & dirty) != 0L) {
            this.rewardRow.setVisibility(rewardRowVisibility);
            this.marker.setVisibility(markerVisibility);
            // valueThree follows the marker, so it is shown only while spinning.
            this.valueThree.setVisibility(markerVisibility);
        }

        if ((dirty & 0x21L) != 0L) {
            TextViewBindingAdapter.setText(this.valueOne, valueOneText);
            TextViewBindingAdapter.setText(this.valueTwo, valueTwoText);
            TextViewBindingAdapter.setText(this.valueThree, valueThreeText);
        }
    }

    static {
        // views
        viewsWithIds.put(R.id.view_roulette, 16);
        // Slots 16 to 31 hold views located by id. These numbers must match the indices the
        // constructor casts: for example, slot 16 is passed as the RouletteView and slot 30 as a
        // ConstraintLayout.
        viewsWithIds.put(R.id.view_roulette_holder, 17);
        viewsWithIds.put(R.id.guideline_center_vertical, 18);
        viewsWithIds.put(R.id.iv_wing_left, 19);
        viewsWithIds.put(R.id.iv_wing_right, 20);
        viewsWithIds.put(R.id.container_chest_progress, 21);
        viewsWithIds.put(R.id.chest_progress_bar_bg, 22);
        viewsWithIds.put(R.id.iv_chest_start, 23);
        viewsWithIds.put(R.id.space_chest_start, 24);
        viewsWithIds.put(R.id.tv_append_cherry, 25);

        viewsWithIds.put(R.id.guideline_top, 26);
        viewsWithIds.put(R.id.iv_cross, 27);
        viewsWithIds.put(R.id.tv_append_cash, 28);
        viewsWithIds.put(R.id.tv_append_token, 29);
        viewsWithIds.put(R.id.container_anim, 30);
        viewsWithIds.put(R.id.view_anchor, 31);

    }

}
