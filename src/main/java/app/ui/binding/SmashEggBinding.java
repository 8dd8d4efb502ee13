/*
 * Declares the views and state of the smash egg screen binding: the constructor stores the passed
 * views under field names that differ from most parameter names, and abstract setters take login
 * info, visibility flags, the nodel list, the current nodel and the ball states. The getters read
 * the state fields back, but several read a field whose name differs from the getter's.
 */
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

public abstract class SmashEggBinding extends ViewDataBinding {
    public final FrameLayout frameAd;
    public final ConstraintLayout rootLayout;
    public final Guideline guidelineTop;
    public final AppCompatImageView actionButton;
    public final AppCompatImageView firstEgg;
    public final AppCompatImageView secondEgg;
    public final AppCompatImageView thirdEgg;
    public final AppCompatImageView ivHammer;
    public final AppCompatImageView imageSpinOval;
    public final AppCompatTextView numberOne;
    public final AppCompatTextView numberTwo;
    public final AppCompatTextView tvToken;
    public final AppCompatTextView tvCash;
    public final AppCompatTextView firstValue;
    public final AppCompatTextView secondValue;
    public final AppCompatTextView thirdValue;
    public final AppCompatTextView hintText;
    public final AppCompatTextView currentNodelValue;
    public final AppCompatTextView currentNodelRow;
    public final AppCompatTextView bonusView;
    /**
     * Nested animation binding, passed in as nodelBinding.
     */
    public final AnimViewBinding viewAnim;

    /**
     * The state fields start as null or false until assigned, and getLoginInfo and the flag
     * getters return those defaults until then.
     */
    public LoginInfo loginInfo;
    public boolean spinning;
    public boolean shown;
    public boolean bonusActive;
    public List<NodelInfo> nodelList;
    public boolean autoPlay;
    public NodelInfo currentNodel;
    public List<Boolean> ballStates;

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
        // Mapping: topBall becomes actionButton; leftBall, centerBall and rightBall become
        // firstEgg, secondEgg and thirdEgg; bottomBall becomes ivHammer and cornerBall
        // imageSpinOval; numberThree and numberFour become tvToken and tvCash; numberFive to
        // numberSeven become the three value texts; numberEight becomes hintText, numberNine
        // currentNodelValue, numberTen currentNodelRow and numberEleven bonusView.
        this.frameAd = frame;
        this.rootLayout = rootLayout;
        this.guidelineTop = guideline;
        this.actionButton = topBall;
        this.firstEgg = leftBall;
        this.secondEgg = centerBall;
        this.thirdEgg = rightBall;
        this.ivHammer = bottomBall;
        this.imageSpinOval = cornerBall;
        this.numberOne = numberOne;
        this.numberTwo = numberTwo;
        this.tvToken = numberThree;
        this.tvCash = numberFour;
        this.firstValue = numberFive;
        this.secondValue = numberSix;
        this.thirdValue = numberSeven;
        this.hintText = numberEight;
        this.currentNodelValue = numberNine;
        this.currentNodelRow = numberTen;
        this.bonusView = numberEleven;
        this.viewAnim = nodelBinding;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setShowSpin(boolean spinning);

    public abstract void setVideoLoaded(boolean shown);

    public abstract void setShowNoThanks(boolean expanded);

    public abstract void setNodelList(List<NodelInfo> nodelList);

    public abstract void setShowEgg(boolean autoPlay);

    public abstract void setCurrentNodel(NodelInfo nodelInfo);

    public abstract void setRewardOpen(List<Boolean> ballStates);

    /** The setters store each flag in the field executeBindings reads for it. */
    public boolean getShowSpin() {
        // getShowSpin reads shown while getVideoLoaded reads spinning, so these two getters are
        // crossed against their field names; go by the getters, not the names.
        return shown;
    }

    public boolean getVideoLoaded() {
        return spinning;
    }

    public boolean getShowNoThanks() {
        // Returns bonusActive, a name that matches neither this getter nor its setter's parameter,
        // expanded.
        return bonusActive;
    }

    public boolean getShowEgg() {
        // Returns autoPlay, which matches the parameter name of setShowEgg.
        return autoPlay;
    }

    public List<Boolean> getRewardOpen() {
        // Returns the list reference itself, so changes made through it show in ballStates.
        return ballStates;
    }
}
