/*
 * Abstract holder for a ranking card. It keeps the badge, avatar, name, score and rank views plus
 * a userRank field, and leaves setUserRank to subclasses. The cardRoot argument is accepted but
 * not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.UserRank;

public abstract class RankBinding extends ViewDataBinding {

  public final AppCompatImageView ivBadge;

  public final AppCompatImageView ivAvatar;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvScore;

  public final AppCompatTextView tvRank;

  /**
   * Null until assigned. No pass is triggered by writing the field directly.
   */
  public UserRank userRank;

  public RankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardRoot, AppCompatImageView ivBadge, AppCompatImageView ivAvatar,
      AppCompatTextView tvName, AppCompatTextView tvScore, AppCompatTextView tvRank) {
    // Passes only the component, root and local field count to ViewDataBinding, which sets no view
    // tags or flags.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadge = ivBadge;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvRank = tvRank;
  }

  public abstract void setUserRank(UserRank userRank);

}
