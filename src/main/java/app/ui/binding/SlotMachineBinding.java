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

/**
 * Base for generated subclasses. Many arguments share a type, so swapping two of them still
 * compiles but binds the wrong view.
 */
public abstract class SlotMachineBinding extends ViewDataBinding {
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView iconLeft;
    public final AppCompatImageView iconRight;
    /**
     * These bindable variables are not final. They stay at their Java defaults (null, 0 or false)
     * until a setter assigns them.
     */
    public LoginInfo loginInfo;
    public SlotsTimesModel mModel;
    public int mMoney;
    public SlotsMilesModel milesModel;
    public NodelInfo nodelInfo;
    public boolean pause;
    public boolean spinning;
    public long countdownTime;
    public final View topView;
    public final View middleView;
    public final View bottomView;
    public final ProgressBar progressBar;
    public final AppCompatTextView tvCongrats;
    public final AppCompatTextView tvMoney;
    public final AppCompatTextView tvShare;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvTips;
    public final AppCompatTextView tvWheelPrize;
    public final AppCompatTextView tvYourCredits;
    public final AppCompatTextView tvYour1stSpin;
    public final AppCompatTextView tvMiles;
    public final AppCompatTextView tvTimes;
    public final AppCompatTextView tvNodeValue;
    public final AppCompatTextView tvUserInfo;

    /**
     * The argument order must follow the generated subclass. Only the views exposed as fields are
     * kept; the rest are accepted and not stored.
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
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.topView = topView;
        this.middleView = middleView;
        this.progressBar = progressBar;
        this.tvTips = tvTips;
        this.tvWheelPrize = tvWheelPrize;
        this.tvTime = tvTime;
        this.tvMoney = tvMoney;
        this.tvYourCredits = tvYourCredits;
        this.tvShare = tvShare;
        this.tvYour1stSpin = tvYour1stSpin;
        this.tvCongrats = tvCongrats;
        this.tvMiles = tvMiles;
        this.tvTimes = tvTimes;
        this.tvNodeValue = tvNodeValue;
        this.tvUserInfo = tvUserInfo;
        this.bottomView = bottomView;
    }
}
