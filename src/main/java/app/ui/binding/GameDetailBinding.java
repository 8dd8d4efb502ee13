package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.ui.widget.PropSlotsView;

/**
 * Base binding for the game detail layout. The concrete binding implements setLoginInfo and
 * setFlags. Only the views assigned below are reachable through this class.
 */
public abstract class GameDetailBinding extends ViewDataBinding {
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView countdownText;
    public final AppCompatTextView descText;
    public final View dividerView;
    public final Guideline guideline;
    public long pendingFlags;
    /**
     * Binding of the included picker layout; its views are reached through this object.
     */
    public final PropSlotsPickerBinding pickerBinding;
    public final PropSlotsView propSlotsView;
    public final View spacerView;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    /**
     * Binding of an included layout; its views are reached through this object.
     */
    public final AnimViewBinding timingBinding;
    public final AppCompatTextView titleText;
    public LoginInfo loginInfo;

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
        // index is passed through to ViewDataBinding as the number of observed local fields.
        super(_bindingComponent, _root, index);
        this.spacerView = spacerView;
        this.dividerView = dividerView;
        this.guideline = guideline;
        this.closeIcon = closeIcon;
        this.pickerBinding = pickerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.countdownText = countdownText;
        this.statusText = statusText;
        this.timingBinding = timingBinding;
        this.propSlotsView = propSlotsView;
    }

    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setFlags(long flags);

}
