package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;

import java.util.List;

/**
 * Abstract base for the egg layout. It holds fixed view references plus state that subclasses
 * store through the abstract setters below.
 */
public abstract class SmashEggBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final ConstraintLayout rootLayout;
    public final Guideline guideline;
    public final AppCompatImageView topBall;
    public final AppCompatImageView leftBall;
    public final AppCompatImageView centerBall;
    public final AppCompatImageView rightBall;
    public final AppCompatImageView bottomBall;
    public final AppCompatImageView cornerBall;
    public final AppCompatTextView numberOne;
    public final AppCompatTextView numberTwo;
    public final AppCompatTextView numberThree;
    public final AppCompatTextView numberFour;
    public final AppCompatTextView numberFive;
    public final AppCompatTextView numberSix;
    public final AppCompatTextView numberSeven;
    public final AppCompatTextView numberEight;
    public final AppCompatTextView numberNine;
    public final AppCompatTextView numberTen;
    public final AppCompatTextView numberEleven;
    public final AnimViewBinding nodelBinding;

    /**
     * These state fields are public and written by the subclass setters. Reading one gives the
     * last value set.
     */
    public LoginInfo loginInfo;
    public boolean spinning;
    public boolean shown;
    public boolean expanded;
    public List<NodelInfo> nodelList;
    public boolean autoPlay;
    public NodelInfo currentNodel;
    public List<Boolean> ballStates;

    /**
     * Many parameters share a type, so position alone ties a view to its field, and a swapped
     * argument still compiles. Only the views assigned below are kept.
     */
    public SmashEggBinding(
            Object bindingComponent, View root, int localFieldCount,
            FrameLayout frame, ConstraintLayout animLayer, ConstraintLayout rootLayout,
            Guideline guideline, AppCompatImageView topBall, AppCompatImageView leftBall,
            AppCompatImageView centerBall, AppCompatImageView rightBall,
            AppCompatImageView bottomBall, AppCompatImageView cornerBall, Space space,
            AppCompatTextView numberOne, AppCompatTextView numberTwo, AppCompatTextView numberThree,
            AppCompatTextView numberFour, AppCompatTextView numberFive, AppCompatTextView numberSix,
            AppCompatTextView numberSeven, AppCompatTextView extraTextOne, AppCompatTextView numberEight,
            AppCompatTextView numberNine, AppCompatTextView extraTextTwo, AppCompatTextView numberTen,
            AppCompatTextView numberEleven, AnimViewBinding nodelBinding) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.topBall = topBall;
        this.leftBall = leftBall;
        this.centerBall = centerBall;
        this.rightBall = rightBall;
        this.bottomBall = bottomBall;
        this.cornerBall = cornerBall;
        this.numberOne = numberOne;
        this.numberTwo = numberTwo;
        this.numberThree = numberThree;
        this.numberFour = numberFour;
        this.numberFive = numberFive;
        this.numberSix = numberSix;
        this.numberSeven = numberSeven;
        this.numberEight = numberEight;
        this.numberNine = numberNine;
        this.numberTen = numberTen;
        this.numberEleven = numberEleven;
        this.nodelBinding = nodelBinding;
    }

    /**
     * Returns null until setLoginInfo has stored a value.
     */
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setSpinning(boolean spinning);

    public abstract void setShown(boolean shown);

    public abstract void setExpanded(boolean expanded);

    public abstract void setNodelList(List<NodelInfo> nodelList);

    public abstract void setAutoPlay(boolean autoPlay);

    public abstract void setCurrentNodel(NodelInfo nodelInfo);

    public abstract void setBallStates(List<Boolean> ballStates);
}
