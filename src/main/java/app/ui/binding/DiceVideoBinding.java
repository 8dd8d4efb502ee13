/*
 * Abstract base for a data binding over a frame layout, a constraint layout, image views and text
 * views. The constructor passes the component, root and observed-field count to ViewDataBinding
 * and keeps six of the ten views it receives in public final fields. A concrete subclass
 * implements setEnabledState and setBalance to push those values into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DiceVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatImageView imageViewLeft;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final AppCompatTextView textViewSecond;
    @NonNull
    public final AppCompatImageView imageViewRight;
    @NonNull
    public final AppCompatTextView textViewFirst;
    // variables;
    public long mDirtyFlags;
    public boolean mFlagPending;

    /**
     * Parameters follow the order in which the generated subclass passes views, which is not the
     * order of the fields.
     */
    public DiceVideoBinding(Object component, View root, int localFieldCount
        , FrameLayout frameLayout, AppCompatImageView imageViewLeft, ConstraintLayout middleLayout
        , AppCompatTextView textViewDiamond, AppCompatImageView imageViewCenter
        , AppCompatImageView imageViewRight, AppCompatTextView textViewFirst
        , ConstraintLayout constraintLayout, AppCompatTextView textViewSecond, AppCompatTextView textViewCoin) {
        super(component, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
        this.textViewFirst = textViewFirst;
        this.constraintLayout = constraintLayout;
        this.textViewSecond = textViewSecond;
    }

    public abstract void setEnabledState(boolean enabled);

    public abstract void setBalance(long balance);

}
