/*
 * Abstract base keeping a confirm button, a title text view and a GiftCashInfo field. Storing an
 * info through setGiftCash is left to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

public abstract class GiftCashBindingBase extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public GiftCashInfo giftCash;
    public final AppCompatTextView titleView;

    public GiftCashBindingBase(Object obj, View view, int index, AppCompatButton confirmButton, AppCompatTextView titleView) {
        super(obj, view, index);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
    }

    public abstract void setGiftCash(GiftCashInfo giftCashInfo);
}
