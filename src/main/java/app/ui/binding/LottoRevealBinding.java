/*
 * A view binding for a lotto reveal screen built from activity_game_lotto_reveal. inflate always
 * inflates without attaching, adds the view to the parent only on request, then hands the root to
 * bind. bind checks nine views in a fixed order, binds lotto_item with its own binding class, and
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import games.money.free.rewards.lucky.dice.R;

public final class LottoRevealBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView closeButton;
    public final FrameLayout firstPanel;
    public final AppCompatImageView instructionsIcon;
    public final LottoHintBinding lottoItem;
    public final RecyclerView revealRecycler;
    public final ConstraintLayout rootView;
    public final AppCompatButton submitButton;
    public final RecyclerView userNumberRecycler;

    public static LottoRevealBinding bind(View rootView) {
        // id tracks the lookup currently in progress and ends up as the reported id when a check
        // fails.
        int id = R.id.icon_lotto_instructions;
        AppCompatImageView icon_lotto_instructionsobj = rootView.findViewById(R.id.icon_lotto_instructions);
        if (icon_lotto_instructionsobj != null) {
            id = R.id.lotto_btn_submit;
            AppCompatButton lotto_btn_submitobj = rootView.findViewById(R.id.lotto_btn_submit);
            if (lotto_btn_submitobj != null) {
                id = R.id.lotto_item;
                View lotto_itemobj = rootView.findViewById(R.id.lotto_item);
                if (lotto_itemobj != null) {
                    // The nested binding is created as soon as lotto_item is found, before the
                    // lookups that follow.
                    LottoHintBinding lotto_itembind = LottoHintBinding.bind(lotto_itemobj);

                    id = R.id.lotto_iv_close;
                    AppCompatImageView lotto_iv_closeobj = rootView.findViewById(R.id.lotto_iv_close);
                    if (lotto_iv_closeobj != null) {
                        id = R.id.lotto_recycler_reveal;
                        RecyclerView lotto_recycler_revealobj = rootView.findViewById(R.id.lotto_recycler_reveal);
                        if (lotto_recycler_revealobj != null) {
                            id = R.id.lotto_recycler_user_number;
                            RecyclerView lotto_recycler_user_numberobj = rootView.findViewById(R.id.lotto_recycler_user_number);
                            if (lotto_recycler_user_numberobj != null) {
                                id = R.id.lotto_tv_title;
                                TextView lotto_tv_titleobj = rootView.findViewById(R.id.lotto_tv_title);
                                if (lotto_tv_titleobj != null) {
                                    id = R.id.p1;
                                    FrameLayout p1obj = rootView.findViewById(R.id.p1);
                                    if (p1obj != null) {
                                        id = R.id.p2;
                                        LinearLayout p2obj = rootView.findViewById(R.id.p2);
                                        if (p2obj != null) {
                                            // Arguments follow the constructor's parameter order,
                                            // not the order of the field declarations.
                                            return new LottoRevealBinding((ConstraintLayout) rootView, icon_lotto_instructionsobj, lotto_btn_submitobj, lotto_itembind, lotto_iv_closeobj, lotto_recycler_revealobj, lotto_recycler_user_numberobj, lotto_tv_titleobj, p1obj, p2obj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every successful path returns
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LottoRevealBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static LottoRevealBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent;
        // when attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_game_lotto_reveal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LottoRevealBinding(ConstraintLayout rootView, AppCompatImageView instructionsIcon, AppCompatButton submitButton, LottoHintBinding lottoItem, AppCompatImageView closeButton, RecyclerView revealRecycler, RecyclerView userNumberRecycler, TextView titleText, FrameLayout firstPanel, LinearLayout secondPanel) {
        // Stores the root and seven views; titleText and secondPanel are verified in bind but not
        // kept.
        this.rootView = rootView;
        this.instructionsIcon = instructionsIcon;
        this.submitButton = submitButton;
        this.lottoItem = lottoItem;
        this.closeButton = closeButton;
        this.revealRecycler = revealRecycler;
        this.userNumberRecycler = userNumberRecycler;
        this.firstPanel = firstPanel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
