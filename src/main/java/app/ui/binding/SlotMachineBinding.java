/*
 * An abstract data-binding base for a slot machine screen. It declares eight mutable bindable
 * variables and stores 21 final view references taken from a long constructor argument list.
 * Several fields are stored under names that differ from the parameter that fills them, so the
 * constructor's assignments are the only guide to which argument becomes which field.
 */
package app.ui.binding;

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

import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;
import com.symero.spi.model.SlotsMilesModel;
import com.symero.spi.model.SlotsTimesModel;
import com.symero.ui.widget.SlotMachineView;

public abstract class SlotMachineBinding extends ViewDataBinding {
    public final AppCompatImageView iconTop;
    public final AppCompatImageView iconMiddle;
    public final AppCompatImageView iconBottom;
    public final AppCompatImageView timesIcon;
    public final AppCompatImageView spinButton;
    /**
     * Bindable variables start at null, 0 or false until a setter assigns them.
     */
    public LoginInfo mLoginInfo;
    public SlotsTimesModel mTimesModel;
    public int mBetMultiple;
    public SlotsMilesModel mMilesModel;
    public NodelInfo mNodelInfo;
    public boolean mShowTimes;
    public boolean mSpinEnabled;
    /**
     * A long, so token counts beyond the int range fit.
     */
    public long mTokenCount;
    public final View timesBackground;
    public final View timesOverlay;
    public final View bottomView;
    public final ProgressBar progressBar;
    public final AppCompatTextView plusValueText;
    public final AppCompatTextView cashText;
    public final AppCompatTextView timesRateText;
    public final AppCompatTextView plusSpinText;
    public final AppCompatTextView adsWorthText;
    public final AppCompatTextView betText;
    public final AppCompatTextView scoreText;
    public final AppCompatTextView timesRateHintText;
    public final AppCompatTextView tokenCountText;
    public final AppCompatTextView resultText;
    public final AppCompatTextView resultHintText;
    public final AppCompatTextView tokenText;

    /**
     * Both loadingProgress and progressBar are ProgressBar arguments, but only progressBar is
     * stored; arguments are matched by position only.
     */
    public SlotMachineBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar loadingProgress,
            AppCompatImageView backgroundImage, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
            LinearLayout infoLayout, Group tipsGroup, Guideline guideline, AppCompatImageView logoImage,
            AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
            AppCompatImageView arrowImage, AppCompatImageView iconLeft, AppCompatImageView coinImage,
            AppCompatImageView timeImage, AppCompatImageView milesImage, AppCompatImageView iconRight,
            AppCompatImageView shareImage, View topView, Space space, View middleView, ProgressBar progressBar,
            AppCompatTextView tvTips, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle,
            AppCompatTextView tvDescription, AppCompatTextView tvHint, AppCompatTextView tvWheelPrize,
            AppCompatTextView tvTime, AppCompatTextView tvMoney, AppCompatTextView tvYourCredits,
            AppCompatTextView tvShare, AppCompatTextView tvYour1stSpin, AppCompatTextView tvCongrats,
            AppCompatTextView tvMiles, AppCompatTextView tvTimes, AppCompatTextView tvNodeValue,
            AppCompatTextView tvFooter, AppCompatTextView tvUserInfo, View bottomView,
            SlotMachineView slotMachineView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Field names do not follow parameter names here: icon1 through icon3 become iconTop,
        // iconMiddle and iconBottom, iconLeft becomes timesIcon and iconRight becomes spinButton.
        this.iconTop = icon1;
        this.iconMiddle = icon2;
        this.iconBottom = icon3;
        this.timesIcon = iconLeft;
        this.spinButton = iconRight;
        // topView fills timesBackground and middleView fills timesOverlay.
        this.timesBackground = topView;
        this.timesOverlay = middleView;
        this.progressBar = progressBar;
        // The text fields are renamed as well: for example, tvTips goes to adsWorthText, tvMoney
        // to cashText, tvShare to timesRateText and tvUserInfo to tokenText.
        this.adsWorthText = tvTips;
        this.betText = tvWheelPrize;
        this.plusSpinText = tvTime;
        this.cashText = tvMoney;
        this.scoreText = tvYourCredits;
        this.timesRateText = tvShare;
        this.timesRateHintText = tvYour1stSpin;
        this.plusValueText = tvCongrats;
        this.tokenCountText = tvMiles;
        this.resultText = tvTimes;
        this.resultHintText = tvNodeValue;
        this.tokenText = tvUserInfo;
        // bottomView is the only one of these assignments whose field name matches its parameter
        // name.
        this.bottomView = bottomView;
    }
}
