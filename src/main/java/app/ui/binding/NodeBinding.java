/*
 * Abstract holder that keeps three of its seven constructor views (label, icon and value) and
 * exposes mNodeInfo and title for subclasses. The spare texts, the spacer and the spare layout are
 * only accepted.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;

public abstract class NodeBinding extends ViewDataBinding {

  public final AppCompatTextView tvLabel;

  public final AppCompatImageView ivIcon;

  public final AppCompatTextView tvValue;

  /**
   * Declares no setter. mNodeInfo and title stay null until something assigns them.
   */
  public NodelInfo mNodeInfo;

  public String title;

  public NodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvLabel, AppCompatTextView textSpare1, AppCompatImageView ivIcon,
      Space spacer, AppCompatTextView textSpare2, AppCompatTextView tvValue,
      ConstraintLayout layoutSpare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
    this.ivIcon = ivIcon;
    this.tvValue = tvValue;
  }
}
