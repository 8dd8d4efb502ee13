/*
 * Abstract binding for the dice game screen. It holds the guideline, the avatar, the balance and
 * shop text views, two included bindings, and the views for the flying amounts, dice and piece,
 * all as final fields set once in the constructor. Three abstract setters accept the login info,
 * the current level and a list of booleans. A concrete subclass decides how those values reach the
 * three mutable fields and the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.casino.dice.DiceAnimImageView;

import com.symero.spi.model.DiceCurrentLevelModel;
import com.symero.spi.model.LoginInfo;

import java.util.List;

public abstract class FragmentCasinoDiceBinding extends ViewDataBinding {

    public final Guideline sGuideline;
    public final AppCompatImageView avatarView;
    public final AppCompatTextView tvToken;
    public final AppCompatTextView tvCash;
    public final AppCompatTextView tvShop;
    public final AppCompatTextView footerView;
    /**
     * Bindings of included layouts; their own views are reached through these objects rather than
     * through fields of this class.
     */
    public final AnimViewBinding viewAnim;
    public final ViewCheckerboardBinding viewCheckerboard;
    /**
     * The amounts that fly to the balances, the rolling dice, and the piece with its start anchor.
     */
    public final AppCompatTextView tvAppendCash;
    public final AppCompatTextView tvAppendToken;
    public final DiceAnimImageView diceImage;
    public final AppCompatImageView looserPlayerImage;
    public final View looserPlayerStartViewAnchor;

    /**
     * Plain fields: assigning them directly schedules no rebind.
     */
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
                                     ViewCheckerboardBinding footerBinding,
                                     AppCompatTextView tvAppendCash,
                                     AppCompatTextView tvAppendToken,
                                     DiceAnimImageView diceImage,
                                     AppCompatImageView looserPlayerImage,
                                     View looserPlayerStartViewAnchor) {
        super(bindingComponent, root, localFieldCount);
        // Arguments are stored by position: labelView becomes tvToken, valueView tvCash,
        // buttonView tvShop, headerBinding viewAnim and footerBinding viewCheckerboard, so callers
        // must pass them in this order whatever the parameter names suggest.
        this.sGuideline = guidelineThree;
        this.avatarView = avatarView;
        this.tvToken = labelView;
        this.tvCash = valueView;
        this.tvShop = buttonView;
        this.footerView = footerView;
        this.viewAnim = headerBinding;
        this.viewCheckerboard = footerBinding;
        this.tvAppendCash = tvAppendCash;
        this.tvAppendToken = tvAppendToken;
        this.diceImage = diceImage;
        this.looserPlayerImage = looserPlayerImage;
        this.looserPlayerStartViewAnchor = looserPlayerStartViewAnchor;
    }

    public abstract void setLoginInfo(LoginInfo loginInfo);

    public abstract void setLevelModel(DiceCurrentLevelModel currentLevel);

    /**
     * Abstract like the two setters above, so every concrete subclass must implement all three.
     */
    public abstract void setSmashedList(List<Boolean> stateList);

}
