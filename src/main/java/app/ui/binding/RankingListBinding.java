/*
 * Declares the abstract data-binding base for a ranking list screen. It keeps a banner container,
 * a title, an icon, a RecyclerView and a close button from the views a subclass passes in. Its one
 * bindable variable is a Boolean flag whose setter a subclass must implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RankingListBinding extends ViewDataBinding {
    public final FrameLayout bannerContainer;
    public final AppCompatTextView titleText;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final AppCompatImageView closeButton;
    /**
     * A boxed Boolean, so it can be null as well as true or false; it starts as null.
     */
    public Boolean flag;

    public RankingListBinding(Object component, View root, int localFieldCount,
                              FrameLayout rankingContainerResult,
                              AppCompatTextView titleText,
                              ImageView iconImageView,
                              ConstraintLayout containerView,
                              AppCompatImageView btnCloseButton,
                              RecyclerView recyclerView,
                              AppCompatTextView footer) {
        // The views are stored by argument position, so a subclass must keep this parameter order.
        super(component, root, localFieldCount);
        this.bannerContainer = rankingContainerResult;
        this.titleText = titleText;
        this.iconView = iconImageView;
        this.recyclerView = recyclerView;
        this.closeButton = btnCloseButton;
    }

    public abstract void setFlag(Boolean flag);
}
