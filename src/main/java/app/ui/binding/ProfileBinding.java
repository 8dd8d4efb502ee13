/*
 * Declares the abstract data-binding base for a profile layout. It holds an avatar, several value
 * and label texts, icons and a guideline, plus two bindable models: a login model and an info
 * model. The constructor only stores the views it is given. Assigning the two models and pushing
 * them into the views is left to the abstract setters in a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.NodelInfo;

public abstract class ProfileBinding extends ViewDataBinding {

    public final AppCompatImageView avatarImage;
    public final AppCompatTextView congratulationsValueTv;
    public final AppCompatTextView cashLabelView;
    public final AppCompatTextView dollarValueTv;
    public final AppCompatTextView tokenLabelView;
    /**
     * Both model variables are public fields with no initial value, so they start as null.
     */
    public LoginInfo loginInfo;
    public final Guideline topGuideline;
    public final AppCompatImageView editIcon;
    public final AppCompatTextView goldValueTv;
    public final AppCompatTextView logoutText;
    public NodelInfo nodelInfo;
    public final AppCompatImageView sparkleLeft;
    public final AppCompatImageView sparkleRight;
    public final AppCompatImageView dollarIcon;
    public final AppCompatImageView goldIcon;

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
                          AppCompatTextView logoutText,
                          AppCompatImageView sparkleLeft,
                          AppCompatImageView sparkleRight,
                          AppCompatImageView dollarIcon,
                          AppCompatImageView goldIcon) {
        super(component, rootView, localFieldCount);
        this.avatarImage = avatarImageView;
        // Views are wired by position: nameTextView feeds congratulationsValueTv, scoreTextView
        // feeds cashLabelView, levelTextView feeds dollarValueTv, rankTextView feeds
        // tokenLabelView and coinsTextView feeds goldValueTv.
        this.congratulationsValueTv = nameTextView;
        this.cashLabelView = scoreTextView;
        this.dollarValueTv = levelTextView;
        this.tokenLabelView = rankTextView;
        this.goldValueTv = coinsTextView;
        this.editIcon = editIcon;
        this.topGuideline = guideline;
        this.logoutText = logoutText;
        this.sparkleLeft = sparkleLeft;
        this.sparkleRight = sparkleRight;
        this.dollarIcon = dollarIcon;
        this.goldIcon = goldIcon;
    }

    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setNodelInfo(NodelInfo nodelInfo);
}
