/*
 * Plain view binding for the logout confirmation dialog: inflate creates the layout and passes it
 * to bind, which finds the three required children and wraps them together with the root. Only the
 * root and the two buttons are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class LogoutAskBinding implements ViewBinding {

    public final FrameLayout root;
    public final AppCompatTextView noButton;
    public final AppCompatTextView yesButton;

    public LogoutAskBinding(FrameLayout root, TextView dt, AppCompatTextView noButton, AppCompatTextView yesButton) {
        this.root = root;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LogoutAskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout parameters; the
        // view is added by hand when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_logout_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LogoutAskBinding bind(View view) {
        // id always holds the last id looked up, so when a lookup returns null the exception names
        // that view; the root must be a FrameLayout or the cast fails.
        int id = R.id.dt;
        TextView dt = (TextView) view.findViewById(id);
        if (dt != null) {
            id = R.id.no_btn;
            AppCompatTextView noBtn = (AppCompatTextView) view.findViewById(id);
            if (noBtn != null) {
                id = R.id.yes_btn;
                AppCompatTextView yesBtn = (AppCompatTextView) view.findViewById(id);
                if (yesBtn != null) {
                    return new LogoutAskBinding((FrameLayout) view, dt, noBtn, yesBtn);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
