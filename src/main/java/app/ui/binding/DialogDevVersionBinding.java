/*
 * Binds a dialog layout: inflate() inflates it without attaching and passes the root to bind(),
 * which looks up four child views by id and returns the holder, while getRoot() returns the outer
 * ConstraintLayout. A lookup that returns null stops binding with an exception naming the missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import games.money.free.rewards.lucky.dice.R;

public final class DialogDevVersionBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootLayout;

    public final FrameLayout bannerContainer;
    public final AppCompatTextView dtText;
    public final AppCompatTextView yesButton;

    public DialogDevVersionBinding(ConstraintLayout rootLayout,
            FrameLayout bannerContainer,
            MaterialCardView containerContent,
            AppCompatTextView dtText,
            AppCompatTextView yesButton) {
        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
        this.dtText = dtText;
        this.yesButton = yesButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DialogDevVersionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, and the view is added by hand afterwards, so root is always
        // the inflated layout rather than the parent; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.dialog_dev_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks ids up in a fixed order, reassigning rid before each lookup, so at the throw rid holds
     * the first id whose view was null; the passed view must itself be a ConstraintLayout or the
     * cast fails.
     */
    public static DialogDevVersionBinding bind(View view) {
        int rid = R.id.bannerContainer;
        FrameLayout rt0 = view.findViewById(rid);
        if (rt0 != null) {
            rid = R.id.container_content;
            MaterialCardView rt1 = view.findViewById(rid);
            if (rt1 != null) {
                rid = R.id.dt;
                AppCompatTextView rt2 = view.findViewById(rid);
                if (rt2 != null) {
                    rid = R.id.yes_btn;
                    AppCompatTextView rt3 = view.findViewById(rid);
                    if (rt3 != null) {
                        return new DialogDevVersionBinding((ConstraintLayout) view, rt0, rt1, rt2, rt3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(rid)));
    }
}
