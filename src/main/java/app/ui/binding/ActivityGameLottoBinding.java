/*
 * Holds direct references to the views of the lotto activity layout, so callers avoid repeated
 * findViewById lookups. inflate builds the view tree from R.layout.activity_game_lotto and hands
 * the root to bind. bind checks every required id in a fixed order and either constructs the
 * binding or throws, naming the first id it could not find. The nested luck number view is wrapped
 * in its own LottoResultNumberBinding, so its children are reached through luckNumberBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

/**
 * Every field is final and assigned only in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class ActivityGameLottoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView instructionsIcon;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final RecyclerView luckRecycler;

    @NonNull
    public final RecyclerView normalRecycler;

    @NonNull
    public final RecyclerView resultRecycler;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewFlipper flipper;

    /**
     * Child binding for the luck number view. bind creates it from the view under
     * R.id.luck_nnumber_view before checking p1, p2 and sc, so a later missing id still throws
     * after this child was bound.
     */
    @NonNull
    public final LottoResultNumberBinding luckNumberBinding;

    public ActivityGameLottoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView instructionsIcon,
            @NonNull AppCompatImageView logo,
            @NonNull AppCompatButton submitButton,
            @NonNull AppCompatImageView closeIcon,
            @NonNull RecyclerView luckRecycler,
            @NonNull RecyclerView normalRecycler,
            @NonNull RecyclerView resultRecycler,
            @NonNull AppCompatTextView dateText,
            @NonNull TextView titleText,
            @NonNull ViewFlipper flipper,
            @NonNull LottoResultNumberBinding luckNumberBinding,
            @NonNull LinearLayout p1,
            @NonNull LinearLayout p2,
            @NonNull Space sc) {
        this.rootView = rootView;
        this.instructionsIcon = instructionsIcon;
        this.submitButton = submitButton;
        this.closeIcon = closeIcon;
        this.luckRecycler = luckRecycler;
        this.normalRecycler = normalRecycler;
        this.resultRecycler = resultRecycler;
        this.dateText = dateText;
        this.titleText = titleText;
        this.flipper = flipper;
        this.luckNumberBinding = luckNumberBinding;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout_ attributes are not resolved against
     * any container.
     */
    @NonNull
    public static ActivityGameLottoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
     * root is the layout's own ConstraintLayout rather than the parent. Passing attachToParent
     * true with a null parent fails at parent.addView.
     */
    @NonNull
    public static ActivityGameLottoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game_lotto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be the layout's ConstraintLayout, or the cast in the return throws
     * ClassCastException even when every child id is found.
     */
    @NonNull
    public static ActivityGameLottoBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, so reaching the
        // return means every view was found.
        missingId: {
            id = R.id.icon_lotto_instructions;
            AppCompatImageView instructionsIcon = rootView.findViewById(id);
            if (instructionsIcon == null) {
                break missingId;
            }

            id = R.id.logo_iv;
            AppCompatImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.lotto_btn_submit;
            AppCompatButton submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.lotto_iv_close;
            AppCompatImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.lotto_recycler_luck;
            RecyclerView luckRecycler = rootView.findViewById(id);
            if (luckRecycler == null) {
                break missingId;
            }

            id = R.id.lotto_recycler_normal;
            RecyclerView normalRecycler = rootView.findViewById(id);
            if (normalRecycler == null) {
                break missingId;
            }

            id = R.id.lotto_recycler_result;
            RecyclerView resultRecycler = rootView.findViewById(id);
            if (resultRecycler == null) {
                break missingId;
            }

            id = R.id.lotto_tv_date;
            AppCompatTextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.lotto_tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.lotto_viewflipper;
            ViewFlipper flipper = rootView.findViewById(id);
            if (flipper == null) {
                break missingId;
            }

            id = R.id.luck_nnumber_view;
            View luckNumberView = rootView.findViewById(id);
            if (luckNumberView == null) {
                break missingId;
            }
            LottoResultNumberBinding luckNumberBinding = LottoResultNumberBinding.bind(luckNumberView);

            id = R.id.p1;
            LinearLayout p1 = rootView.findViewById(id);
            if (p1 == null) {
                break missingId;
            }

            id = R.id.p2;
            LinearLayout p2 = rootView.findViewById(id);
            if (p2 == null) {
                break missingId;
            }

            id = R.id.sc;
            Space sc = rootView.findViewById(id);
            if (sc == null) {
                break missingId;
            }

            return new ActivityGameLottoBinding((ConstraintLayout) rootView, instructionsIcon, logo,
                    submitButton, closeIcon, luckRecycler, normalRecycler, resultRecycler, dateText,
                    titleText, flipper, luckNumberBinding, p1, p2, sc);
        }
        // Example: if lotto_tv_date is absent, id equals R.id.lotto_tv_date here, and the message
        // ends with its full resource name in package:type/entry form, as getResourceName returns
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
