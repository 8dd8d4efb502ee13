/*
 * Abstract data binding base for a settings-style layout. It holds the layout's containers, icons
 * and text views, six included TokenItemBinding rows, and five variables: two audio toggles, a
 * notify toggle, a list of ExtraModel and a LoginInfo. Values arrive through the five abstract
 * setters that a concrete binding implements. getLoginInfo is the one accessor and returns
 * whatever mLoginInfo holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.ExtraModel;
import com.symero.spi.model.LoginInfo;

import java.util.List;

/**
 * Data binding base class for a layout bound to extra models and login info.
 */
public abstract class ExtraInfoBinding extends ViewDataBinding {

    public final LinearLayout containerTitle;

    public final LinearLayout containerSettings;

    public final LinearLayout containerAudio;

    public final Guideline guidelineCenter;

    public final AppCompatImageView ivMusic;

    public final AppCompatImageView ivSound;

    /**
     * The rows are bindings of included layouts, not plain views. Their own child views and
     * variables are reached through these objects.
     */
    public final TokenItemBinding musicRow;

    public final TokenItemBinding soundRow;

    public final TokenItemBinding ratingRow;

    public final TokenItemBinding privacyRow;

    public final TokenItemBinding serviceRow;

    public final TokenItemBinding logoutRow;

    public final androidx.appcompat.widget.AppCompatTextView tvRating;

    public final androidx.appcompat.widget.AppCompatTextView tvPrivacy;

    public final androidx.appcompat.widget.AppCompatTextView tvService;

    public final androidx.appcompat.widget.AppCompatTextView tvLogout;

    public final AppCompatImageView ivClose;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView tvSettings;

    /**
     * The variable fields are public and non-final, so a concrete binding's setters can store into
     * them and its binding pass can read them. The booleans start false, and the list and the
     * login info start null.
     */
    public boolean mMusicOn;

    public boolean mSoundOn;

    public List<ExtraModel> mExtraModels;

    public LoginInfo mLoginInfo;

    public boolean notifyEnabled;

    /**
     * The super call registers the root and the count of observable local fields first. Each view
     * field is then assigned from the argument of the same name, with every view already located
     * by the concrete binding.
     */
    public ExtraInfoBinding(Object dataBindingComponent,
                            View root,
                            int localFieldCount,
                            LinearLayout containerTitle,
                            LinearLayout containerSettings,
                            LinearLayout containerAudio,
                            Guideline guidelineCenter,
                            AppCompatImageView ivMusic,
                            AppCompatImageView ivEmail,
                            AppCompatImageView ivGift,
                            AppCompatImageView ivSound,
                            AppCompatImageView ivStar,
                            TokenItemBinding musicRow,
                            TokenItemBinding soundRow,
                            TokenItemBinding ratingRow,
                            TokenItemBinding privacyRow,
                            TokenItemBinding serviceRow,
                            TokenItemBinding logoutRow,
                            AppCompatTextView headerText,
                            AppCompatTextView subHeaderText,
                            AppCompatTextView tvRating,
                            AppCompatTextView tvPrivacy,
                            AppCompatTextView tvService,
                            AppCompatTextView tvLogout,
                            AppCompatTextView footerText,
                            AppCompatImageView ivClose,
                            MaterialCardView cardInvite,
                            ConstraintLayout rootLayout,
                            AppCompatTextView tvSettings) {
        super(dataBindingComponent, root, localFieldCount);
        this.containerTitle = containerTitle;
        this.containerSettings = containerSettings;
        this.containerAudio = containerAudio;
        this.guidelineCenter = guidelineCenter;
        this.ivMusic = ivMusic;
        this.ivSound = ivSound;
        this.musicRow = musicRow;
        this.soundRow = soundRow;
        this.ratingRow = ratingRow;
        this.privacyRow = privacyRow;
        this.serviceRow = serviceRow;
        this.logoutRow = logoutRow;
        this.tvRating = tvRating;
        this.tvPrivacy = tvPrivacy;
        this.tvService = tvService;
        this.tvLogout = tvLogout;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.tvSettings = tvSettings;
    }

    /**
     * The five setters have no body here, so the concrete binding decides how each variable
     * reaches the views.
     */
    public abstract void setMusicOn(boolean musicOn);

    public abstract void setExtraModels(List<ExtraModel> extraModels);

    public abstract void setLoginInfo(LoginInfo loginInfo);

    /**
     * Returns null until a value has been stored, because nothing in this class assigns
     * mLoginInfo.
     */
    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public abstract void setNotifyEnabled(boolean notifyEnabled);

    public abstract void setSoundOn(boolean soundOn);
}
