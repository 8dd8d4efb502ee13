/*
 * Declares the abstract data-binding holder for a login form with three EditText inputs, a clear
 * button and a bottom bar, plus LoginInfo and ToolbarModel bindable values whose setters a
 * subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;

import com.symero.spi.model.LoginInfo;

public abstract class LoginFormBinding extends ViewDataBinding {

    /* bindable field */
    public LoginInfo loginInfo;
    /* bindable field */
    public ToolbarModel configModel;

    public final EditText phoneInput;
    public final EditText passwordInput;
    public final EditText codeInput;
    public final AppCompatImageView clearButton;
    public final RewardItemBinding bottomBar;

    /**
     * bottomBar arrives as a complete RewardItemBinding, so its own views are reached through that
     * object rather than through fields here.
     */
    public LoginFormBinding(Object bindingComponent, View root, int localFieldCount,
            EditText phoneInput,
            EditText passwordInput,
            EditText codeInput,
            AppCompatImageView clearButton,
            LinearLayout layoutOne,
            LinearLayout layoutTwo,
            LinearLayout layoutThree,
            RewardItemBinding bottomBar,
            CardView cardView,
            AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.clearButton = clearButton;
        this.bottomBar = bottomBar;
    }

    public abstract void setLoginInfo(final LoginInfo value);

    /**
     * Pairs by type with configModel; the setter name does not repeat the field name.
     */
    public abstract void setConfig(final ToolbarModel value);
}
