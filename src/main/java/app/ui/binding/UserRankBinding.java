/*
 * Abstract data-binding base for a user rank card: it keeps typed references to five of the
 * layout's views and leaves binding a UserRank to subclasses through setUserRank().
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.UserRank;

public abstract class UserRankBinding extends ViewDataBinding {
    public final AppCompatImageView rankBadge;
    public final AppCompatTextView rankLevel;
    public final AppCompatTextView rankPoints;
    public final AppCompatImageView rankIcon;
    public final AppCompatTextView rankTitle;
    public UserRank mUserRank;

    public UserRankBinding(Object bindingComponent, View view, int localFieldCount, MaterialCardView cardView, AppCompatImageView rankBadge, AppCompatImageView rankIcon, AppCompatTextView rankTitle, AppCompatTextView rankPoints, AppCompatTextView rankLevel) {
        // Passes the component, root view and observable field count up to ViewDataBinding.
        super(bindingComponent, view, localFieldCount);
        this.rankBadge = rankBadge;
        this.rankIcon = rankIcon;
        this.rankTitle = rankTitle;
        this.rankPoints = rankPoints;
        this.rankLevel = rankLevel;
    }

    /**
     * Each concrete binding supplies how the rank is stored and shown.
     */
    public abstract void setUserRank(UserRank userRank);
}
