/*
 * View binding for a relogin dialog whose root is a FrameLayout. bind requires both relogin_btn
 * and relogin_ttv to be present and keeps the button as btnRelogin. inflate builds the view
 * unattached, optionally adds it to the parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class ReloginDialogBinding implements ViewBinding {
    public final AppCompatTextView btnRelogin;
    public final FrameLayout rootView;

    public ReloginDialogBinding(FrameLayout frameLayout, AppCompatTextView btnRelogin, AppCompatTextView reloginText) {
        rootView = frameLayout;
        this.btnRelogin = btnRelogin;
    }

    public static ReloginDialogBinding bind(View view) {
        // i tracks the id being looked up, so the exception names whichever view was found missing
        // first.
        int i = R.id.relogin_btn;
        AppCompatTextView reloginButton = view.findViewById(R.id.relogin_btn);
        if (reloginButton != null) {
            i = R.id.relogin_ttv;
            AppCompatTextView reloginText = view.findViewById(R.id.relogin_ttv);
            if (reloginText != null) {
                // The root is cast to FrameLayout, so a layout with another root type throws
                // ClassCastException here.
                return new ReloginDialogBinding((FrameLayout) view, reloginButton, reloginText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ReloginDialogBinding inflate(LayoutInflater tmp, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view manually, so bind receives the
        // inflated root rather than the parent.
        final View v = tmp.inflate(R.layout.dialog_log_back, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return ReloginDialogBinding.bind(v);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
