/*
 * Abstract base keeping a text view and a CheckInItemModel field, with storing the model through
 * setMissionInfo left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.dialog.CheckInItemModel;

public abstract class TextInfoBindingBase extends ViewDataBinding {
    public CheckInItemModel missionInfo;
    public final TextView tvText;

    public TextInfoBindingBase(Object obj, View view, int index, TextView tvText, Space space) {
        super(obj, view, index);
        this.tvText = tvText;
    }

    public abstract void setMissionInfo(CheckInItemModel missionInfo);
}
