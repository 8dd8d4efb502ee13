package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;

/**
 * Base for profile bindings. It holds two bound variables, loginInfo and nodelInfo, and subclasses
 * implement their setters.
 */
public abstract class ProfileBinding extends ViewDataBinding {

    public final AppCompatImageView avatarImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView scoreText;
    public final AppCompatTextView levelText;
    public final AppCompatTextView rankText;
    public LoginInfo loginInfo;
    public final Guideline guideline;
    public final AppCompatImageView editIcon;
    public final AppCompatTextView coinsText;
    public final AppCompatTextView logoutText;
    public NodelInfo nodelInfo;

    /**
     * Every view argument except spaceView is stored in the field of the matching name; spaceView
     * is not kept.
     */
    public ProfileBinding(Object component, View rootView, int localFieldCount,
                          AppCompatImageView avatarImageView,
                          AppCompatTextView nameTextView,
                          AppCompatTextView scoreTextView,
                          AppCompatTextView levelTextView,
                          AppCompatTextView rankTextView,
                          AppCompatTextView coinsTextView,
                          Guideline guideline,
                          AppCompatImageView editIcon,
                          Space spaceView,
                          AppCompatTextView logoutText) {
        super(component, rootView, localFieldCount);
        this.avatarImage = avatarImageView;
        this.nameText = nameTextView;
        this.scoreText = scoreTextView;
        this.levelText = levelTextView;
        this.rankText = rankTextView;
        this.coinsText = coinsTextView;
        this.editIcon = editIcon;
        this.guideline = guideline;
        this.logoutText = logoutText;
    }

    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setNodelInfo(NodelInfo nodelInfo);
}
