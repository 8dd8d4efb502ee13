/*
 * Declares a binding around one label TextView with text, selected and highlighted state and an
 * abstract setter for each, which ItemLottoNumberBinding implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextStateBinding extends ViewDataBinding {

    public final TextView label;

    public String text;

    public boolean selected;
    public boolean highlighted;
    public abstract void setHighlighted(boolean highlighted);
    public abstract void setSelected(boolean selected);
    public abstract void setText(String text);

    public TextStateBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.label = textView;
    }
}
