/*
 * Declares the typed view references and bound variables for a dice item layout. The variable
 * setters are abstract, left for a subclass to implement. The constructor stores views only, and
 * no binding logic runs in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.NodelInfo;
import com.symero.ui.widget.BlendScrollPicker;

public abstract class DiceDoubleBinding extends ViewDataBinding {
    public final FrameLayout flBanner;
    public final AppCompatImageView buttonLeft;
    public final View overlay;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView mboundView3;
    public final AppCompatTextView titleText;
    public final BlendScrollPicker scrollPicker;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageView iconView;
    /**
     * Unlike the view fields, these variables are neither final nor set here, so they start as
     * null, false or 0 until a subclass writes them.
     */
    public String title;
    public boolean selected;
    public NodelInfo nodeInfo;
    public boolean expanded;
    public int selectedIndex;

    public DiceDoubleBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, FrameLayout container,
                                AppCompatImageView avator, AppCompatImageView buttonLeft,
                                View overlay, AppCompatImageView bgImg,
                                AppCompatImageView buttonAdd, AppCompatImageView iconMax,
                                AppCompatImageView iconFlash, BlendScrollPicker scrollPicker,
                                AppCompatTextView titleText, AppCompatTextView statusText,
                                AppCompatTextView subtitleText, ConstraintLayout containerLayout,
                                AppCompatTextView badgeText, MaterialCardView content) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        // Some parameters are kept under other names: container becomes flBanner, badgeText
        // becomes mboundView3, and bgImg becomes iconView.
        this.flBanner = container;
        this.buttonLeft = buttonLeft;
        this.overlay = overlay;
        this.subtitleText = subtitleText;
        this.mboundView3 = badgeText;
        this.titleText = titleText;
        this.scrollPicker = scrollPicker;
        this.containerLayout = containerLayout;
        this.iconView = bgImg;
    }

    /**
     * Every setter below is abstract, so updating the variable fields and the views is left to the
     * concrete binding.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setExpanded(boolean expanded);

    public abstract void setTitle(String title);

    public abstract void setNodeInfo(NodelInfo nodeInfo);

    public abstract void setSelectedIndex(int selectedIndex);
}
