/*
 * Declares a binding with a single label TextView and an abstract setter through which a concrete
 * binding receives the scratch model to show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.ScratcheModel;

public abstract class ScratchResultBinding extends ViewDataBinding {
    public final TextView label;

    public ScratchResultBinding(Object component, View root, int index,
                                   TextView label) {
        super(component, root, index);
        this.label = label;
    }

    public abstract void setScratcheModel(ScratcheModel model);
}
