/*
 * Wraps the retry dialog layout's root FrameLayout and its three text views. inflate creates the
 * tree and hands it to bind, which looks each view up by id and throws when one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class RetryDialogBinding implements ViewBinding {

    public final AppCompatTextView retryBtn;

    public final AppCompatTextView retryDescText;

    public final AppCompatTextView retryTitleText;

    public final FrameLayout rootView;

    public RetryDialogBinding(FrameLayout rootView, AppCompatTextView retryBtn,
                               AppCompatTextView retryDescText,
                               AppCompatTextView retryTitleText) {
        this.rootView = rootView;
        this.retryBtn = retryBtn;
        this.retryDescText = retryDescText;
        this.retryTitleText = retryTitleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RetryDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Always inflated unattached and added afterwards; a null parent with attachToParent true
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RetryDialogBinding bind(View rootView) {
        int id;
        // Views are checked in the order button, description, title, and id holds the one being
        // looked up. The exception therefore names the first missing view by its resource name;
        // for example, a layout lacking retry_des_tv reports that name.
        missingId: {
            id = R.id.retry_btn;
            AppCompatTextView retryBtn = rootView.findViewById(id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.retry_des_tv;
            AppCompatTextView retryDescText = rootView.findViewById(id);
            if (retryDescText == null) {
                break missingId;
            }

            id = R.id.retry_title_tv;
            AppCompatTextView retryTitleText = rootView.findViewById(id);
            if (retryTitleText == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException at this cast.
            return new RetryDialogBinding((FrameLayout) rootView, retryBtn, retryDescText,
                    retryTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
