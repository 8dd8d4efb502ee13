/*
 * Binds the draw-card dialog layout from six values: selected, title, reward count, node info,
 * question list and position. Each setter stores its value, sets one dirty bit under the object
 * lock, notifies the property and requests a rebind. executeBindings then snapshots and clears
 * those bits, derives texts, colors, drawables, visibilities and enabled states, and writes only
 * the views whose inputs changed. Position drives a three-step flow, reward count highlights one
 * of three card titles, and the question list fills the three cards. invalidateAll sets bit 0x40,
 * which every mask includes, so it forces a full pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.QuestionRewardModel;

import java.util.ArrayList;

import games.money.free.rewards.lucky.dice.R;

public class DialogDrawCardBinding extends QuestionRewardBinding {

    /**
     * There are no included layouts, so mapBindings resolves only views in this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers the ids of views that carry no binding expression, placing them in slots 16 to 30
     * of the bindings array; the lower slots come from views tagged by the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout root;
    public final AppCompatImageView stepAction;
    public final AppCompatTextView stepTwoExtraView;
    public final AppCompatTextView tvCardTitle1;
    public final AppCompatImageView ivCard1;
    public final AppCompatTextView tvCardTitle2;
    public final AppCompatImageView ivCard2;
    public final AppCompatTextView tvCardTitle3;
    public final AppCompatImageView ivCard3;
    public final AppCompatTextView stepOneAction;
    public final AppCompatTextView tvLabel;
    public final AppCompatTextView stepOneConfirm;
    public final ConstraintLayout stepZeroView;
    public final AppCompatTextView stepTwoView;
    public final AppCompatImageView ivIcon;
    public final AppCompatTextView tvCongrats;
    /**
     * Pending-change bits: 0x1 selected, 0x2 title, 0x4 reward count, 0x8 node info, 0x10
     * questions, 0x20 position, 0x40 full invalidation. Every read and write is guarded by this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.view_primary, 16);
        sViewsWithIds.put(R.id.tv_congrats, 17);
        sViewsWithIds.put(R.id.light_placeholder, 18);
        sViewsWithIds.put(R.id.tv_card_1, 19);
        sViewsWithIds.put(R.id.iv_card_1_cover, 20);
        sViewsWithIds.put(R.id.iv_card_1_cover_pack, 21);
        sViewsWithIds.put(R.id.tv_card_2, 22);
        sViewsWithIds.put(R.id.iv_card_2_cover, 23);
        sViewsWithIds.put(R.id.iv_card_2_cover_pack, 24);
        sViewsWithIds.put(R.id.tv_card_3, 25);
        sViewsWithIds.put(R.id.iv_card_3_cover, 26);
        sViewsWithIds.put(R.id.iv_card_3_cover_pack, 27);
        sViewsWithIds.put(R.id.container_desc, 28);
        sViewsWithIds.put(R.id.tv_ok_value, 29);
        sViewsWithIds.put(R.id.bannerContainer, 30);
    }

    public DialogDrawCardBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots cover indices 0 to 30, and 30 is the highest index registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    public DialogDrawCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass by array index, and the typed fields below read the same
        // array, so any index change must be made in both places.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[30]
                , (ConstraintLayout) bindings[28]
                , (ConstraintLayout) bindings[20]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[23]
                , (AppCompatImageView) bindings[24]
                , (AppCompatImageView) bindings[6]
                , (ConstraintLayout) bindings[26]
                , (AppCompatImageView) bindings[27]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[1]
                , (Space) bindings[18]
                , (AppCompatTextView) bindings[10]
                , (ConstraintLayout) bindings[19]
                , (AppCompatTextView) bindings[3]
                , (ConstraintLayout) bindings[22]
                , (AppCompatTextView) bindings[5]
                , (ConstraintLayout) bindings[25]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[14]
                , (ConstraintLayout) bindings[13]
                , (AppCompatTextView) bindings[29]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[9]
                , (ConstraintLayout) bindings[16]
        );
        this.stepAction = (AppCompatImageView) bindings[1];
        this.stepTwoExtraView = (AppCompatTextView) bindings[2];
        this.tvCardTitle1 = (AppCompatTextView) bindings[3];
        this.ivCard1 = (AppCompatImageView) bindings[4];
        this.tvCardTitle2 = (AppCompatTextView) bindings[5];
        this.ivCard2 = (AppCompatImageView) bindings[6];
        this.tvCardTitle3 = (AppCompatTextView) bindings[7];
        this.ivCard3 = (AppCompatImageView) bindings[8];
        this.stepOneAction = (AppCompatTextView) bindings[10];
        this.tvLabel = (AppCompatTextView) bindings[11];
        this.stepOneConfirm = (AppCompatTextView) bindings[12];
        this.stepZeroView = (ConstraintLayout) bindings[13];
        this.stepTwoView = (AppCompatTextView) bindings[14];
        this.ivIcon = (AppCompatImageView) bindings[15];
        this.tvCongrats = (AppCompatTextView) bindings[9];
        // All bits are set so nothing looks clean before the first bind; invalidateAll below then
        // narrows the value to 0x40.
        this.dirtyFlags = -1L;
        // Clears the layout tags that data binding used to find these views, so those tag slots
        // are free afterwards.
        this.ivCard1.setTag(null);
        this.ivCard2.setTag(null);
        this.ivCard3.setTag(null);
        this.stepAction.setTag(null);
        this.ivIcon.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvLabel.setTag(null);
        this.tvCardTitle1.setTag(null);
        this.tvCardTitle2.setTag(null);
        this.tvCardTitle3.setTag(null);
        this.stepTwoView.setTag(null);
        this.stepTwoExtraView.setTag(null);
        this.stepOneConfirm.setTag(null);
        this.stepOneAction.setTag(null);
        this.tvCongrats.setTag(null);
        this.stepZeroView.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // Schedules the first full bind; the views show no bound data until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void setQuestions(ArrayList<QuestionRewardModel> v) {
        // Bit 0x10 makes the next pass refresh all three card titles and card backgrounds.
        this.questions = v;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean v) {
        // The value is stored before bit 0x1 is raised, so a pass that sees the bit reads the new
        // value. The bit feeds both the stepOneConfirm enabled state and the position-one recheck.
        this.selected = v;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setNodeInfo(NodelInfo v) {
        // Bit 0x8 refreshes the congratulations text, its color, top drawable and visibility, and
        // the icon alpha.
        this.nodeInfo = v;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setTitle(String v) {
        // Bit 0x2 affects only tvLabel's text.
        this.title = v;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setRewardCount(int v) {
        // Bit 0x4 recolors the three card titles.
        this.rewardCount = v;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setPosition(int v) {
        // Bit 0x20 recomputes the step visibilities and enabled states, and also stepOneConfirm,
        // which depends on selected as well.
        this.position = v;
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long k;
        // Reading and clearing the flags happens in one locked step, so a setter that runs during
        // this pass raises its bit again for the next pass instead of losing it.
        synchronized (this) {
            k = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bound values are read once into locals, so every later step of this pass uses the same
        // values.
        boolean r = this.selected;
        String s = this.title;
        int rc = this.rewardCount;
        NodelInfo info = this.nodeInfo;
        ArrayList<QuestionRewardModel> q = this.questions;
        int pos = this.position;

        String q3Title = null;
        String q1Title = null;
        int text3Color = 0;
        int text1Color = 0;

        Drawable q3Icon = null;

        String q2Title = null;
        int text2Color = 0;

        Drawable q2Icon = null;

        int viCongrats = 0;
        float iv1CoverPackAlpha = 0;
        int tvCongratsColor = 0;
        Drawable ivCongrats = null;
        String tvCok = null;

        Drawable q1Icon = null;

        QuestionRewardModel q3 = null;
        int c2 = 0;
        QuestionRewardModel q2 = null;
        QuestionRewardModel q1 = null;

        int count0 = 0;
        int count2 = 0;
        int count1 = 0;

        boolean position0 = false;
        boolean position1 = false;
        boolean value3 = true;
        boolean count3 = false;


        // When selected or position changed, this records in k which branch of selected applies.
        // The 0x400000 bit (selected true) is read by the position-one recheck further down.
        if ((k & 0x61) != 0) {
            if ((k & 0x61) != 0) {
                if (r) {
                    k |= 0x400000;
                } else {
                    k |= 0x200000;
                }
            }
        }
        // When the count is 0, 1 or 2, exactly one of the three titles gets color_f5a623 and the
        // others get color_999999_100. For example, rc = 1 colors card 2 with color_f5a623 and
        // cards 1 and 3 with the other color. Any other count, such as 3, gives all three
        // color_999999_100.
        if ((k & 0x44) != 0) {
            boolean z1 = rc == 0;
            boolean z2 = rc == 1;
            boolean z3 = rc == 2;
            if ((k & 0x44) != 0) {
                if (z1) {
                    k |= 0x40000;
                } else {
                    k |= 0x20000;
                }
            }
            if ((k & 0x44) != 0) {
                if (z2) {
                    k |= 0x100;
                } else {
                    k |= 0x80;
                }
            }
            if ((k & 0x44) != 0) {
                if (z3) {
                    k |= 0x1000_0000;
                } else {
                    k |= 0x800_0000;
                }
            }
            text1Color = z1 ? ViewDataBinding.getColorFromResource(tvCardTitle1, R.color.color_f5a623) : ViewDataBinding.getColorFromResource(tvCardTitle1, R.color.color_999999_100);
            text2Color = z2 ? ViewDataBinding.getColorFromResource(tvCardTitle2, R.color.color_f5a623) : ViewDataBinding.getColorFromResource(tvCardTitle2, R.color.color_999999_100);
            text3Color = z3 ? ViewDataBinding.getColorFromResource(tvCardTitle3, R.color.color_f5a623) : ViewDataBinding.getColorFromResource(tvCardTitle3, R.color.color_999999_100);
        }
        // A null node info hides tvCongrats (GONE, 8) and sets the icon alpha to 0. Otherwise
        // tvCongrats shows the info's text, color and drawable, and the icon is drawn at 0.6
        // alpha.
        if ((k & 0x48) != 0) {
            if (info != null) {
                tvCok = info.getValueString();
                tvCongratsColor = info.getCongratsTextColor();
                ivCongrats = info.getCongratsDrawable();
            }
            boolean value = info == null;
            if ((k & 0x48) != 0) {
                if (value) {
                    k |= 0x100_0000 | 0x400_0000;
                } else {
                    k |= 0x80_0000 | 0x200_0000;
                }
            }
            viCongrats = value ? 8 : 0;
            iv1CoverPackAlpha = value ? 0.0f : 0.6f;
        }

        // A non-null list must hold at least three entries, because ArrayList.get throws
        // IndexOutOfBoundsException for a missing index. A null list or a null entry leaves that
        // card's title and background null.
        if ((k & 0x50) != 0) {
            if (q != null) {
                q2 = q.get(1);
                q3 = q.get(2);
                q1 = q.get(0);
            }
            if (q2 != null) {
                q2Title = q2.getTitle();
                q2Icon = q2.getDrawable();
            }
            if (q3 != null) {
                q3Icon = q3.getDrawable();
                q3Title = q3.getTitle();
            }
            if (q1 != null) {
                q1Title = q1.getTitle();
                q1Icon = q1.getDrawable();
            }
        }
        // Position selects the step. Position 0 shows stepZeroView; 1 shows tvLabel,
        // stepOneConfirm and stepOneAction; 2 shows stepTwoView and stepTwoExtraView. The step-one
        // buttons are hidden as INVISIBLE (4), which keeps their space, while the other views are
        // hidden as GONE (8). Example: pos = 1 gives count1 = 0, count0 = 0, count2 = 8 and c2 =
        // 8.
        if ((k & 0x60) != 0) {
            boolean position2 = pos == 2;
            position0 = pos == 0;
            position1 = pos == 1;
            if ((k & 0x60) != 0) {
                if (position2) {
                    k |= 0x10_0000;
                } else {
                    k |= 0x8_0000;
                }
            }
            if ((k & 0x60) != 0) {
                if (position0) {
                    k |= 0x1000 | 0x1_0000;
                } else {
                    k |= 0x800 | 0x8000;
                }
            }
            if ((k & 0x60) != 0) {
                if (position1) {
                    k |= 0x400 | 0x4000;
                } else {
                    k |= 0x200 | 0x2000;
                }
            }


            c2 = position2 ? 0 : 8;
            count2 = position0 ? 0 : 8;
            count1 = position1 ? 0 : 8;
            count0 = position1 ? 0 : 4;
        }
        // position == 1 is needed again when selected is true or the position is not 0
        if ((k & 0x40_8000) != 0) {
            // Example: if only selected changed to true, k is 0x1, so the position block was
            // skipped. The selected branch above added 0x400000, so position1 is computed here,
            // and stepOneConfirm reflects the current position.
            position1 = pos == 1;
            if ((k & 0x60) != 0) {
                if (position1) {
                    k |= 0x400 | 0x4000;
                } else {
                    k |= 0x200 | 0x2000;
                }
            }
        }
        // stepAction ends up enabled for position 0 or 1 and disabled for any other value, such as
        // 2. The else branch applies only when the position block did not run, and in that case
        // stepAction is not written.
        if ((k & 0x60) != 0) {
            if (!position0) {
                value3 = position1;
            }
        } else {
            value3 = false;
        }
        // stepOneConfirm is enabled only when selected is true and the position is 1.
        if ((k & 0x61) != 0) {
            count3 = r && position1;
        }
        // View writes use the same masks as the computations above, so each view is touched only
        // when one of its inputs' bits is set.
        if ((k & 0x50) != 0) {
            ViewBindingAdapter.setBackground(ivCard1, q1Icon);
            ViewBindingAdapter.setBackground(ivCard2, q2Icon);
            ViewBindingAdapter.setBackground(ivCard3, q3Icon);


            TextViewBindingAdapter.setText(tvCardTitle1, q1Title);
            TextViewBindingAdapter.setText(tvCardTitle2, q2Title);
            TextViewBindingAdapter.setText(tvCardTitle3, q3Title);
        }
        if ((k & 0x60) != 0) {
            stepAction.setEnabled(value3);
            tvLabel.setVisibility(count1);
            stepTwoView.setVisibility(c2);
            stepTwoExtraView.setVisibility(c2);
            stepOneConfirm.setVisibility(count0);
            stepOneAction.setEnabled(position1);
            stepOneAction.setVisibility(count0);
            stepZeroView.setVisibility(count2);
        }
        if ((k & 0x48) != 0) {
            // View.setAlpha exists only from API 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                this.ivIcon.setAlpha(iv1CoverPackAlpha);
            }
            TextViewBindingAdapter.setDrawableTop(tvCongrats, ivCongrats);
            tvCongrats.setTextColor(tvCongratsColor);
            TextViewBindingAdapter.setText(tvCongrats, tvCok);
            tvCongrats.setVisibility(viCongrats);
        }
        if ((k & 0x42) != 0) {
            TextViewBindingAdapter.setText(tvLabel, s);
        }
        if ((k & 0x44) != 0) {
            this.tvCardTitle1.setTextColor(text1Color);
            this.tvCardTitle2.setTextColor(text2Color);
            this.tvCardTitle3.setTextColor(text3Color);
        }
        if ((k & 0x61) != 0) {
            this.stepOneConfirm.setEnabled(count3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40;
        }
        requestRebind();
    }
}
