/*
 * Abstract holder for the reward-list screen: a recycler view, the included toolbar-row binding
 * and the user token text view. ActivityRewardTokenBinding passes the mRewardInfo model on to that
 * toolbar row.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ToolbarModel;

public abstract class RewardListBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  /**
   * Set once in the constructor. The subclass's executeBindings and invalidateAll drive it along
   * with the parent.
   */
  public final RewardItemBinding statusBinding;

  public final AppCompatTextView tvUserTokens;

  public ToolbarModel mRewardInfo;

  public RewardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RewardItemBinding statusBinding, AppCompatTextView tvUserTokens) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusBinding = statusBinding;
    this.tvUserTokens = tvUserTokens;
  }

  public abstract void setRewardInfo(ToolbarModel rewardInfo);

}
