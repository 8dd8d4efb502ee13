/*
 * Declares the abstract data-binding holder for a dialog with a PropSlotsView, keeping eleven of
 * the views passed to the constructor in public final fields. It carries one LoginInfo and three
 * boolean bindable values. Four abstract setters are left to a subclass, while four concrete
 * getters read the m-prefixed fields directly, so a getter shows a new value only once something
 * stores it in that field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.ui.widget.GradientTextView;
import com.symero.ui.widget.PropSlotsView;

public abstract class DialogPropSlotsBinding extends ViewDataBinding {

    /* bindable field */
    public LoginInfo mLoginInfo;
    /* bindable field */
    public boolean mCountdownVisible;
    /* bindable field */
    public boolean mHintVisible;
    /* bindable field */
    public boolean mDetailsVisible;

    public final Guideline guideline;
    public final AppCompatImageView topIcon;
    public final AppCompatImageView bottomIcon;
    public final AppCompatTextView titleText;
    public final GradientTextView gradientTitle;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView countText;
    public final AppCompatTextView countdownText;
    public final PropSlotsView viewPropSlots;

    /**
     * Eight parameters are AppCompatImageView and six AppCompatTextView, so order rather than type
     * decides each field; statusText is kept as countdownText and propSlots as viewPropSlots.
     */
    public DialogPropSlotsBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guideline,
            AppCompatImageView topIcon,
            AppCompatImageView iconOne,
            AppCompatImageView iconTwo,
            AppCompatImageView iconThree,
            AppCompatImageView iconFour,
            AppCompatImageView iconFive,
            AppCompatImageView bottomIcon,
            AppCompatImageView iconSix,
            AppCompatTextView titleText,
            GradientTextView gradientTitle,
            AppCompatTextView subtitleText,
            AppCompatTextView hintText,
            AppCompatTextView valueText,
            AppCompatTextView countText,
            AppCompatTextView statusText,
            PropSlotsView propSlots) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.titleText = titleText;
        this.gradientTitle = gradientTitle;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.countText = countText;
        this.countdownText = statusText;
        this.viewPropSlots = propSlots;
    }

    public abstract void setLoginInfo(final LoginInfo value);

    public abstract void setSpinBusy(final boolean value);

    /**
     * Reads mCountdownVisible, so getter and field names do not line up.
     */
    public boolean getOnceMoreVisible() {
        return mCountdownVisible;
    }

    public abstract void setNoEnabled(final boolean value);

    public abstract void setOnceMoreVisible(final boolean value);

    /**
     * Before any value is stored this returns null and the boolean getters return false, the Java
     * field defaults.
     */
    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    /**
     * Reads mHintVisible.
     */
    public boolean getNoEnabled() {
        return mHintVisible;
    }

    /**
     * Reads mDetailsVisible.
     */
    public boolean getSpinBusy() {
        return mDetailsVisible;
    }
}
