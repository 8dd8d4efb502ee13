/*
 * Abstract base for one item_tokens row, holding its progress bar and three text views. The model
 * and selected fields are left for a subclass's setModel and setSelected implementations, which
 * the tokens screen calls for each row before flushing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ExtraModel;

public abstract class TokenItemBinding
extends ViewDataBinding {
    public final AppCompatTextView valueView;
    public ExtraModel model;
    public boolean selected;
    public final ProgressBar progressBar;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * The guideline argument is accepted but not stored. The argument named horizontal becomes
     * valueView.
     */
    public TokenItemBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, ProgressBar progressBar, AppCompatTextView tvTitle, AppCompatTextView tvSubTitle, AppCompatTextView horizontal) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.titleView = tvTitle;
        this.subtitleView = tvSubTitle;
        this.valueView = horizontal;
    }

    public abstract void setModel(ExtraModel model);

    public abstract void setSelected(boolean selected);
}
