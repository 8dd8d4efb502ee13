/*
 * Declares the abstract data-binding base for a login-style layout that has a music switch and a
 * sound switch. The constructor receives fifteen views from a concrete binding and keeps eight of
 * them in final public fields. Filling the layout from a login model is left to the subclass
 * through the abstract setLoginInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;

public abstract class LoginBinding extends ViewDataBinding {

    public final ConstraintLayout containerView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView descText;
    public final Switch musicSwitch;
    public final Switch soundSwitch;
    public final AppCompatTextView footerText;

    public LoginBinding(Object component, View rootView, int localFieldCount,
                        ConstraintLayout containerView,
                        ConstraintLayout gLayout,
                        ConstraintLayout ivContainer,
                        Guideline guideline,
                        ConstraintLayout constraintLayout,
                        AppCompatImageView ivGame,
                        AppCompatImageView ivTitle,
                        AppCompatImageView iconView,
                        Switch musicSwitchView,
                        Switch soundSwitchView,
                        AppCompatTextView titleText,
                        AppCompatTextView subtitleText,
                        AppCompatTextView descText,
                        AppCompatTextView footerText,
                        AppCompatTextView tvGuHy) {
        super(component, rootView, localFieldCount);
        // Fields are filled by argument position, not by matching names: containerView takes the
        // constraintLayout argument and iconView takes ivGame. A subclass must therefore pass its
        // views in this parameter order.
        this.containerView = constraintLayout;
        this.iconView = ivGame;
        this.musicSwitch = musicSwitchView;
        this.soundSwitch = soundSwitchView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.footerText = footerText;
    }

    /**
     * Abstract; the subclass decides how the login model reaches the views.
     */
    public abstract void setLoginInfo(LoginInfo loginInfo);
}
