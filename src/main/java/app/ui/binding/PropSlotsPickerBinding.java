/*
 * Abstract data-binding holder for a three-position slots picker, with a start, centre and end
 * icon and a title for each. Subclasses provide setPrize, which takes a
 * PropSlotsScrollPicker.Listener.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.symero.ui.widget.PropSlotsScrollPicker;

public abstract class PropSlotsPickerBinding extends ViewDataBinding {
    public final AppCompatImageView iconCenter;

    public final AppCompatImageView iconEnd;

    public final AppCompatImageView iconStart;

    public final AppCompatTextView titleCenter;

    public final AppCompatTextView titleEnd;

    public final AppCompatTextView titleStart;

    /**
     * Public and mutable; nothing in this class assigns it.
     */
    public PropSlotsScrollPicker.Listener listener;

    /**
     * Each view argument is stored in the field of the same name, and _localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public PropSlotsPickerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView iconCenter,
        AppCompatImageView iconEnd, AppCompatImageView iconStart,
        AppCompatTextView titleCenter, AppCompatTextView titleEnd,
        AppCompatTextView titleStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconCenter = iconCenter;
        this.iconEnd = iconEnd;
        this.iconStart = iconStart;
        this.titleCenter = titleCenter;
        this.titleEnd = titleEnd;
        this.titleStart = titleStart;
    }

    public abstract void setPrize(PropSlotsScrollPicker.Listener listener);
}
