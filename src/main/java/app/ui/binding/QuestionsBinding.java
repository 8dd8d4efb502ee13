/*
 * An abstract data-binding base for a questions screen. It declares the bindable variables as
 * mutable fields and holds final references to views. Its constructor hands the component, root
 * and local field count to ViewDataBinding, then stores 21 of its 31 view arguments; the other ten
 * are accepted but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.QuestionRewardModel;

import java.util.ArrayList;

public abstract class QuestionsBinding extends ViewDataBinding {
    /**
     * Bindable variables are not final. questionRewards, nodelInfo and message stay null, and the ints
     * and booleans stay 0 or false, until a setter assigns them.
     */
    public ArrayList<QuestionRewardModel> questionRewards;
    public boolean flagOne;
    public boolean flagTwo;
    public int selectedIndex;
    public int state;
    public NodelInfo nodelInfo;
    public String message;
    public boolean flagThree;
    /**
     * Each final view reference is assigned once from a constructor argument of the same name.
     */
    public final ConstraintLayout questionLayout;
    public final AppCompatImageView topIcon;
    public final AppCompatImageView centerIcon;
    public final ConstraintLayout optionLayoutA;
    public final AppCompatImageView bottomIcon;
    public final AppCompatImageView numberImageView;
    public final ConstraintLayout optionLayoutB;
    public final AppCompatImageView optionIconA;
    public final AppCompatImageView optionIconB;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView rewardIcon;
    public final AppCompatTextView titleMessage;
    public final AppCompatTextView titleExistsText;
    public final AppCompatTextView numberExistsText;
    public final AppCompatTextView optionTextA;
    public final AppCompatTextView optionTextB;
    public final AppCompatTextView rewardText;
    public final AppCompatTextView progressText;
    public final ConstraintLayout resultLayout;
    public final AppCompatTextView resultTitle;
    public final AppCompatTextView resultMessage;

    /**
     * Arguments are matched only by position, so a caller that swaps two views of the same type
     * still compiles but binds the wrong view.
     */
    public QuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout,
            ConstraintLayout questionLayout, AppCompatImageView backgroundImage, AppCompatImageView topIcon,
            AppCompatImageView centerIcon, ConstraintLayout optionLayoutA, AppCompatImageView dividerImage,
            AppCompatImageView bottomIcon, AppCompatImageView numberImageView, ConstraintLayout optionLayoutB,
            AppCompatImageView arrowImage, AppCompatImageView optionIconA, AppCompatImageView optionIconB,
            AppCompatImageView closeIcon, AppCompatImageView rewardIcon, Space space,
            AppCompatTextView titleMessage, ConstraintLayout titleLayout, AppCompatTextView titleExistsText,
            ConstraintLayout existsLayout, AppCompatTextView numberExistsText, ConstraintLayout numberLayout,
            AppCompatTextView optionTextA, AppCompatTextView hintText, AppCompatTextView optionTextB,
            AppCompatTextView rewardText, AppCompatTextView progressText, ConstraintLayout resultLayout,
            AppCompatTextView resultTitle, AppCompatTextView resultMessage, ConstraintLayout bottomLayout) {
        // ViewDataBinding has to be built first, since Java requires the super call before any
        // field assignment.
        super(_bindingComponent, _root, _localFieldCount);
        this.questionLayout = questionLayout;
        this.topIcon = topIcon;
        this.centerIcon = centerIcon;
        this.optionLayoutA = optionLayoutA;
        this.bottomIcon = bottomIcon;
        this.numberImageView = numberImageView;
        this.optionLayoutB = optionLayoutB;
        this.optionIconA = optionIconA;
        this.optionIconB = optionIconB;
        this.closeIcon = closeIcon;
        this.rewardIcon = rewardIcon;
        this.titleMessage = titleMessage;
        this.titleExistsText = titleExistsText;
        this.numberExistsText = numberExistsText;
        this.optionTextA = optionTextA;
        this.optionTextB = optionTextB;
        this.rewardText = rewardText;
        this.progressText = progressText;
        // resultLayout, resultTitle and resultMessage are the last stored views; bottomLayout, the
        // final argument, is not kept.
        this.resultLayout = resultLayout;
        this.resultTitle = resultTitle;
        this.resultMessage = resultMessage;
    }
}
