/*
 * Abstract binding base for the lotto result number item. It holds the number text view and the
 * text, isRed and isRevealed values that ItemLottoResultNumberBinding reads in executeBindings.
 * The static bind methods attach a binding to an item_lotto_result_number view that is already
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import games.money.free.rewards.lucky.dice.R;

public abstract class LottoResultNumberBinding extends ViewDataBinding {
  public boolean isRed;

  public String text;

  public boolean isRevealed;

  public final TextView numberText;

  public LottoResultNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
  }

  public static LottoResultNumberBinding bind(View view) {
    // Uses the app-wide default DataBindingComponent.
    return LottoResultNumberBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottoResultNumberBinding bind(View view,
      Object component) {
    // Ties the lookup to the item_lotto_result_number layout id.
    return ViewDataBinding.<LottoResultNumberBinding>bind(component, view, R.layout.item_lotto_result_number);
  }

  public abstract void setIsRevealed(boolean isRevealed);

  public abstract void setIsRed(boolean isRed);

  public abstract void setText(String text);
}
