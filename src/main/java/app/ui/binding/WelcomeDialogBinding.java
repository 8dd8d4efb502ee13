/*
 * Declares the abstract data-binding base for a welcome dialog. It keeps a banner container, a
 * title and two texts driven by a welcome model: the remaining-dice line and the lotto prompt. The
 * model is a public field assigned through the abstract setWelcomeInfo. DialogWelcomeBackBinding
 * implements that setter and fills both texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.symero.activity.gamedice.WelcomeInfo;

public abstract class WelcomeDialogBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;

    public final FrameLayout bannerContainer;

    public final AppCompatTextView diceRemainingText;

    public final AppCompatTextView lottoPromptText;

    /**
     * Starts as null; DialogWelcomeBackBinding then formats both texts with 0 and hides them.
     */
    public WelcomeInfo welcomeInfo;

    public WelcomeDialogBinding(Object component, View root, int localFieldCount,
                                FrameLayout bannerContainerResult,
                                AppCompatTextView titleText,
                                LinearLayout gamesParent,
                                AppCompatImageView ivDice,
                                AppCompatTextView diceRemainingTextView,
                                AppCompatTextView lottoPromptText,
                                AppCompatTextView playTxt3,
                                AppCompatTextView ttvText) {
        // Only four of the passed views are stored, in this parameter order, so subclasses must
        // pass them in the same order.
        super(component, root, localFieldCount);
        this.bannerContainer = bannerContainerResult;
        this.titleText = titleText;
        this.diceRemainingText = diceRemainingTextView;
        this.lottoPromptText = lottoPromptText;
    }

    public abstract void setWelcomeInfo(WelcomeInfo welcomeInfo);
}
