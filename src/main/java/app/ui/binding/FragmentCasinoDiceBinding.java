package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.DiceCurrentLevelModel;
import com.symero.spi.model.LoginInfo;

import java.util.List;

/**
 * Base binding for the dice screen. The three setters are abstract, and the fields below hold the
 * bound values.
 */
public abstract class FragmentCasinoDiceBinding extends ViewDataBinding {

    public final Guideline guidelineThree;
    public final AppCompatImageView avatarView;
    public final AppCompatTextView labelView;
    public final AppCompatTextView valueView;
    public final AppCompatTextView buttonView;
    public final AppCompatTextView footerView;
    /**
     * Bindings for nested layouts, handed in ready-made through the constructor.
     */
    public final AnimViewBinding headerBinding;
    public final ViewCheckerboardBinding footerBinding;

    public LoginInfo loginInfo;
    public DiceCurrentLevelModel currentLevel;
    public List<Boolean> stateList;

    public FragmentCasinoDiceBinding(Object bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     Guideline guidelineThree,
                                     AppCompatImageView avatarView,
                                     AppCompatTextView labelView,
                                     AppCompatTextView valueView,
                                     AppCompatTextView buttonView,
                                     AppCompatTextView footerView,
                                     AnimViewBinding headerBinding,
                                     ViewCheckerboardBinding footerBinding) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineThree = guidelineThree;
        this.avatarView = avatarView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.buttonView = buttonView;
        this.footerView = footerView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setCurrentLevel(DiceCurrentLevelModel currentLevel);

    public abstract void setStateList(List<Boolean> stateList);

}
