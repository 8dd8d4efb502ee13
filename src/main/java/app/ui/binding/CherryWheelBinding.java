/*
 * Declares the abstract data-binding holder for a layout built around a RouletteView, with a
 * progress bar, two panels, seven icon and label pairs and three value texts. The constructor
 * takes every inflated view, hands the binding component, root and local field count to
 * ViewDataBinding and keeps a subset in public final fields. Five bindable values, two flags and
 * three models, are plain public fields that nothing in this class reads or writes. How each value
 * reaches the views is left to a subclass through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.CherryMilesModel;
import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.WheelInfo;
import com.symero.ui.widget.RouletteView;

/**
 * Abstract, so only a subclass that implements all five setters can be created.
 */
public abstract class CherryWheelBinding extends ViewDataBinding {

    /* bindable field */
    public boolean spinning;
    /* bindable field */
    public CherryMilesModel cherryMiles;
    /* bindable field */
    public LoginInfo loginInfo;
    /* bindable field */
    public boolean busy;
    /* bindable field */
    public WheelInfo wheelInfo;

    public final ProgressBar progressBar;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout bottomPanel;
    public final Guideline guideline;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView iconSix;
    public final AppCompatImageView iconSeven;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelSix;
    public final AppCompatTextView labelSeven;
    public final AppCompatImageView badgeIcon;
    public final LinearLayout rewardRow;
    public final AppCompatImageView marker;
    public final AppCompatTextView caption;
    public final View divider;
    /**
     * Final like every view field, so the RouletteView instance cannot be replaced after
     * construction.
     */
    public final RouletteView roulette;
    public final AppCompatTextView valueOne;
    public final AppCompatTextView valueTwo;
    public final AppCompatTextView valueThree;

    /**
     * Arguments are positional, and ten are AppCompatImageView and eleven AppCompatTextView, so
     * swapping two of the same type still compiles but puts a view in the wrong field; the
     * caller's order must match this list exactly.
     */
    public CherryWheelBinding(Object bindingComponent, View root, int localFieldCount,
            ProgressBar progressBar,
            AppCompatImageView iconZero,
            ConstraintLayout topPanel,
            ConstraintLayout bottomPanel,
            Guideline guidelineStart,
            Guideline guideline,
            AppCompatImageView iconOne,
            AppCompatImageView iconTwo,
            AppCompatImageView iconThree,
            AppCompatImageView iconFour,
            AppCompatImageView iconFive,
            AppCompatImageView iconSix,
            AppCompatImageView iconSeven,
            Space spaceOne,
            AppCompatTextView labelOne,
            AppCompatTextView labelTwo,
            AppCompatTextView labelThree,
            AppCompatTextView labelFour,
            AppCompatTextView labelFive,
            AppCompatTextView labelSix,
            AppCompatTextView labelSeven,
            AppCompatImageView badgeIcon,
            LinearLayout rewardRow,
            AppCompatImageView marker,
            AppCompatTextView caption,
            View divider,
            RouletteView roulette,
            Space spaceTwo,
            AppCompatTextView valueOne,
            AppCompatTextView valueTwo,
            AppCompatTextView valueThree) {
        // Java requires the superclass call first; the field assignments below run only after it
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.guideline = guideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.badgeIcon = badgeIcon;
        this.rewardRow = rewardRow;
        this.marker = marker;
        this.caption = caption;
        this.divider = divider;
        this.roulette = roulette;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    /**
     * Each setter receives the value from the caller; whether and where it is stored is decided by
     * the implementing subclass.
     */
    public abstract void setCherryMiles(final CherryMilesModel value);

    public abstract void setSpinning(final boolean value);

    public abstract void setLoginInfo(final LoginInfo value);

    public abstract void setBusy(final boolean value);

    public abstract void setWheelInfo(final WheelInfo value);
}
