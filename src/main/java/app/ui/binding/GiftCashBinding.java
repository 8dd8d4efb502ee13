/*
 * Abstract binding base for a gift-cash layout. It keeps the container, icon, list and a nested
 * text binding for the hint, and holds the GiftCashInfo that subclasses receive through
 * setGiftCash.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

public abstract class GiftCashBinding extends ViewDataBinding {
  /**
   * Value for subclasses to bind; it is null until assigned.
   */
  public GiftCashInfo giftCash;

  public final FrameLayout container;

  public final TextBaseBinding hint;

  public final LinearLayout list;

  public final AppCompatImageView icon;

  public GiftCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextBaseBinding hint, LinearLayout list, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.hint = hint;
    this.list = list;
    this.icon = icon;
  }

  public abstract void setGiftCash(GiftCashInfo giftCash);
}
