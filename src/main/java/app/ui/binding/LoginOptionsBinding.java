/*
 * Wraps an inflated login-options layout. bind() looks up each required child view by id in a
 * fixed order and builds the binding only if all of them are found; a view that is not found ends
 * the lookup at once with an exception naming its resource. The binding keeps the root and the two
 * login button views for callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import games.money.free.rewards.lucky.dice.R;

public final class LoginOptionsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loginFacebookBtn;

  @NonNull
  public final AppCompatTextView loginGuestBtn;

  /**
   * Receives every checked view but stores only the root and the two button views; the others are
   * looked up only to confirm they exist.
   */
  public LoginOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desTv, @NonNull AppCompatImageView ivLogoFacebook,
      @NonNull AppCompatImageView ivLogoLogin, @NonNull ConstraintLayout loginFacebookBtn,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView loginGuestBtn,
      @NonNull AppCompatTextView tvTitleFacebook, @NonNull AppCompatTextView tvTitleLogin,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.loginFacebookBtn = loginFacebookBtn;
    this.loginGuestBtn = loginGuestBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOptionsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it holds the id that
    // was not found.
    int id;
    missingId: {
      id = R.id.des_tv;
      AppCompatTextView desTv = rootView.findViewById(id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.iv_logo_facebook;
      AppCompatImageView ivLogoFacebook = rootView.findViewById(id);
      if (ivLogoFacebook == null) {
        break missingId;
      }

      id = R.id.iv_logo_login;
      AppCompatImageView ivLogoLogin = rootView.findViewById(id);
      if (ivLogoLogin == null) {
        break missingId;
      }

      id = R.id.login_facebook_btn;
      ConstraintLayout loginFacebookBtn = rootView.findViewById(id);
      if (loginFacebookBtn == null) {
        break missingId;
      }

      // main is the root itself, cast rather than looked up, so it can never be absent; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.login_guest_btn;
      AppCompatTextView loginGuestBtn = rootView.findViewById(id);
      if (loginGuestBtn == null) {
        break missingId;
      }

      id = R.id.tv_title_facebook;
      AppCompatTextView tvTitleFacebook = rootView.findViewById(id);
      if (tvTitleFacebook == null) {
        break missingId;
      }

      id = R.id.tv_title_login;
      AppCompatTextView tvTitleLogin = rootView.findViewById(id);
      if (tvTitleLogin == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new LoginOptionsBinding((ConstraintLayout) rootView, desTv, ivLogoFacebook,
          ivLogoLogin, loginFacebookBtn, main, loginGuestBtn, tvTitleFacebook, tvTitleLogin,
          tvWelcome);
    }
    // Reached only through a break; getResourceName() turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
