/*
 * Holds the views of the lucky login screen: a root ConstraintLayout and two nested bindings for
 * the login options and the progress group. inflate builds the layout and passes its root to bind.
 * bind finds each group by id and wraps it with that nested binding's own bind; if either group is
 * absent, it fails with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

/**
 * A view binding for {@code activity_lucky_login.xml}.
 */
public final class LuckyLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LoginOptionsBinding loginGroup;

    public final LaunchViewBinding progressGroup;

    public LuckyLoginBinding(ConstraintLayout rootView,
            LoginOptionsBinding loginGroup, LaunchViewBinding progressGroup) {
        this.rootView = rootView;
        this.loginGroup = loginGroup;
        this.progressGroup = progressGroup;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LuckyLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LuckyLoginBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only so the root gets layout parameters, without attaching it
        // there; the view is added below only when asked.
        View root = inflater.inflate(R.layout.activity_lucky_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LuckyLoginBinding bind(View rootView) {
        int id;
        // The labelled block sends both missing-view cases to one exit; id holds whichever lookup
        // failed, login_group if the first view is absent and progress_group if only the second
        // is.
        missingId: {
            id = R.id.login_group;
            View loginGroup = rootView.findViewById(id);
            if (loginGroup != null) {
                LoginOptionsBinding binding_loginGroup = LoginOptionsBinding.bind(loginGroup);
                id = R.id.progress_group;
                View progressGroup = rootView.findViewById(id);
                if (progressGroup != null) {
                    LaunchViewBinding binding_progressGroup = LaunchViewBinding.bind(progressGroup);
                    // The root is cast to ConstraintLayout, so binding a view of another type
                    // throws ClassCastException.
                    return new LuckyLoginBinding((ConstraintLayout) rootView, binding_loginGroup,
                            binding_progressGroup);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the full resource name, for example ending in
        // id/progress_group when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
