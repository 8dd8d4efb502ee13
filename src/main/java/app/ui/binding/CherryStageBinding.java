/*
 * Abstract data binding base that holds the views of a cherry stage item layout and the three
 * variables its bindings read: position, progress and a CherryStageModel. Concrete subclasses pass
 * in views that are already located and implement the three setters, which take in new values for
 * those variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.CherryStageModel;

/**
 * Data binding base class for cherry stage items.
 */
public abstract class CherryStageBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView iconStart;

    public final AppCompatImageView iconEnd;

    public final AppCompatTextView labelTitle;

    public final AppCompatTextView labelSubtitle;

    public final AppCompatTextView labelCount;

    /**
     * The item position, kept in a public field that subclass binding code reads directly. It is 0
     * until setPosition stores a value.
     */
    public int position;

    public int progress;

    public CherryStageModel cherryStage;

    /**
     * The ViewDataBinding super constructor registers the root and the count of observable local
     * fields before any view field is assigned. The view fields are final, so the set of views is
     * fixed for the life of the binding.
     */
    public CherryStageBinding(Object dataBindingComponent,
                              View root,
                              int localFieldCount,
                              FrameLayout container,
                              ConstraintLayout rootLayout,
                              AppCompatImageView iconStart,
                              AppCompatImageView iconEnd,
                              AppCompatTextView labelTitle,
                              AppCompatTextView labelSubtitle,
                              AppCompatTextView labelCount) {
        super(dataBindingComponent, root, localFieldCount);
        this.container = container;
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelCount = labelCount;
    }

    public abstract void setPosition(int position);

    /**
     * Abstract, so the concrete binding decides how the model's data reaches the labels and icons.
     */
    public abstract void setCherryStage(CherryStageModel cherryStage);

    public abstract void setProgress(int progress);
}
