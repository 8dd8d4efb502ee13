/*
 * Binds a three-card prize dialog. The constructor collects the layout's views into a 32-slot
 * array, clears their binding tags and schedules a full bind. executeBindings then copies the
 * inputs inherited from QuestionsBinding into locals and updates only the view groups whose dirty
 * bits are set. dirtyFlags is the shared state and is guarded by the instance lock; invalidateAll
 * sets bit 0x100, which is part of every block's mask, so the first pass after construction writes
 * every view. Card titles and images come from the rewards list, title colours from the selected
 * index, and which controls show from the state value.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.QuestionRewardModel;

import games.money.free.rewards.lucky.dice.R;

import java.util.ArrayList;

public class DialogDiceDrawBinding extends QuestionsBinding  {

    /**
     * No layouts are brought in with include, so mapBindings gets null for that table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag. Each value is the slot the view takes in the
     * bindings array, filling 22 to 31 above the 0 to 21 used for the other views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_primary, 22);
        sViewsWithIds.put(R.id.tv_congrats, 23);
        sViewsWithIds.put(R.id.light_placeholder, 24);
        sViewsWithIds.put(R.id.tv_card_1, 25);
        sViewsWithIds.put(R.id.iv_card_1_cover_pack, 26);
        sViewsWithIds.put(R.id.tv_card_2, 27);
        sViewsWithIds.put(R.id.iv_card_2_cover_pack, 28);
        sViewsWithIds.put(R.id.tv_card_3, 29);
        sViewsWithIds.put(R.id.iv_card_3_cover_pack, 30);
        sViewsWithIds.put(R.id.container_desc, 31);
    }
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView bannerImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView bannerClose;
    public final AppCompatTextView detailText;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatTextView priceText;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout footerLayout;
    public final AppCompatImageView footerIcon;
    public final AppCompatTextView timeText;
    public final AppCompatTextView codeText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView actionText;
    public final ConstraintLayout buttonLayout;
    public final AppCompatTextView cancelText;
    public final AppCompatImageView middleIcon;
    /**
     * Pending-change bits; any non-zero value means executeBindings still has work.
     * hasPendingBindings, invalidateAll and executeBindings access it under the instance lock.
     */
    public long dirtyFlags;

    public DialogDiceDrawBinding(DataBindingComponent bindingComponent, View root) {
        // The 32 passed to mapBindings must exceed the highest slot used, 31, or the casts below
        // would index past the end of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The base constructor's arguments are positional, and each cast fixes the view type expected
     * in that slot. If a layout change moves a view to another slot, this fails here with a
     * ClassCastException.
     */
    public DialogDiceDrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ConstraintLayout) bindings[31],
            (ConstraintLayout) bindings[5],
            (AppCompatImageView) bindings[26],
            (AppCompatImageView) bindings[4],
            (AppCompatImageView) bindings[6],
            (ConstraintLayout) bindings[9],
            (AppCompatImageView) bindings[28],
            (AppCompatImageView) bindings[8],
            (AppCompatImageView) bindings[10],
            (ConstraintLayout) bindings[13],
            (AppCompatImageView) bindings[30],
            (AppCompatImageView) bindings[12],
            (AppCompatImageView) bindings[14],
            (AppCompatImageView) bindings[21],
            (AppCompatImageView) bindings[1],
            (Space) bindings[24],
            (AppCompatTextView) bindings[15],
            (ConstraintLayout) bindings[25],
            (AppCompatTextView) bindings[3],
            (ConstraintLayout) bindings[27],
            (AppCompatTextView) bindings[7],
            (ConstraintLayout) bindings[29],
            (AppCompatTextView) bindings[11],
            (AppCompatTextView) bindings[23],
            (AppCompatTextView) bindings[17],
            (AppCompatTextView) bindings[18],
            (AppCompatTextView) bindings[20],
            (ConstraintLayout) bindings[19],
            (AppCompatTextView) bindings[2],
            (AppCompatTextView) bindings[16],
            (ConstraintLayout) bindings[22]
        );
        // Views the bindings read that the base keeps under no name (topIcon is slot 4, bottomIcon 8)
        this.bannerImage = (AppCompatImageView) bindings[1];
        this.titleText = (AppCompatTextView) bindings[2];
        this.subtitleText = (AppCompatTextView) bindings[3];
        this.headerLayout = (ConstraintLayout) bindings[5];
        this.bannerClose = (AppCompatImageView) bindings[6];
        this.detailText = (AppCompatTextView) bindings[7];
        this.contentLayout = (ConstraintLayout) bindings[9];
        this.leftIcon = (AppCompatImageView) bindings[10];
        this.priceText = (AppCompatTextView) bindings[11];
        this.rightIcon = (AppCompatImageView) bindings[12];
        this.footerLayout = (ConstraintLayout) bindings[13];
        this.footerIcon = (AppCompatImageView) bindings[14];
        this.timeText = (AppCompatTextView) bindings[15];
        this.codeText = (AppCompatTextView) bindings[16];
        this.noteText = (AppCompatTextView) bindings[17];
        this.actionText = (AppCompatTextView) bindings[18];
        this.buttonLayout = (ConstraintLayout) bindings[19];
        this.cancelText = (AppCompatTextView) bindings[20];
        this.middleIcon = (AppCompatImageView) bindings[21];
        // -1 marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with 0x100.
        this.dirtyFlags = -1L;
        // Each view's tag is cleared once mapBindings has placed the view in the array, since the
        // tag was only needed to locate it.
        this.headerLayout.setTag(null);
        this.bannerImage.setTag(null);
        this.bannerClose.setTag(null);
        this.contentLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.footerLayout.setTag(null);
        this.footerIcon.setTag(null);
        this.topIcon.setTag(null);
        this.middleIcon.setTag(null);
        this.bottomIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        this.timeText.setTag(null);
        this.codeText.setTag(null);
        this.noteText.setTag(null);
        this.buttonLayout.setTag(null);
        this.actionText.setTag(null);
        this.cancelText.setTag(null);
        // setRootTag stores this binding on the root view so the data binding library can find it
        // from that view; invalidateAll then requests the first bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Setting 0x100 outright replaces any separate bits. 0x100 alone selects every block in
        // executeBindings, so nothing is skipped.
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving while views are being written
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Inputs are read once into locals, so every block below works from one consistent set of
        // values.
        boolean flagOne = this.flagOne;
        boolean flagThree = this.flagThree;
        String message = this.message;
        int selectedIndex = this.selectedIndex;
        NodelInfo nodelInfo = this.nodelInfo;
        boolean flagTwo = this.flagTwo;
        ArrayList<QuestionRewardModel> questionRewards = this.questionRewards;
        int state = this.state;

        // The title of the selected card is highlighted, the other two are greyed out
        long selectedIndexFlags = dirtyFlags & 0x108L;
        int detailTextColor;
        int priceTextColor;
        int subtitleTextColor;
        // Example: selectedIndex 1 gives detailText color_f5a623, while subtitleText and priceText
        // get color_999999_100. Any value outside 0 to 2, such as -1, greys all three. When these
        // bits are clear, the colours stay 0 but are never applied, because the setter block at
        // the end uses the same 0x108 mask.
        if (selectedIndexFlags != 0L) {
            boolean firstSelected = selectedIndex == 0;
            boolean secondSelected = selectedIndex == 1;
            boolean thirdSelected = selectedIndex == 2;
            if (selectedIndexFlags != 0L) {
                dirtyFlags |= firstSelected ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x108L) != 0L) {
                dirtyFlags |= secondSelected ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x108L) != 0L) {
                dirtyFlags |= thirdSelected ? 67108864L : 33554432L;
            }
            if (firstSelected) {
                subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_f5a623);
            } else {
                subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_999999_100);
            }
            if (secondSelected) {
                detailTextColor = ViewDataBinding.getColorFromResource(detailText, R.color.color_f5a623);
            } else {
                detailTextColor = ViewDataBinding.getColorFromResource(detailText, R.color.color_999999_100);
            }
            if (thirdSelected) {
                priceTextColor = ViewDataBinding.getColorFromResource(priceText, R.color.color_f5a623);
            } else {
                priceTextColor = ViewDataBinding.getColorFromResource(priceText, R.color.color_999999_100);
            }
        } else {
            detailTextColor = 0;
            priceTextColor = 0;
            subtitleTextColor = 0;
        }

        // alpha starts at 0.0 and titleVisibility at GONE (8); the nodelInfo and state blocks
        // below change them only in their visible cases.
        float alpha = 0.0F;
        int titleVisibility = 8;
        long nodelInfoFlags = dirtyFlags & 0x110L;
        String valueString;
        int congratsTextColor;
        Drawable congratsDrawable;
        int actionVisibility;
        if (nodelInfoFlags != 0L) {
            // A null nodelInfo hides actionText (GONE) and leaves bottomIcon at alpha 0. A
            // non-null one shows actionText with its value string, text colour and top drawable,
            // and sets bottomIcon to alpha 0.6.
            if (nodelInfo != null) {
                valueString = nodelInfo.getValueString();
                congratsTextColor = nodelInfo.getCongratsTextColor();
                congratsDrawable = nodelInfo.getCongratsDrawable();
            } else {
                valueString = null;
                congratsDrawable = null;
                congratsTextColor = 0;
            }
            boolean noNodelInfo = nodelInfo == null;
            if (nodelInfoFlags != 0L) {
                if (noNodelInfo) {
                    dirtyFlags |= 0x400000L | 16777216L;
                } else {
                    dirtyFlags |= 0x200000L | 8388608L;
                }
            }
            if (!noNodelInfo) {
                alpha = 0.6F;
            }
            actionVisibility = noNodelInfo ? 8 : 0;
        } else {
            valueString = null;
            congratsDrawable = null;
            actionVisibility = 0;
            congratsTextColor = 0;
        }

        long flagTwoFlags = dirtyFlags & 0x120L;
        int iconVisibility;
        // flagTwo true makes bannerClose, rightIcon and topIcon VISIBLE (0); false makes them GONE
        // (8).
        if (flagTwoFlags != 0L) {
            if (flagTwoFlags != 0L) {
                dirtyFlags |= flagTwo ? 1073741824L : 536870912L;
            }
            iconVisibility = flagTwo ? 0 : 8;
        } else {
            iconVisibility = 0;
        }

        String firstTitle;
        Drawable firstDrawable;
        Drawable thirdDrawable;
        String thirdTitle;
        Drawable secondDrawable;
        String secondTitle;
        if ((dirtyFlags & 0x140L) != 0L) {
            QuestionRewardModel secondReward;
            QuestionRewardModel thirdReward;
            QuestionRewardModel firstReward;
            // The list must hold at least three entries, since get(1) and get(2) throw
            // IndexOutOfBoundsException on a shorter list. A null list, or a null entry, yields
            // null titles and drawables that clear the matching views.
            if (questionRewards != null) {
                secondReward = questionRewards.get(1);
                thirdReward = questionRewards.get(2);
                firstReward = questionRewards.get(0);
            } else {
                firstReward = null;
                secondReward = null;
                thirdReward = null;
            }
            if (secondReward != null) {
                secondTitle = secondReward.getTitle();
                secondDrawable = secondReward.getDrawable();
            } else {
                secondDrawable = null;
                secondTitle = null;
            }
            if (thirdReward != null) {
                thirdDrawable = thirdReward.getDrawable();
                thirdTitle = thirdReward.getTitle();
            } else {
                thirdTitle = null;
                thirdDrawable = null;
            }
            if (firstReward != null) {
                firstTitle = firstReward.getTitle();
                firstDrawable = firstReward.getDrawable();
            } else {
                firstTitle = null;
                firstDrawable = null;
            }
        } else {
            thirdTitle = null;
            secondDrawable = null;
            thirdDrawable = null;
            firstTitle = null;
            secondTitle = null;
            firstDrawable = null;
        }

        // state 0 shows the title and the note button, 1 the middle icon and cancel text, 2 the time and code texts
        int noteVisibility;
        int codeVisibility;
        int middleVisibility;
        boolean idle;
        // Example: state 1 shows middleIcon and cancelText and hides timeText, codeText and
        // titleText (GONE). It also makes noteText and buttonLayout INVISIBLE (4) and disables
        // buttonLayout. A value such as 3 matches no case and leaves all of these hidden.
        if ((dirtyFlags & 0x182L) != 0L) {
            long stateFlags = dirtyFlags & 0x180L;
            if (stateFlags != 0L) {
                boolean secondState = state == 2;
                boolean firstState = state == 1;
                if (stateFlags != 0L) {
                    dirtyFlags |= secondState ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    dirtyFlags |= firstState ? 65536L : 32768L;
                }
                codeVisibility = secondState ? 0 : 8;
                middleVisibility = firstState ? 0 : 8;
            } else {
                middleVisibility = 0;
                codeVisibility = 0;
            }
            // idle is computed whenever bit 0x2 or the state bits are dirty, because noteEnabled
            // below needs it even when no visibility is rewritten.
            idle = state == 0;
            if ((dirtyFlags & 0x180L) != 0L) {
                if (idle) {
                    dirtyFlags |= 0x1000L | 16384L;
                } else {
                    dirtyFlags |= 0x800L | 8192L;
                }
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                dirtyFlags |= idle ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x180L) != 0L) {
                if (idle) {
                    titleVisibility = 0;
                }
                noteVisibility = idle ? 0 : 4;
            } else {
                titleVisibility = 0;
                noteVisibility = 0;
            }
        } else {
            titleVisibility = 0;
            codeVisibility = 0;
            middleVisibility = 0;
            noteVisibility = 0;
            idle = false;
        }
        long noteEnabledFlags = dirtyFlags & 0x182L;
        // noteText is enabled only in state 0 with flagThree true. For example, state 0 with
        // flagThree false leaves the note shown but disabled.
        boolean noteEnabled = noteEnabledFlags != 0L && idle && flagThree;

        // From here each block writes its views only when its mask is dirty. flagOne enables or
        // disables the three card containers together.
        if ((dirtyFlags & 0x101L) != 0L) {
            this.headerLayout.setEnabled(flagOne);
            this.contentLayout.setEnabled(flagOne);
            this.footerLayout.setEnabled(flagOne);
        }
        // The first reward fills bannerImage and subtitleText, the second leftIcon and detailText,
        // and the third footerIcon and priceText.
        if ((dirtyFlags & 0x140L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.bannerImage, firstDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, secondDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.footerIcon, thirdDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, firstTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, secondTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, thirdTitle);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            this.bannerClose.setVisibility(iconVisibility);
            this.rightIcon.setVisibility(iconVisibility);
            this.topIcon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            this.middleIcon.setVisibility(middleVisibility);
            this.titleText.setVisibility(titleVisibility);
            this.timeText.setVisibility(codeVisibility);
            this.codeText.setVisibility(codeVisibility);
            this.noteText.setVisibility(noteVisibility);
            // buttonLayout is enabled only in state 0, the same state in which it is visible.
            this.buttonLayout.setEnabled(idle);
            this.buttonLayout.setVisibility(noteVisibility);
            this.cancelText.setVisibility(middleVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            // View.setAlpha needs API 11 or later, so older builds skip the alpha; actionText is
            // updated with no such check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.bottomIcon.setAlpha(alpha);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionText, congratsDrawable);
            this.actionText.setTextColor(congratsTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, valueString);
            this.actionText.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, message);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            this.subtitleText.setTextColor(subtitleTextColor);
            this.detailText.setTextColor(detailTextColor);
            this.priceText.setTextColor(priceTextColor);
        }
        // Uses the mask captured before the view blocks, so noteText is updated whenever idle or
        // flagThree could have changed its enabled state.
        if (noteEnabledFlags != 0L) {
            this.noteText.setEnabled(noteEnabled);
        }
    }
}
