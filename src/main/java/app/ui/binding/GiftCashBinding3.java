/*
 * Abstract base for a gift-cash layout binding that holds a confirm button and a title view. It
 * also holds a cash info model, which a subclass's setCashInfo implementation is left to store and
 * bind to those views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

public abstract class GiftCashBinding3
extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    /**
     * This field is not final, because setCashInfo replaces it. Both views are fixed at
     * construction.
     */
    public GiftCashInfo mCashInfo;
    public final AppCompatTextView titleView;

    public GiftCashBinding3(Object bindingComponent, View root, int localFieldCount, AppCompatButton confirmButton, AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }

    public abstract void setCashInfo(GiftCashInfo cashInfo);
}
