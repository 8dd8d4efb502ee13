/*
 * Declares the views and bound state shared by scratch card layout bindings, leaving the four
 * setters abstract for a concrete binding to implement. Callers reach the views through the public
 * final fields and push the scratch model, game item, scratched flag and login info through the
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GameItemScratcheModel;
import com.symero.spi.model.LoginInfo;
import com.symero.spi.model.ScratcheModel;
import com.symero.ui.widget.LuckScratchView;

public abstract class ScratchCardBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final AppCompatTextView serialText;
    public final LuckScratchView scratchView;
    public final AppCompatTextView hintText;
    public final AppCompatTextView cashText;
    public final AppCompatImageView closeButton;
    public final AppCompatTextView tokenText;
    public final View cover;
    public final Guideline guideline;
    /**
     * Nested binding for the card's base layout, passed in as base.
     */
    public final ScratchBaseBinding cardItem;

    /**
     * These state fields start as null or false, so code that reads them before anything assigns
     * them gets those defaults.
     */
    public ScratcheModel scratcheModel;
    public GameItemScratcheModel gameItem;
    public boolean scratched;
    public LoginInfo loginInfo;

    public ScratchCardBinding(Object component, View root, int index,
                               FrameLayout container,
                               View cover, Group group,
                               Guideline guideline,
                               ScratchBaseBinding base,
                               AppCompatTextView title,
                               AppCompatImageView icon,
                               LuckScratchView scratchView,
                               AppCompatTextView status1,
                               AppCompatTextView status2,
                               AppCompatTextView status3,
                               AppCompatTextView hintText,
                               AppCompatTextView valueText,
                               AppCompatTextView statusText) {
        // component, root and index go straight to the ViewDataBinding constructor.
        super(component, root, index);
        // Several parameters land on fields with other names: title becomes serialText, icon
        // becomes closeButton, valueText becomes cashText and statusText becomes tokenText.
        this.container = container;
        this.cover = cover;
        this.guideline = guideline;
        this.cardItem = base;
        this.serialText = title;
        this.closeButton = icon;
        this.scratchView = scratchView;
        this.hintText = hintText;
        this.cashText = valueText;
        this.tokenText = statusText;
    }

    public abstract void setScratcheModel(ScratcheModel model);
    public abstract void setGameItem(GameItemScratcheModel model);
    public abstract void setScratched(boolean scratched);
    public abstract void setLoginInfo(LoginInfo loginInfo);

}
