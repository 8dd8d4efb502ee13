/*
 * Abstract holder for the home-game view set. The constructor keeps eight of its eleven views as
 * public fields and only accepts tvAppendCash, tvAppendToken and tvCardsExpireHint. The two
 * setters are left to subclasses, which store the values in mLoginInfo and mCountdownVisible.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.ui.widget.GameRecyclerView;

public abstract class CardsExpireBinding extends ViewDataBinding {

  public final View countdownContainer;

  public final Guideline guidelineTop;

  public final AppCompatImageView ivSandwich;

  public final GameRecyclerView mainRecyclerView;

  public final AppCompatTextView tvCardsExpireValue;

  public final AppCompatTextView tvCash;

  public final AppCompatTextView tvCountdown;

  public final AppCompatTextView tvToken;

  /**
   * Null until setLoginInfo runs. In FragmentHomeGameBinding a null value makes the cash and token
   * views show the formatted zero.
   */
  public LoginInfo mLoginInfo;

  /**
   * Defaults to false. In FragmentHomeGameBinding false means the countdown text is GONE.
   */
  public boolean mCountdownVisible;

  public CardsExpireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View countdownContainer, Guideline guidelineTop, AppCompatImageView ivSandwich,
      GameRecyclerView mainRecyclerView, AppCompatTextView tvAppendCash,
      AppCompatTextView tvAppendToken, AppCompatTextView tvCardsExpireHint,
      AppCompatTextView tvCardsExpireValue, AppCompatTextView tvCash, AppCompatTextView tvCountdown,
      AppCompatTextView tvToken) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownContainer = countdownContainer;
    this.guidelineTop = guidelineTop;
    this.ivSandwich = ivSandwich;
    this.mainRecyclerView = mainRecyclerView;
    this.tvCardsExpireValue = tvCardsExpireValue;
    this.tvCash = tvCash;
    this.tvCountdown = tvCountdown;
    this.tvToken = tvToken;
  }

  /**
   * FragmentHomeGameBinding's version stores the value, sets dirty bit 0x2 and requests a rebind.
   * The countdown setter uses bit 0x1.
   */
  public abstract void setLoginInfo(LoginInfo loginInfo);

  public abstract void setCountdownVisible(boolean isVisible);

}
