/*
 * Binds a UserRank onto a ranking row: rank label, flag icon, avatar, name and formatted token
 * count. Text colours and the badge drawable depend on isItem, visibility depends on canShowFlag
 * and isFooter, and the avatar is loaded through ImageLoader. mapBindings fills 8 slots: slot 7 is
 * the card found by id, and slots 0 to 6 are tagged views passed to UserRankBinding or kept here.
 * setUserRank sets bit 0x1 and invalidateAll sets 0x2. executeBindings recomputes and applies all
 * bound views whenever either bit is present.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.UserRank;

import app.glide.ImageLoader;
import app.stats.format.NumberFormatter;
import games.money.free.rewards.lucky.dice.R;

public class ItemRankingBinding extends UserRankBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.card_portrait, 7);
  }

  /**
   * Slot 0. It is made INVISIBLE for footer entries.
   */
  public final ConstraintLayout rankRoot;

  /**
   * Slot 4, kept in this class. executeBindings loads the avatar into it.
   */
  public final AppCompatImageView ivAvatar;

  // 0x1: userRank changed, 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public ItemRankingBinding(androidx.databinding.DataBindingComponent bindings, View root) {
    this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
  }

  public ItemRankingBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] views) {
    super(bindings, root, 0, (MaterialCardView) views[7], (AppCompatImageView) views[1],
        (AppCompatImageView) views[3], (AppCompatTextView) views[2], (AppCompatTextView) views[6],
        (AppCompatTextView) views[5]);
    this.rankBadge.setTag((Object) null);
    this.rankIcon.setTag((Object) null);
    this.rankRoot = (ConstraintLayout) views[0];
    this.rankRoot.setTag((Object) null);
    this.ivAvatar = (AppCompatImageView) views[4];
    this.ivAvatar.setTag((Object) null);
    this.rankTitle.setTag((Object) null);
    this.rankPoints.setTag((Object) null);
    this.rankLevel.setTag((Object) null);
    setRootTag(root);
    // Replaces the initial -1 flags with the full-rebind bit 0x2. The 0x3 masks in executeBindings() include
    // that bit, so the first pass applies every view even if setUserRank is never called.
    invalidateAll();
  }

  @Override
  public void setUserRank(UserRank userRank) {
    this.mUserRank = userRank;
    // Only the flag update is locked. executeBindings() takes and clears the flags under the same lock, so a bit
    // set during a pass is kept for the next pass.
    synchronized (this) {
      mDirtyFlags |= 0x1;
    }
    // 37 is the property id reported for userRank, which lets observers of this binding react to
    // the new value.
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserRank userRank = mUserRank;

    String userRankIndexStr = null;
    Drawable userRankFlagDrawable = null;
    long userRankToken = 0;
    int rankTitleVisibility = 0;
    int rankIconVisibility = 0;
    String userRankName = null;
    boolean userRankIsFooter = false;
    Drawable rankBadgeBackground = null;
    boolean userRankIsItem = false;
    boolean userRankCanShowFlag = false;
    int rankRootVisibility = 0;
    int rankLevelTextColor = 0;
    String userRankTokenText = null;
    String userRankAvatar = null;
    int rankTitleTextColor = 0;
    int rankPointsTextColor = 0;

    if ((dirtyFlags & 0x3) != 0) {

      // With a null userRank the strings stay null, the token stays 0 and all booleans stay false.
      // The pass then shows a visible root, a visible rank title, an invisible flag icon, white
      // text, the ranking_item_me_bg badge and the default avatar.
      if (userRank != null) {
        // read userRank.flagDrawable
        userRankFlagDrawable = userRank.getFlagDrawable();
        // read userRank.indexStr
        userRankIndexStr = userRank.getIndexStr();
        // read userRank.canShowFlag
        userRankCanShowFlag = userRank.canShowFlag();
        // read userRank.avatar
        userRankAvatar = userRank.getAvatar();
        // read userRank.name
        userRankName = userRank.getName();
        // read userRank.isFooter
        userRankIsFooter = userRank.isFooter();
        // read userRank.isItem
        userRankIsItem = userRank.isItem();
        // read userRank.token
        userRankToken = userRank.getToken();
      }
      if ((dirtyFlags & 0x3) != 0) {
        if (userRankCanShowFlag) {
          dirtyFlags |= 0x80;
          dirtyFlags |= 0x2000;
        } else {
          dirtyFlags |= 0x40;
          dirtyFlags |= 0x1000;
        }
      }
      if ((dirtyFlags & 0x3) != 0) {
        if (userRankIsFooter) {
          dirtyFlags |= 0x8000;
        } else {
          dirtyFlags |= 0x4000;
        }
      }
      if ((dirtyFlags & 0x3) != 0) {
        if (userRankIsItem) {
          dirtyFlags |= 0x8;
          dirtyFlags |= 0x20;
          dirtyFlags |= 0x200;
          dirtyFlags |= 0x800;
        } else {
          dirtyFlags |= 0x4;
          dirtyFlags |= 0x10;
          dirtyFlags |= 0x100;
          dirtyFlags |= 0x400;
        }
      }

      // INVISIBLE rather than GONE keeps a footer row's space in the list.
      rankRootVisibility = ((userRankIsFooter) ? (View.INVISIBLE) : (View.VISIBLE));
      // Item rows use the named colour resources, and any other row (isItem false) gets white. The
      // same rule is applied to the title and level text below.
      rankPointsTextColor =
          ((userRankIsItem) ? (getColorFromResource(rankPoints, R.color.color_815000))
              : (getColorFromResource(rankPoints, R.color.color_white)));
      // The token count goes through the same NumberFormatter.formatToken used on the home screen,
      // so both screens show amounts in one format.
      userRankTokenText = NumberFormatter.INSTANCE.formatToken(userRankToken);
      rankTitleTextColor =
          ((userRankIsItem) ? (getColorFromResource(rankTitle, R.color.color_4b2300))
              : (getColorFromResource(rankTitle, R.color.color_white)));
      // The title and the flag icon are always opposite: canShowFlag true makes the icon VISIBLE
      // and the title INVISIBLE, and false does the reverse. INVISIBLE keeps both views' positions
      // fixed.
      rankTitleVisibility = ((userRankCanShowFlag) ? (View.INVISIBLE) : (View.VISIBLE));
      // Resolved through AppCompatResources with the badge's own context: ranking_item_bg for item
      // rows, ranking_item_me_bg otherwise.
      rankBadgeBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(rankBadge.getContext(),
          ((userRankIsItem) ? (R.drawable.ranking_item_bg) : (R.drawable.ranking_item_me_bg)));
      rankIconVisibility = ((userRankCanShowFlag) ? (View.VISIBLE) : (View.INVISIBLE));
      rankLevelTextColor =
          ((userRankIsItem) ? (getColorFromResource(rankLevel, R.color.color_4b2300))
              : (getColorFromResource(rankLevel, R.color.color_white)));
    }
    if ((dirtyFlags & 0x3) != 0) {

      // The chosen drawable is set as the badge's image content through setImageDrawable, not as
      // its view background.
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rankBadge, rankBadgeBackground);
      this.rankIcon.setVisibility(rankIconVisibility);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rankIcon, userRankFlagDrawable);
      this.rankRoot.setVisibility(rankRootVisibility);
      // Passes icon_user_default for both drawable arguments, so the default avatar is used for
      // either fallback case, including a null avatar string.
      ImageLoader.loadInto(this.ivAvatar, userRankAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAvatar.getContext(),
          R.drawable.icon_user_default), androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAvatar.getContext(), R.drawable.icon_user_default));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankTitle, userRankIndexStr);
      this.rankTitle.setTextColor(rankTitleTextColor);
      this.rankTitle.setVisibility(rankTitleVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankPoints, userRankTokenText);
      this.rankPoints.setTextColor(rankPointsTextColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankLevel, userRankName);
      this.rankLevel.setTextColor(rankLevelTextColor);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
