/*
 * Maps the slots screen's bound values onto its views. executeBindings() takes and clears
 * pendingFlags, then computes strings, drawables and visibilities for each value whose own bit or
 * the full-refresh bit 0x100 is set, and writes only those view groups. Some results steer others:
 * the reward list size decides which stage entries may be read, and whether nodelInfo is present
 * decides whether the win check, result text and hint are worked out. invalidateAll() sets 0x100,
 * and the constructor calls it so the first pass writes every bound view.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.SlotsMileStageModel;
import com.symero.spi.model.SlotsMilesModel;
import com.symero.spi.model.SlotsTimesModel;
import com.symero.ui.widget.SlotMachineView;

import games.money.free.rewards.lucky.dice.R;

import java.util.List;

/**
 * Binding for the slots screen. executeBindings() maps the miles, login, result, token, times, spin and bet
 * fields onto views, one dirty bit per field.
 */
public class FragmentCasinoSlotsBinding extends SlotMachineBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Id-to-slot map for slots 21 to 41 of the 42-entry bindings array; slots 0 to 20 are not
     * listed here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.guideline_top, 21);
        VIEW_IDS.put(R.id.iv_sandwich, 22);
        VIEW_IDS.put(R.id.tv_append_cash, 23);
        VIEW_IDS.put(R.id.tv_append_token, 24);
        VIEW_IDS.put(R.id.iv_result, 25);
        VIEW_IDS.put(R.id.container_milestone, 26);
        VIEW_IDS.put(R.id.chest_progress_bar, 27);
        VIEW_IDS.put(R.id.chest_progress_bar_bg, 28);
        VIEW_IDS.put(R.id.iv_chest_start, 29);
        VIEW_IDS.put(R.id.space_chest_start, 30);
        VIEW_IDS.put(R.id.tv_append_cherry, 31);
        VIEW_IDS.put(R.id.view_slot_machine, 32);
        VIEW_IDS.put(R.id.iv_times, 33);
        VIEW_IDS.put(R.id.iv_bet_arrow, 34);
        VIEW_IDS.put(R.id.group_times, 35);
        VIEW_IDS.put(R.id.tv_spin, 36);
        VIEW_IDS.put(R.id.tv_append_spin, 37);
        VIEW_IDS.put(R.id.container_play_tokens, 38);
        VIEW_IDS.put(R.id.iv_lightning_blue, 39);
        VIEW_IDS.put(R.id.container_anim, 40);
        VIEW_IDS.put(R.id.view_anchor, 41);
    }

    /**
     * Starts with every bit pending. The constructor's call to invalidateAll() replaces this with 256 before
     * the first update.
     */
    public long pendingFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FragmentCasinoSlotsBinding(androidx.databinding.DataBindingComponent component, View view) {
        // The array size of 42 covers every slot index, 0 to 41, that the constructor reads.
        this(component, view, ViewDataBinding.mapBindings(component, view, 42, INCLUDES, VIEW_IDS));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock; bits a setter adds after this point stay in
            // pendingFlags and trigger the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        // Each bound value is copied to a local once, so the whole pass works from one consistent
        // set of values.
        SlotsMilesModel milesModel = this.mMilesModel;
        LoginInfo loginInfo = this.mLoginInfo;
        NodelInfo nodelInfo = this.mNodelInfo;
        long tokenCount = this.mTokenCount;
        boolean showTimes = this.mShowTimes;
        boolean spinEnabled = this.mSpinEnabled;
        int betMultiple = this.mBetMultiple;
        SlotsTimesModel timesModel = this.mTimesModel;
        String emptyResult = null;
        // Bit 0x1 is the miles model and 0x100 is the full refresh set by invalidateAll(). Each group below
        // tests its own bit together with 0x100.
        long milesDirty = dirtyFlags & 0x101L;
        boolean hasSecond;
        boolean hasFirst;
        String textMilesScoreText;
        boolean hasThird;
        List<SlotsMileStageModel> rewards;
        if (milesDirty != 0L) {
            int milesCurrentMile;
            int milesMaxMile;
            // A null model counts as zero miles and no rewards, so the score shows 0 and 0 and all
            // three stages count as absent.
            if (milesModel != null) {
                rewards = milesModel.getRewards();
                milesCurrentMile = milesModel.getCurrentMile();
                milesMaxMile = milesModel.getMaxMile();
            } else {
                rewards = null;
                milesMaxMile = 0;
                milesCurrentMile = 0;
            }
            int rewardsSize;
            if (rewards != null) {
                rewardsSize = rewards.size();
            } else {
                rewardsSize = 0;
            }
            // Example: current mile 3 and max mile 10 fill R.string.chest_rate with 3 and 10.
            textMilesScoreText = scoreText.getResources()
                    .getString(R.string.chest_rate, Integer.valueOf(milesCurrentMile), Integer.valueOf(milesMaxMile));
            // Each flag tells whether the list is long enough for that stage: a list of two gives
            // hasFirst and hasSecond true and hasThird false.
            hasThird = rewardsSize > 2;
            hasSecond = rewardsSize > 1;
            hasFirst = rewardsSize > 0;
            // These bits gate the later rewards.get(0), get(1) and get(2) calls: hasThird adds
            // 0x4000000 and 0x100000000, which the third-stage block needs, so a list of two gets
            // those bits only for the first and second stages.
            if (milesDirty != 0L) {
                if (hasThird) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x101L) != 0L) {
                if (hasSecond) {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x101L) != 0L) {
                if (hasFirst) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            textMilesScoreText = null;
            rewards = null;
            hasThird = false;
            hasFirst = false;
            hasSecond = false;
        }
        String tokenString;
        String cashString;
        // A null loginInfo shows zero cash and zero tokens; cash goes through formatCashNoUnit()
        // and tokens through formatToken().
        if ((dirtyFlags & 0x102L) != 0L) {
            long loginInfoCash;
            long loginInfoToken;
            if (loginInfo != null) {
                loginInfoCash = loginInfo.getCash();
                loginInfoToken = loginInfo.getToken();
            } else {
                loginInfoCash = 0L;
                loginInfoToken = 0L;
            }
            NumberFormatter formatter = NumberFormatter.INSTANCE;
            cashString = formatter.formatCashNoUnit(loginInfoCash);
            tokenString = formatter.formatToken(loginInfoToken);
        } else {
            tokenString = null;
            cashString = null;
        }
        long nodelDirty = dirtyFlags & 0x104L;
        boolean noNodelInfo;
        int resultVisibility;
        // No nodelInfo gives result visibility 4 (View.INVISIBLE), otherwise 0 (View.VISIBLE), so
        // the view keeps its layout space either way. The non-null branch adds 0x800, which
        // enables the win check and the result text below.
        if (nodelDirty != 0L) {
            noNodelInfo = nodelInfo == null;
            if (nodelDirty != 0L) {
                if (noNodelInfo) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x40000L | 17179869184L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x20000L | 8589934592L;
                }
            }
            resultVisibility = noNodelInfo ? 4 : 0;
        } else {
            resultVisibility = 0;
            noNodelInfo = false;
        }
        String tokenCountString;
        // The count is formatted by formatToken() first and then placed into
        // R.string.number_tokens.
        if ((dirtyFlags & 0x108L) != 0L) {
            String formattedTokens = NumberFormatter.INSTANCE.formatToken(tokenCount);
            tokenCountString = tokenCountText.getResources().getString(R.string.number_tokens, formattedTokens);
        } else {
            tokenCountString = null;
        }
        long showTimesDirty = dirtyFlags & 0x110L;
        int timesVisibility;
        // showTimes picks 0 (View.VISIBLE) or 8 (View.GONE) for the three times views written
        // below; GONE also frees their layout space.
        if (showTimesDirty != 0L) {
            if (showTimesDirty != 0L) {
                dirtyFlags |= showTimes ? 65536L : 32768L;
            }
            timesVisibility = showTimes ? 0 : 8;
        } else {
            timesVisibility = 0;
        }
        String betString;
        if ((dirtyFlags & 0x140L) != 0L) {
            betString = betText.getResources().getString(R.string.bet_multiply, Integer.valueOf(betMultiple));
        } else {
            betString = null;
        }
        String timesRateString;
        int remainingTimes;
        String plusSpinString;
        int maxTimes;
        String timesRateHintString;
        String adsWorthString;
        String plusValueString;
        // A null timesModel zeroes every count. specificTimes fills both plus_value and plus_spin,
        // adsTimesWorth fills a second plus_value, and remainingTimes with maxTimes fills
        // chest_rate for both the rate and hint texts. Example: 3 remaining of 5 gives chest_rate
        // with 3 and 5 and a progress bar at 3 of 5.
        if ((dirtyFlags & 0x180L) != 0L) {
            int specificTimes;
            int adsTimesWorth;
            if (timesModel != null) {
                specificTimes = timesModel.getSpecificTimes();
                adsTimesWorth = timesModel.getAdsTimesWorth();
                maxTimes = timesModel.getMaxTimes();
                remainingTimes = timesModel.getRemainingTimes();
            } else {
                specificTimes = 0;
                remainingTimes = 0;
                adsTimesWorth = 0;
                maxTimes = 0;
            }
            plusValueString = plusValueText.getResources()
                    .getString(R.string.plus_value, Integer.valueOf(specificTimes));
            plusSpinString = plusSpinText.getResources()
                    .getString(R.string.plus_spin, Integer.valueOf(specificTimes));
            adsWorthString = adsWorthText.getResources()
                    .getString(R.string.plus_value, Integer.valueOf(adsTimesWorth));
            timesRateHintString = timesRateHintText.getResources()
                    .getString(R.string.chest_rate, Integer.valueOf(remainingTimes), Integer.valueOf(maxTimes));
            // Same resource and arguments as the hint text above, passed here as an explicit
            // varargs array.
            Resources resources = timesRateText.getResources();
            Object[] formatArgs = new Object[2];
            formatArgs[0] = remainingTimes;
            formatArgs[1] = maxTimes;
            timesRateString = resources.getString(R.string.chest_rate, formatArgs);
        } else {
            adsWorthString = null;
            plusValueString = null;
            plusSpinString = null;
            timesRateHintString = null;
            timesRateString = null;
            maxTimes = 0;
            remainingTimes = 0;
        }
        boolean firstClosed;
        SlotsMileStageModel firstStage;
        // Calls rewards.get(0) only under the first-stage bits; a stage counts as closed when it
        // is null or its getReceived() is false.
        if ((dirtyFlags & 0x10400000L) != 0L) {
            if (rewards != null) {
                firstStage = rewards.get(0);
            } else {
                firstStage = null;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                firstClosed = !(firstStage != null ? firstStage.getReceived() : false);
            } else {
                firstClosed = false;
            }
        } else {
            firstStage = null;
            firstClosed = false;
        }
        boolean thirdClosed;
        SlotsMileStageModel thirdStage;
        // Same as the first stage, for index 2, gated by the hasThird bits so a shorter list is
        // never indexed at 2.
        if ((dirtyFlags & 0x104000000L) != 0L) {
            if (rewards != null) {
                thirdStage = rewards.get(2);
            } else {
                thirdStage = null;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                thirdClosed = !(thirdStage != null ? thirdStage.getReceived() : false);
            } else {
                thirdClosed = false;
            }
        } else {
            thirdStage = null;
            thirdClosed = false;
        }
        boolean noWinning;
        // noWinning is true when the number is 0 or less, and a null nodelInfo counts as 0. Under
        // 0x800 it adds 0x4000 for a loss or 0x2000 for a win; 0x2000 later allows
        // getSlotsResult() to be read.
        if ((dirtyFlags & 0x200000800L) != 0L) {
            noWinning = (nodelInfo != null ? nodelInfo.getNumber() : 0L) <= 0L;
            if ((dirtyFlags & 0x800L) != 0L) {
                if (noWinning) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            noWinning = false;
        }
        boolean hideResultHint;
        boolean secondClosed;
        SlotsMileStageModel secondStage;
        // Every path here leaves hideResultHint true; only the result-hint block below can change
        // it.
        if ((dirtyFlags & 0x41000000L) != 0L) {
            if (rewards != null) {
                secondStage = rewards.get(1);
            } else {
                secondStage = null;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                boolean secondReceived = secondStage != null ? secondStage.getReceived() : false;
                hideResultHint = true;
                secondClosed = !secondReceived;
            } else {
                hideResultHint = true;
                secondClosed = false;
            }
        } else {
            hideResultHint = true;
            secondStage = null;
            secondClosed = false;
        }
        long stagesDirty = dirtyFlags & 0x101L;
        Drawable goldDrawable;
        Drawable silverDrawable;
        Drawable bronzeDrawable;
        // Stages the list is too short for are forced to null and not closed, so their icon tag is
        // null and the open chest is drawn. Example: two rewards leave thirdStage null,
        // thirdClosed false and the gold icon on icon_chest_gold_open.
        if (stagesDirty != 0L) {
            if (!hasFirst) {
                firstStage = null;
            }
            if (!hasSecond) {
                secondStage = null;
            }
            if (!hasThird) {
                thirdStage = null;
            }
            if (!hasFirst) {
                firstClosed = false;
            }
            if (!hasSecond) {
                secondClosed = false;
            }
            if (!hasThird) {
                thirdClosed = false;
            }
            if (stagesDirty != 0L) {
                dirtyFlags |= firstClosed ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x101L) != 0L) {
                dirtyFlags |= secondClosed ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x101L) != 0L) {
                dirtyFlags |= thirdClosed ? 274877906944L : 137438953472L;
            }
            // The first stage is bronze on iconTop, the second is silver on iconBottom and the
            // third is gold on iconMiddle; a closed stage gets the plain chest and any other the
            // _open variant.
            bronzeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTop.getContext(),
                    firstClosed ? R.drawable.icon_chest_bronze : R.drawable.icon_chest_bronze_open);
            Context context;
            int silverDrawableId;
            if (secondClosed) {
                context = iconBottom.getContext();
                silverDrawableId = R.drawable.icon_chest_silver;
            } else {
                context = iconBottom.getContext();
                silverDrawableId = R.drawable.icon_chest_silver_open;
            }
            silverDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, silverDrawableId);
            if (thirdClosed) {
                goldDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconMiddle.getContext(), R.drawable.icon_chest_gold);
            } else {
                goldDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconMiddle.getContext(), R.drawable.icon_chest_gold_open);
            }
        } else {
            goldDrawable = null;
            secondStage = null;
            thirdStage = null;
            bronzeDrawable = null;
            firstStage = null;
            silverDrawable = null;
        }
        long resultHintDirty = dirtyFlags & 0x104L;
        int resultHintVisibility;
        // With nodelInfo null the hint stays hidden; otherwise it is hidden exactly when noWinning
        // is true. Hidden means 4 (View.INVISIBLE).
        if (resultHintDirty != 0L) {
            if (!noNodelInfo) {
                hideResultHint = noWinning;
            }
            if (resultHintDirty != 0L) {
                dirtyFlags |= hideResultHint ? 1048576L : 524288L;
            }
            resultHintVisibility = hideResultHint ? 4 : 0;
        } else {
            resultHintVisibility = 0;
        }
        // getSlotsResult() is read only on a win (bit 0x2000); a loss replaces it with
        // R.string.not_winning, and without 0x800 the text is null.
        String slotsResult = (dirtyFlags & 0x2000L) != 0L && nodelInfo != null ? nodelInfo.getSlotsResult() : null;
        if ((dirtyFlags & 0x800L) != 0L) {
            if (noWinning) {
                slotsResult = resultText.getResources().getString(R.string.not_winning);
            }
        } else {
            slotsResult = null;
        }
        // Example: number 50 shows getSlotsResult() with the hint visible; number 0 shows
        // not_winning with the hint invisible; null info makes both views invisible and sets the
        // text to null.
        long resultDirty = dirtyFlags & 0x104L;
        // With nodelInfo null the text becomes emptyResult, which is null.
        String shownResult = resultDirty != 0L && !noNodelInfo ? slotsResult : emptyResult;
        // From here each view group is written only when its own bit or 0x100 was set; outside
        // those cases the values above stay null or 0 and are not used.
        if ((dirtyFlags & 0x101L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTop, bronzeDrawable);
            // Each chest icon's tag holds the stage model it shows, or null when that stage is
            // absent.
            iconTop.setTag(firstStage);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconMiddle, goldDrawable);
            iconMiddle.setTag(thirdStage);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconBottom, silverDrawable);
            iconBottom.setTag(secondStage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, textMilesScoreText);
        }
        if ((0x110L & dirtyFlags) != 0L) {
            this.timesIcon.setVisibility(timesVisibility);
            this.timesBackground.setVisibility(timesVisibility);
            this.timesOverlay.setVisibility(timesVisibility);
        }
        if ((0x120L & dirtyFlags) != 0L) {
            this.spinButton.setEnabled(spinEnabled);
        }
        if ((0x180L & dirtyFlags) != 0L) {
            // Max is set before progress because ProgressBar clamps progress to the current max;
            // in the other order a new count above the old max would be cut down.
            this.progressBar.setMax(maxTimes);
            this.progressBar.setProgress(remainingTimes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adsWorthText, adsWorthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plusSpinText, plusSpinString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timesRateText, timesRateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timesRateHintText, timesRateHintString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plusValueText, plusValueString);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.betText, betString);
        }
        if ((dirtyFlags & 0x102L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashText, cashString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokenText, tokenString);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tokenCountText, tokenCountString);
        }
        if (resultDirty != 0L) {
            this.resultText.setVisibility(resultVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, shownResult);
            this.resultHintText.setVisibility(resultHintVisibility);
        }
    }

    /**
     * Reads pendingFlags under the same lock that executeBindings() holds while it takes and
     * clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A full refresh makes every group in executeBindings() run, so every derived bit and bound
     * view is worked out again from the current values.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the full-refresh bit that every group in executeBindings() tests.
            pendingFlags = 256;
        }
        requestRebind();
    }

    public FragmentCasinoSlotsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Casts each mapped slot to the view type the superclass expects, in its parameter order;
        // a view of another type at that slot throws ClassCastException.
        super(component, view, 0, (ProgressBar) bindings[27], (AppCompatImageView) bindings[28],
                (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[26], (LinearLayout) bindings[38],
                (Group) bindings[35], (Guideline) bindings[21], (AppCompatImageView) bindings[34],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[39],
                (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[33], (View) bindings[20], (Space) bindings[30], (View) bindings[15],
                (ProgressBar) bindings[9], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[37], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[36], (AppCompatTextView) bindings[2],
                (View) bindings[41], (SlotMachineView) bindings[32]);
        // Clears the tags on every view this class writes to and on rootLayout before setRootTag()
        // links the root to this binding.
        iconTop.setTag(null);
        iconMiddle.setTag(null);
        iconBottom.setTag(null);
        timesIcon.setTag(null);
        spinButton.setTag(null);
        timesBackground.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timesOverlay.setTag(null);
        progressBar.setTag(null);
        adsWorthText.setTag(null);
        betText.setTag(null);
        plusSpinText.setTag(null);
        cashText.setTag(null);
        scoreText.setTag(null);
        timesRateText.setTag(null);
        timesRateHintText.setTag(null);
        plusValueText.setTag(null);
        tokenCountText.setTag(null);
        resultText.setTag(null);
        resultHintText.setTag(null);
        tokenText.setTag(null);
        setRootTag(view);
        // Comes after every field is assigned, so the full pass it schedules never sees an unset
        // rootLayout.
        invalidateAll();
    }
}
