/*
 * Abstract binding base for a layout with a content container and three tab images. It keeps those
 * four views and an index, and subclasses implement setIndex to decide how the index reaches the
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DiceIndexBinding extends ViewDataBinding {
  /**
   * Index for subclasses to read during binding; it holds the Java default 0 until assigned.
   */
  public int index;

  public final FrameLayout container;

  public final AppCompatImageView diceTab;

  public final AppCompatImageView scratchTab;

  public final AppCompatImageView slotsTab;

  public DiceIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout diceIndexRoot, AppCompatImageView firstShadow, FrameLayout container,
      AppCompatImageView diceTab, AppCompatImageView scratchTab,
      AppCompatImageView slotsTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.diceTab = diceTab;
    this.scratchTab = scratchTab;
    this.slotsTab = slotsTab;
  }

  public abstract void setIndex(int index);
}
