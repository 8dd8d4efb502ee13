/*
 * Abstract base keeping a prize item's container, icon, title and subtitle views. It also holds
 * the nodelInfo and prizeCount values that a subclass such as DialogChestRewardBinding reads when
 * it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;

public abstract class PrizeItemBindingBase extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final AppCompatImageView ivIcon;
    public NodelInfo nodelInfo;
    /**
     * DialogChestRewardBinding treats 0 as a closed chest and hides the title and subtitle. Any
     * other value shows the open chest.
     */
    public int prizeCount;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvTitle;

    public PrizeItemBindingBase(Object obj, View view, int index, FrameLayout frameLayout, ConstraintLayout constraintLayout, AppCompatImageView ivIcon, AppCompatImageView ivLight, AppCompatTextView tvTitle, AppCompatTextView tvSubtitle, AppCompatTextView tvExtra) {
        super(obj, view, index);
        this.flContainer = frameLayout;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
