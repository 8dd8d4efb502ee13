/*
 * Abstract data-binding base for a game detail screen. The constructor receives the layout's views
 * plus two nested bindings and keeps a subset as public fields, some under names that differ from
 * their parameters. loginInfo and pendingFlags are plain public state, and concrete subclasses
 * must supply setLoginInfo and setFlags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.ui.widget.PropSlotsView;

public abstract class GameDetailBinding extends ViewDataBinding {
    public final AppCompatImageView btnTokens;
    public final AppCompatTextView tvToken;
    public final AppCompatTextView tvCash;
    public final View btnTokenSpin;
    public final Guideline guidelineTop;
    public long pendingFlags;
    public final PropSlotsPickerBinding pickerBinding;
    public final PropSlotsView viewPropSlots;
    public final View btnVideoSpin;
    public final AppCompatTextView curPrizeText;
    public final AppCompatTextView subtitleText;
    public final AnimViewBinding timingBinding;
    public final AppCompatTextView titleText;
    public LoginInfo loginInfo;

    /**
     * index goes to ViewDataBinding as its local field count. Parameters map to fields as follows:
     * spacerView to btnVideoSpin, dividerView to btnTokenSpin, closeIcon to btnTokens, descText to
     * tvCash, countdownText to tvToken and statusText to curPrizeText. The other views are
     * accepted but not stored.
     */
    public GameDetailBinding(Object _bindingComponent, View _root,
                                int index, AppCompatTextView labelText, View spacerView,
                                View dividerView, Guideline guideline,
                                AppCompatImageView navIcon, AppCompatImageView searchIcon,
                                AppCompatImageView closeIcon,
                                AppCompatImageView settingsIcon,
                                PropSlotsPickerBinding pickerBinding,
                                Space viewTop, Space viewBottom,
                                AppCompatTextView titleText, AppCompatTextView subtitleText,
                                AppCompatTextView descText, AppCompatTextView hintText,
                                AppCompatTextView langText, AppCompatTextView countdownText,
                                AppCompatTextView statusText,
                                AnimViewBinding timingBinding,
                                PropSlotsView propSlotsView) {
        super(_bindingComponent, _root, index);
        this.btnVideoSpin = spacerView;
        this.btnTokenSpin = dividerView;
        this.guidelineTop = guideline;
        this.btnTokens = closeIcon;
        this.pickerBinding = pickerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvCash = descText;
        this.tvToken = countdownText;
        this.curPrizeText = statusText;
        this.timingBinding = timingBinding;
        this.viewPropSlots = propSlotsView;
    }

    /**
     * Abstract setters that a concrete subclass implements; nothing in this base class reads
     * loginInfo or pendingFlags.
     */
    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setFlags(long flags);

}
