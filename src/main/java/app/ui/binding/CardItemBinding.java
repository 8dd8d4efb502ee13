/*
 * Abstract data-binding holder for a card item layout; subclasses pass in the inflated views, and
 * the instance keeps the title text and icon plus a mutable selected flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    public boolean selected;

    public final ImageView iconView;

    public final AppCompatTextView titleText;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, and of the view arguments only titleText
     * and iconView are kept on the instance.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, ImageView iconView, ConstraintLayout root,
                              AppCompatTextView subtitleText, AppCompatImageView firstIcon,
                              AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
                              AppCompatImageView fourthIcon, AppCompatTextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
    }
}
