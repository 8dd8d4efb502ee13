/*
 * Holds the toolbar row's four views and the mRewardInfo field that ViewToolbarBinding reads at
 * the start of each binding pass. The constructor only stores the references and sets no tags or
 * dirty state.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;

/**
 * Abstract holder for a four-view row bound to a ToolbarModel. ViewToolbarBinding supplies the
 * views and implements setRewardInfo.
 */
public abstract class RewardItemBinding extends ViewDataBinding {

  public final AppCompatImageView ivIcon;

  public final ConstraintLayout itemRoot;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvSubtitle;

  /**
   * Read once per pass. When it is null, ViewToolbarBinding hides the icon and the title and sets
   * null text.
   */
  public ToolbarModel mRewardInfo;

  public RewardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, ConstraintLayout itemRoot, AppCompatTextView tvTitle,
      AppCompatTextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.itemRoot = itemRoot;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * ActivityRewardTokenBinding calls this on its included child during its own executeBindings.
   * Calling it directly also works, because ViewToolbarBinding's version marks its own dirty bit.
   */
  public abstract void setRewardInfo(ToolbarModel rewardInfo);

}
