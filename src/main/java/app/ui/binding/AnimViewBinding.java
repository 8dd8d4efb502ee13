/*
 * Caches the views of the value animation layout: a ConstraintLayout root holding an anim
 * container, the animated value text, an anchor view and a cover view. bind looks each one up by
 * id in a fixed order and throws naming the first one missing, so a layout that drops or renames
 * any of them fails at bind time rather than later.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class AnimViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout animContainer;

    @NonNull
    public final AppCompatTextView valueAnimText;

    @NonNull
    public final View anchorView;

    @NonNull
    public final View valueCover;

    public AnimViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout animContainer,
            @NonNull AppCompatTextView valueAnimText,
            @NonNull View anchorView,
            @NonNull View valueCover) {
        this.rootView = rootView;
        this.animContainer = animContainer;
        this.valueAnimText = valueAnimText;
        this.anchorView = anchorView;
        this.valueCover = valueCover;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate here, so callers pass an already inflated view. That view must be a
     * ConstraintLayout for the cast in the return to succeed.
     */
    @NonNull
    public static AnimViewBinding bind(@NonNull View rootView) {
        // Tracks the id being checked, so the throw below can report which view was missing.
        int id;
        missingId: {
            id = R.id.container_anim;
            ConstraintLayout animContainer = rootView.findViewById(id);
            if (animContainer == null) {
                break missingId;
            }

            id = R.id.tv_value_anim;
            AppCompatTextView valueAnimText = rootView.findViewById(id);
            if (valueAnimText == null) {
                break missingId;
            }

            id = R.id.view_anchor;
            View anchorView = rootView.findViewById(id);
            if (anchorView == null) {
                break missingId;
            }

            id = R.id.view_value_cover;
            View valueCover = rootView.findViewById(id);
            if (valueCover == null) {
                break missingId;
            }

            return new AnimViewBinding((ConstraintLayout) rootView, animContainer, valueAnimText,
                    anchorView, valueCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
