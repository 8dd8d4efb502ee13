/*
 * Abstract data binding base for a label layout that holds a container, title and subtitle text
 * views, and one String variable, labelText. The concrete binding implements setLabelText, which
 * carries new label text to the layout's expressions.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for label views.
 */
public abstract class LabelBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public String labelText;

    /**
     * The view fields are assigned after ViewDataBinding registers the root and the count of
     * observable local fields. Every view arrives already located by the concrete binding.
     */
    public LabelBinding(Object dataBindingComponent,
                        View root,
                        int localFieldCount,
                        FrameLayout container,
                        AppCompatTextView backArrow,
                        AppCompatTextView titleView,
                        AppCompatTextView subtitleView,
                        AppCompatImageView settingButton) {
        super(dataBindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setLabelText(String labelText);
}
