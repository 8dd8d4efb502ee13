/*
 * View binding for a loading dialog whose root is a ConstraintLayout holding one image view.
 * inflate builds the view unattached, optionally adds it to the parent, then hands it to bind,
 * which finds the image by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class DialogLoadingBinding implements ViewBinding {
    public final AppCompatImageView ivLoading;
    public final ConstraintLayout rootView;

    public DialogLoadingBinding(ConstraintLayout constraintLayout, AppCompatImageView ivLoading) {
        rootView = constraintLayout;
        this.ivLoading = ivLoading;
    }

    public static DialogLoadingBinding bind(View view) {
        AppCompatImageView loadingView = view.findViewById(R.id.loading_iv);
        if (loadingView != null) {
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here.
            return new DialogLoadingBinding((ConstraintLayout) view, loadingView);
        }
        // Throws with the resource name of the missing id when the layout has no loading_iv view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loading_iv)));
    }

    public static DialogLoadingBinding inflate(LayoutInflater tmp, ViewGroup parent, boolean attachToParent) {
        // It inflates with attach set to false and then calls addView itself. Inflating with
        // attach set to true would return the parent, not the inflated root that bind needs.
        final View v = tmp.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return DialogLoadingBinding.bind(v);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
