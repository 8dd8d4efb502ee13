/*
 * Declares the abstract data-binding base for an info layout that shows up to six icons and six
 * texts. It keeps fourteen final view references that a concrete binding passes in after mapping
 * its layout, plus four bindable variables: an info model, a list of selected numbers, a position
 * and an enabled flag. The four setters are abstract, so storing each value and scheduling a
 * rebind is left to the subclass. getPosition only reads the field, so it returns 0 until
 * something assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.NodelInfo;

import java.util.List;

public abstract class BaseInfoBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final ConstraintLayout constraintContainer;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconFive;
    public final AppCompatImageView iconSix;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;
    public final AppCompatTextView textThree;
    public final AppCompatTextView textFour;
    public final AppCompatTextView textFive;
    public final AppCompatTextView textSix;

    /**
     * Public bindable variables with no initial value: the two references start null, position
     * starts at 0 and enabled starts at false.
     */
    public NodelInfo nodelInfo;
    public List<Integer> selectedNumbers;
    public int position;
    public boolean enabled;

    public abstract void setPosition(int position);

    public abstract void setNodelInfo(NodelInfo nodelInfo);

    public abstract void setSelectedNumbers(List<Integer> selectedNumbers);

    public abstract void setEnabled(boolean enabled);

    /**
     * Reads the field directly, with no lock and no rebind, so it returns whatever the last
     * assignment stored.
     */
    public int getPosition() {
        return position;
    }

    public BaseInfoBinding(Object component, View root, int localFieldCount,
                           FrameLayout frameContainerView,
                           AppCompatImageView iconOneView,
                           AppCompatImageView iconTwoView,
                           AppCompatImageView iconThreeView,
                           ConstraintLayout unusedClContent,
                           ConstraintLayout constraintContainerView,
                           AppCompatImageView iconFourView,
                           AppCompatImageView iconFiveView,
                           AppCompatImageView iconSixView,
                           AppCompatTextView unusedFirstText,
                           AppCompatTextView textOneView,
                           AppCompatTextView textTwoView,
                           AppCompatTextView textThreeView,
                           AppCompatTextView textFourView,
                           AppCompatTextView textFiveView,
                           AppCompatTextView textSixView,
                           AppCompatTextView unused) {
        // The component, root and local field count go to ViewDataBinding. The views are then
        // stored by argument position, so a subclass must pass them in exactly this parameter
        // order.
        super(component, root, localFieldCount);
        this.frameContainer = frameContainerView;
        this.iconOne = iconOneView;
        this.iconTwo = iconTwoView;
        this.iconThree = iconThreeView;
        this.constraintContainer = constraintContainerView;
        this.iconFour = iconFourView;
        this.iconFive = iconFiveView;
        this.iconSix = iconSixView;
        this.textOne = textOneView;
        this.textTwo = textTwoView;
        this.textThree = textThreeView;
        this.textFour = textFourView;
        this.textFive = textFiveView;
        this.textSix = textSixView;
    }
}
