/*
 * Abstract data binding base for a cash transfer form, holding the submit button, the prompt text,
 * the email and account inputs and a GiftCashInfo variable. FragmentCashAvailableBinding
 * implements setGiftCashInfo by storing the value in giftCashInfo and scheduling a rebind that
 * fills promptText from it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.GiftCashInfo;

/**
 * Data binding class for the cash transfer form.
 */
public abstract class GiftCashBinding2 extends ViewDataBinding {

    public final AppCompatButton submitButton;

    public final AppCompatTextView promptText;

    public final EditText emailInput;

    public final EditText paypalAccountInput;

    /**
     * Public so the subclass's binding pass can read it. It is null until set.
     */
    public GiftCashInfo giftCashInfo;

    public GiftCashBinding2(Object dataBindingComponent,
                            View root,
                            int localFieldCount,
                            AppCompatButton submitButton,
                            AppCompatTextView promptText,
                            EditText emailInput,
                            EditText paypalAccountInput) {
        super(dataBindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.promptText = promptText;
        this.emailInput = emailInput;
        this.paypalAccountInput = paypalAccountInput;
    }

    public abstract void setGiftCashInfo(GiftCashInfo giftCashInfo);
}
