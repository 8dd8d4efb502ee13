/*
 * Abstract base for a milestone stage item. It keeps a container, an icon and title, description
 * and reward text views. It also holds progress, stage and a SlotsMileStageModel as public fields
 * for a subclass's binding pass to read. Five of the seven views passed to the constructor are
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.SlotsMileStageModel;

public abstract class SlotsMileStageBindingBase extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final AppCompatImageView ivIcon;
    public int progress;
    public int stage;
    public SlotsMileStageModel slotsMileStage;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvReward;
    public final AppCompatTextView tvTitle;

    public SlotsMileStageBindingBase(Object obj, View view, int index, FrameLayout flContainer, ConstraintLayout ivBackground, AppCompatImageView ivIcon, AppCompatImageView ivExtra, AppCompatTextView tvTitle, AppCompatTextView tvDesc, AppCompatTextView tvReward) {
        super(obj, view, index);
        this.flContainer = flContainer;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvReward = tvReward;
    }
}
