/*
 * Binds the watch-ad dialog layout without data binding: it finds the root and five child views by
 * id and keeps them in final fields. inflate creates the layout, optionally attaches it, and then
 * passes the new root to bind. bind looks up each required view in turn and throws as soon as one
 * is missing, naming the missing view's resource in the message. On success it returns a binding
 * whose getRoot is the dialog's ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class WatchAdDialogBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final FrameLayout bannerContainer;
    public final AppCompatButton btnContinue;
    public final AppCompatTextView btnNotNow;
    public final AppCompatTextView dialogContent;
    public final AppCompatTextView dialogTitle;

    public WatchAdDialogBinding(ConstraintLayout rootView,
                                FrameLayout bannerContainerResult,
                                AppCompatButton btnContinue,
                                AppCompatTextView btnNotNow,
                                AppCompatTextView dialogContent,
                                AppCompatTextView dialogTitle) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainerResult;
        this.btnContinue = btnContinue;
        this.btnNotNow = btnNotNow;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WatchAdDialogBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the dialog root itself, which is then
        // attached by hand when asked. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_watch_ad_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WatchAdDialogBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching. When a view is missing, the break leaves id
        // pointing at that view, so the message names it.
        missingId:
        {
            id = R.id.bannerContainer;
            FrameLayout bannerContainerResult = rootView.findViewById(id);
            if (bannerContainerResult == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            AppCompatButton btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_not_now;
            AppCompatTextView btnNotNow = rootView.findViewById(id);
            if (btnNotNow == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            AppCompatTextView dialogContent = rootView.findViewById(id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            AppCompatTextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return new WatchAdDialogBinding((ConstraintLayout) rootView, bannerContainerResult,
                    btnContinue, btnNotNow, dialogContent, dialogTitle);
        }
        // Reached only through a break: converts the missing id to its resource name and throws
        // NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
