/*
 * Binds a LoginInfo and a countdown flag onto the home game layout. Cash and token amounts are
 * formatted through NumberFormatter into two text views, and the flag shows or hides the countdown
 * text. mapBindings fills 12 slots, which the constructor hands to CardsExpireBinding in that
 * class's parameter order. Each setter ORs its dirty bit under the object lock and requests a
 * rebind. executeBindings takes and clears the bits and touches only the views whose inputs
 * changed, while the full-rebind bit set by invalidateAll is included in both masks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;
import com.symero.ui.widget.GameRecyclerView;

import app.stats.format.NumberFormatter;
import games.money.free.rewards.lucky.dice.R;

public class FragmentHomeGameBinding extends CardsExpireBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 11 come from these ids. Slots 0 to 3 are the root layout and the three text views
   * that executeBindings() binds.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.guideline_top, 4);
    sViewsWithIds.put(R.id.iv_sandwich, 5);
    sViewsWithIds.put(R.id.countdown_container, 6);
    sViewsWithIds.put(R.id.tv_cards_expire_hint, 7);
    sViewsWithIds.put(R.id.tv_cards_expire_value, 8);
    sViewsWithIds.put(R.id.main_recycler_view, 9);
    sViewsWithIds.put(R.id.tv_append_cash, 10);
    sViewsWithIds.put(R.id.tv_append_token, 11);
  }

  public final ConstraintLayout rootLayout;

  // 0x1: countdownVisible changed, 0x2: loginInfo changed, 0x4: full rebind requested
  public long mDirtyFlags = -1L;

  public FragmentHomeGameBinding(androidx.databinding.DataBindingComponent bindings, View root) {
    // The 12 covers slots 0 to 11: the four tagged views plus the eight views found by id.
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 12, sIncludes, sViewsWithIds));
  }

  public FragmentHomeGameBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
    // localFieldCount 0 means no observable fields are tracked. Of the tagged slots, 1 is tvCash,
    // 2 is tvToken and 3 is tvCountdown.
    super(bindings, root, 0, (View) views[6], (Guideline) views[4], (AppCompatImageView) views[5],
        (GameRecyclerView) views[9], (AppCompatTextView) views[10],
        (AppCompatTextView) views[11], (AppCompatTextView) views[7],
        (AppCompatTextView) views[8], (AppCompatTextView) views[1],
        (AppCompatTextView) views[3], (AppCompatTextView) views[2]);
    this.rootLayout = (ConstraintLayout) views[0];
    this.rootLayout.setTag((Object) null);
    // Clears the binding tags that mapBindings used to find these views.
    this.tvCash.setTag((Object) null);
    this.tvCountdown.setTag((Object) null);
    this.tvToken.setTag((Object) null);
    setRootTag(root);
    // The flags start at -1 with every bit set. invalidateAll narrows them to 0x4, which both the
    // 0x5 and 0x6 masks include, so the first pass sets the text and the visibility.
    invalidateAll();
  }

  @Override
  public void setLoginInfo(LoginInfo loginInfo) {
    this.mLoginInfo = loginInfo;
    // Only the flag update is locked, because executeBindings reads and clears the flags under the
    // same lock. A bit set during a pass therefore survives to the next pass.
    synchronized (this) {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setCountdownVisible(boolean CountdownVisible) {
    this.mCountdownVisible = CountdownVisible;
    synchronized (this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean CountdownVisible = mCountdownVisible;
    LoginInfo loginInfo = mLoginInfo;

    int CountdownVisibleViewVISIBLEViewGONE = 0;
    String loginInfoTokenNumberFormatterFormatToken = null;
    String loginInfoCashNumberFormatterFormatCashNoUnit = null;
    long loginInfoToken = 0;
    long loginInfoCash = 0;

    // Mask 0x5 is the countdownVisible bit 0x1 plus the full-rebind bit 0x4. Setting only the
    // login info (0x2) skips this block.
    if ((dirtyFlags & 0x5) != 0) {

      if ((dirtyFlags & 0x5) != 0) {
        if (CountdownVisible) {
          dirtyFlags |= 0x10;
        } else {
          dirtyFlags |= 0x8;
        }
      }

      CountdownVisibleViewVISIBLEViewGONE = ((CountdownVisible) ? (View.VISIBLE) : (View.GONE));
    }
    // Mask 0x6 is the loginInfo bit 0x2 plus the full-rebind bit 0x4. With a null loginInfo, token
    // and cash stay 0 and are still formatted, so old text is replaced rather than kept.
    if ((dirtyFlags & 0x6) != 0) {

      if (loginInfo != null) {
        // read loginInfo.token
        loginInfoToken = loginInfo.getToken();
        // read loginInfo.cash
        loginInfoCash = loginInfo.getCash();
      }

      // read NumberFormatter.INSTANCE.formatToken(loginInfo.token)
      loginInfoTokenNumberFormatterFormatToken = NumberFormatter.INSTANCE.formatToken(loginInfoToken);
      // read NumberFormatter.INSTANCE.formatCashNoUnit(loginInfo.cash)
      loginInfoCashNumberFormatterFormatCashNoUnit = NumberFormatter.INSTANCE
          .formatCashNoUnit(loginInfoCash);
    }
    if ((dirtyFlags & 0x6) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCash, loginInfoCashNumberFormatterFormatCashNoUnit);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToken, loginInfoTokenNumberFormatterFormatToken);
    }
    if ((dirtyFlags & 0x5) != 0) {

      // GONE removes the countdown from the layout instead of reserving its space.
      this.tvCountdown.setVisibility(CountdownVisibleViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's own flags are checked, because it contains no child bindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns the bit rather than ORing it. The single-property bits this may drop are all
      // covered by 0x4 in both masks.
      mDirtyFlags = 0x4;
    }
    requestRebind();
  }

}
