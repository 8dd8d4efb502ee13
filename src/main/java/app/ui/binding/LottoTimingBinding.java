/*
 * Looks up the lotto timing screen's views by id and wraps them in one holder, with the included
 * timing layout wrapped in its own LottoHintBinding. Callers either go through inflate, which
 * creates the view tree and then calls bind, or call bind directly on an existing root. Either way
 * a binding is returned only when every required view exists. getRoot returns the ConstraintLayout
 * the screen is built on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

/**
 * Binding of the views in res/layout/activity_game_lotto_timing.xml
 */
public final class LottoTimingBinding implements ViewBinding {
    public final AppCompatImageView closeIcon;

    public final AppCompatImageView instructionsIcon;

    public final AppCompatButton submitButton;

    public final LottoHintBinding timingBinding;

    public final ConstraintLayout rootLayout;

    public final RecyclerView userNumberRecycler;

    /**
     * p1Timing and p2Timing are accepted but not kept; each of the other six arguments backs one
     * public field.
     */
    public LottoTimingBinding(ConstraintLayout rootLayout,
            AppCompatImageView instructionsIcon, AppCompatButton submitButton,
            LottoHintBinding timingBinding, AppCompatImageView closeIcon,
            RecyclerView userNumberRecycler, TextView p1Timing,
            LinearLayout p2Timing) {
        this.rootLayout = rootLayout;
        this.instructionsIcon = instructionsIcon;
        this.submitButton = submitButton;
        this.timingBinding = timingBinding;
        this.closeIcon = closeIcon;
        this.userNumberRecycler = userNumberRecycler;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root takes no layout parameters from
     * a parent.
     */
    public static LottoTimingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false and attaches afterwards, so attachToParent true with a null
     * parent throws NullPointerException.
     */
    public static LottoTimingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game_lotto_timing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LottoTimingBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when the block breaks it still holds the first missing
        // view's id and the exception names that one. For example, a layout without
        // lotto_btn_submit reports that name even if later views are missing too.
        missingId: {
            id = R.id.icon_lotto_instructions;
            AppCompatImageView instructionsIcon = rootView.findViewById(id);
            if (instructionsIcon == null) {
                break missingId;
            }

            id = R.id.lotto_btn_submit;
            AppCompatButton submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.lotto_item_timing;
            View lottoItemTiming = rootView.findViewById(id);
            if (lottoItemTiming == null) {
                break missingId;
            }
            // The included layout's root must exist before LottoHintBinding binds its children.
            LottoHintBinding timingBinding = LottoHintBinding.bind(lottoItemTiming);

            id = R.id.lotto_iv_close;
            AppCompatImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.lotto_recycler_user_number;
            RecyclerView userNumberRecycler = rootView.findViewById(id);
            if (userNumberRecycler == null) {
                break missingId;
            }

            // Both timing views must exist for bind to succeed.
            id = R.id.p1_timing;
            TextView p1Timing = rootView.findViewById(id);
            if (p1Timing == null) {
                break missingId;
            }

            id = R.id.p2_timing;
            LinearLayout p2Timing = rootView.findViewById(id);
            if (p2Timing == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException.
            return new LottoTimingBinding((ConstraintLayout) rootView, instructionsIcon,
                    submitButton, timingBinding, closeIcon, userNumberRecycler, p1Timing, p2Timing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
