/*
 * Abstract binding for a layout with title, subtitle and footer text views and a nullable
 * ConfModel that subclasses render through setConf. The NestedScrollView argument is accepted but
 * not stored, so only the three text views are reachable as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ConfModel;

public abstract class ConfBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView footerText;

    @Nullable
    public ConfModel conf;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    public ConfBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AppCompatTextView titleText, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setConf(@Nullable ConfModel conf);
}
