/*
 * Fills the toolbar row from a ToolbarModel. The title and last text go into two text views, and
 * two booleans switch the icon and the title between VISIBLE and GONE. setRewardInfo marks bit 0x1
 * and requests a rebind, and a parent binding may forward the model through it. executeBindings
 * copies and clears the flags under the lock, reads the model once, and writes all four view
 * properties whenever 0x1 or 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.ToolbarModel;

/**
 * Binds a ToolbarModel onto the toolbar row. No includes or id-mapped views are declared, so all
 * four views are reached by slot.
 */
public class ViewToolbarBinding extends RewardItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  // 0x1: rewardInfo changed, 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public ViewToolbarBinding(androidx.databinding.DataBindingComponent bindings, View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, sIncludes, sViewsWithIds));
  }

  public ViewToolbarBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
    // Slot mapping: 0 is itemRoot, 1 is tvSubtitle, 2 is ivIcon and 3 is tvTitle.
    super(bindings, root, 0, (AppCompatImageView) views[2], (ConstraintLayout) views[0],
        (AppCompatTextView) views[3], (AppCompatTextView) views[1]);
    this.ivIcon.setTag((Object) null);
    this.itemRoot.setTag((Object) null);
    this.tvTitle.setTag((Object) null);
    this.tvSubtitle.setTag((Object) null);
    setRootTag(root);
    // Resets the flags to 0x2, which the 0x3 masks in executeBindings() include, so the first pass applies every
    // view.
    invalidateAll();
  }

  @Override
  public void setRewardInfo(ToolbarModel rewardInfo) {
    this.mRewardInfo = rewardInfo;
    // Only the flag update is locked, matching the locked read-and-clear in executeBindings. A bit
    // set mid-pass therefore survives to the next pass.
    synchronized (this) {
      mDirtyFlags |= 0x1;
    }
    // 93 is the same property id that ActivityRewardTokenBinding reports for rewardInfo.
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

    String rewardInfoLastTxt = null;
    int rewardInfoBackShowViewVISIBLEViewGONE = 0;
    int rewardInfoLastShowViewVISIBLEViewGONE = 0;
    boolean rewardInfoBackShow = false;
    boolean rewardInfoLastShow = false;
    String rewardInfoTitle = null;

    if ((dirtyFlags & 0x3) != 0) {

      // With a null rewardInfo both booleans stay false and both strings null. The icon and title
      // become GONE and both texts are set to null.
      if (rewardInfo != null) {
        // read rewardInfo.lastTxt
        rewardInfoLastTxt = rewardInfo.getLastTxt();
        // read rewardInfo.backShow
        rewardInfoBackShow = rewardInfo.isBackShow();
        // read rewardInfo.lastShow
        rewardInfoLastShow = rewardInfo.isLastShow();
        // read rewardInfo.title
        rewardInfoTitle = rewardInfo.getTitle();
      }
      if ((dirtyFlags & 0x3) != 0) {
        if (rewardInfoBackShow) {
          dirtyFlags |= 0x8;
        } else {
          dirtyFlags |= 0x4;
        }
      }
      if ((dirtyFlags & 0x3) != 0) {
        if (rewardInfoLastShow) {
          dirtyFlags |= 0x20;
        } else {
          dirtyFlags |= 0x10;
        }
      }

      // GONE collapses the view, so the remaining views in the row can take its space.
      rewardInfoBackShowViewVISIBLEViewGONE = ((rewardInfoBackShow) ? (View.VISIBLE) : (View.GONE));
      rewardInfoLastShowViewVISIBLEViewGONE = ((rewardInfoLastShow) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3) != 0) {

      // The icon follows backShow and the title follows lastShow. tvSubtitle always gets its text
      // and is never hidden here.
      this.ivIcon.setVisibility(rewardInfoBackShowViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, rewardInfoTitle);
      this.tvTitle.setVisibility(rewardInfoLastShowViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, rewardInfoLastTxt);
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
      // Assigns rather than ORs. Bit 0x2 falls inside the 0x3 mask, so a pending 0x1 that is
      // dropped is still covered.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

}
