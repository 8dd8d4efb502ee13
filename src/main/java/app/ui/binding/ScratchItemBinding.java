/*
 * Abstract binding base for a scratch item row: it keeps the icon, title and value views, and the
 * ScratcheModel that subclasses bind through setScratchModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ScratcheModel;

public abstract class ScratchItemBinding extends ViewDataBinding {
  /**
   * Model for subclasses to bind; it is null until assigned.
   */
  public ScratcheModel scratchModel;

  public final AppCompatImageView iconView;

  public final TextView titleText;

  public final TextView valueText;

  public ScratchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier5, AppCompatImageView icon, TextView valueLabel, TextView addedLabel,
      TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = icon;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setScratchModel(ScratcheModel scratchModel);
}
