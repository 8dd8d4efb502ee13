/*
 * Binds the welcome-back dialog. A welcome model decides both the text and the visibility of two
 * views: the remaining-dice line and the lotto prompt. Setting the model marks bit 1, a full
 * invalidation marks bit 2, and executeBindings takes and clears those bits under the lock before
 * formatting both strings and applying visibility in one step. The constructor maps nine views,
 * passes them to the parent in its parameter order and then calls invalidateAll, so the first pass
 * runs even before any model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.activity.gamedice.WelcomeInfo;

import games.money.free.rewards.lucky.dice.R;

public class DialogWelcomeBackBinding extends WelcomeDialogBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Lists the non-data views and their array slots. Slots 0 to 2 (the root and the two texts
        // written below) are filled from binding tags instead.
        VIEW_IDS.put(R.id.ttv, 3);
        VIEW_IDS.put(R.id.play_txt3, 4);
        VIEW_IDS.put(R.id.iv_dice, 5);
        VIEW_IDS.put(R.id.games_parent, 6);
        VIEW_IDS.put(R.id.cbtn, 7);
        VIEW_IDS.put(R.id.bannerContainer, 8);

    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public DialogWelcomeBackBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                INCLUDES, VIEW_IDS));
    }

    public DialogWelcomeBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots 1 and 2 become diceRemainingText and lottoPromptText in the parent; these are the
        // only two views this class writes to.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[8],
                (AppCompatTextView) bindings[7],
                (LinearLayout) bindings[6],
                (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3]);

        // The -1 is replaced at once by invalidateAll, which sets bit 2.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.diceRemainingText.setTag(null);
        this.lottoPromptText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setWelcomeInfo(WelcomeInfo welcomeInfo) {
        // The field is assigned before the lock is taken. Bit 1 then marks the model as changed,
        // followed by the property-change notice and a rebind request.
        this.welcomeInfo = welcomeInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WelcomeInfo welcomeInfo = this.welcomeInfo;
        int icon = 0;
        int nickname = 0;
        String textDiceRemaining = null;
        String level = null;
        // Runs when the model changed (bit 1) or everything was invalidated (bit 2).
        if ((dirtyFlags & 3L) != 0L) {
            boolean lottoCount = false;
            long diceTimes = 0L;
            boolean diceTimesValue = false;
            int bannerContainer = 0;
            // With a null model every value keeps its default: both strings are formatted with 0
            // and both views are hidden.
            if (welcomeInfo != null) {
                lottoCount = welcomeInfo.hasLottoCount();
                diceTimes = welcomeInfo.getDiceTimes();
                diceTimesValue = welcomeInfo.hasDiceTimes();
                bannerContainer = welcomeInfo.getLottoCount();
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= lottoCount ? 32L : 16L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= diceTimesValue ? 8L : 4L;
            }

            // 0 is View.VISIBLE and 8 is View.GONE. The lotto prompt shows only when the model
            // reports a lotto count, and the dice text only when it reports dice times.
            nickname = lottoCount ? 0 : 8;
            // For example, a getDiceTimes of 5 is boxed as a long and formatted into
            // dice_remaining.
            textDiceRemaining = this.diceRemainingText.getResources().getString(R.string.dice_remaining,
                    new Object[]{diceTimes});
            icon = diceTimesValue ? 0 : 8;

            level = this.lottoPromptText.getResources().getString(R.string.play_lotto_prompt, bannerContainer);
        }

        // Text and visibility are written together, so a hidden view still receives its formatted
        // text.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.diceRemainingText, textDiceRemaining);
            this.diceRemainingText.setVisibility(icon);
            TextViewBindingAdapter.setText(this.lottoPromptText, level);
            this.lottoPromptText.setVisibility(nickname);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
