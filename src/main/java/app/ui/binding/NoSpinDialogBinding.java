/*
 * Plain view binding for a dialog layout with a banner container, an OK button and two text views.
 * inflate creates the layout, and bind checks the banner container, OK button, content text and
 * title in that order, throwing for the first one absent. The constructor keeps all of them as
 * fields except the title view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class NoSpinDialogBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final FrameLayout bannerContainer;
    public final AppCompatTextView okButton;
    public final AppCompatTextView contentText;

    public NoSpinDialogBinding(ConstraintLayout root,
                               FrameLayout bannerContainer,
                               AppCompatTextView okButton,
                               AppCompatTextView contentText,
                               AppCompatTextView contentDesc) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.okButton = okButton;
        this.contentText = contentText;
    }

    public static NoSpinDialogBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached, with parent used for layout parameters; it is attached by hand only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_no_spin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoSpinDialogBinding bind(View root) {
        // The lookups are nested so each runs only after the previous one succeeded, and id tracks
        // the one being tried.
        int id = R.id.bannerContainer;
        FrameLayout bannerContainer = (FrameLayout) root.findViewById(id);
        if (bannerContainer != null) {
            id = R.id.btn_ok;
            AppCompatTextView okButton = (AppCompatTextView) root.findViewById(id);
            if (okButton != null) {
                id = R.id.tv_content;
                AppCompatTextView contentText = (AppCompatTextView) root.findViewById(id);
                if (contentText != null) {
                    // The title view must be present for bind to succeed, and it reaches the
                    // constructor as contentDesc.
                    id = R.id.tv_title;
                    AppCompatTextView contentDesc = (AppCompatTextView) root.findViewById(id);
                    if (contentDesc != null) {
                        // The root is cast without a check, so it must be a ConstraintLayout.
                        return new NoSpinDialogBinding(
                                (ConstraintLayout) root,
                                bannerContainer,
                                okButton,
                                contentText,
                                contentDesc
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
