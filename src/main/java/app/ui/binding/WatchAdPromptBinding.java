/*
 * View binding for the watch-ad prompt dialog layout, without data binding: bind() looks up each
 * required view by id, and inflate() inflates the layout and then binds it. The result holds typed
 * references to the root and four child views, and a missing view fails at once with an exception
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import games.money.free.rewards.lucky.dice.R;

public final class WatchAdPromptBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout bannerContainer;
    public final AppCompatTextView dialogDesc;
    public final ConstraintLayout rootView;
    public final AppCompatButton tvNo;
    public final LinearLayout tvYes;

    public WatchAdPromptBinding(ConstraintLayout rootView, FrameLayout bannerContainer, AppCompatTextView dialogDesc, AppCompatTextView dialogTitle, AppCompatButton tvNo, LinearLayout tvYes) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.dialogDesc = dialogDesc;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    public static WatchAdPromptBinding bind(View view) {
        // missingId is advanced before each lookup, so on failure it names the first id not found.
        // Example: if bannerContainer and dialog_desc are found but dialog_title is not, the
        // message names dialog_title.
        int missingId = R.id.bannerContainer;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.bannerContainer);
        if (frameLayout != null) {
            missingId = R.id.dialog_desc;
            AppCompatTextView descView = (AppCompatTextView) view.findViewById(R.id.dialog_desc);
            if (descView != null) {
                missingId = R.id.dialog_title;
                AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.dialog_title);
                if (titleView != null) {
                    missingId = R.id.tv_no;
                    AppCompatButton appCompatButton = (AppCompatButton) view.findViewById(R.id.tv_no);
                    if (appCompatButton != null) {
                        missingId = R.id.tv_yes;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tv_yes);
                        if (linearLayout != null) {
                            // The root is cast to ConstraintLayout, so bind() must be given the
                            // layout's root view.
                            return new WatchAdPromptBinding((ConstraintLayout) view, frameLayout, descView, titleView, appCompatButton, linearLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName gives the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static WatchAdPromptBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params without attaching; addView then
        // attaches only when asked, which needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.dialog_watch_ad_first_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws with the root possibly already
        // added to parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
