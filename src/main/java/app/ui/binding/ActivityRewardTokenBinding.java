/*
 * Passes a ToolbarModel down to the included toolbar row and binds no view of its own. mapBindings
 * fills five slots: 0 is the root frame, 1 the content layout, 2 the included toolbar binding, 3
 * the recycler view and 4 the token text view. setRewardInfo and invalidateAll set dirty bits
 * under the object lock. executeBindings takes and clears those bits, hands the model to the child
 * when they ask for it, and then runs the child's own pending pass. hasPendingBindings reports
 * work waiting in either binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ToolbarModel;
import games.money.free.rewards.lucky.dice.R;

public class ActivityRewardTokenBinding extends RewardListBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The IncludedLayouts size matches the five slots. setIncludes puts the view_toolbar include
    // inside slot 1 (the content layout) and stores its binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[]{"view_toolbar"}, new int[]{2},
        new int[]{R.layout.view_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reward_recycleview, 3);
    sViewsWithIds.put(R.id.user_tokens_tv, 4);
  }

  public final FrameLayout flRoot;
  public final LinearLayout llContent;
  // 0x2: rewardInfo changed, 0x4: full rebind requested
  public long mDirtyFlags = -1L;

  public ActivityRewardTokenBinding(androidx.databinding.DataBindingComponent bindings, View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityRewardTokenBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
    // Slot 2 holds the child binding built for the include, not a plain view, so it is cast to
    // RewardItemBinding.
    super(bindings, root, 1, (RecyclerView) views[3], (RewardItemBinding) views[2],
        (AppCompatTextView) views[4]);
    this.flRoot = (FrameLayout) views[0];
    this.flRoot.setTag((Object) null);
    this.llContent = (LinearLayout) views[1];
    this.llContent.setTag((Object) null);
    // Marks statusBinding as contained in this binding, so the child's rebind requests are routed
    // through this parent.
    setContainedBinding(this.statusBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setRewardInfo(ToolbarModel rewardInfo) {
    this.mRewardInfo = rewardInfo;
    synchronized (this) {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ToolbarModel rewardInfo = mRewardInfo;
    // Mask 0x6 covers the rewardInfo bit 0x2 and the full-rebind bit 0x4. After invalidateAll the
    // flags are 0x4, and 0x4 & 0x6 is nonzero, so the child receives the model even when it is
    // still null.
    if ((dirtyFlags & 0x6) != 0) {
      this.statusBinding.setRewardInfo(rewardInfo);
    }
    // Runs unconditionally, so a child dirtied by the setter call above is applied in this same
    // pass.
    executeBindingsOn(this.statusBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (statusBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4;
    }
    // The child is invalidated too, so a full rebind also reaches the toolbar row's views.
    statusBinding.invalidateAll();
    requestRebind();
  }

}
