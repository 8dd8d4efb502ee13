/*
 * Plain view binding for a lottery rules dialog. inflate builds the layout under the given parent
 * and hands it to bind. bind looks up the banner container, close button, rules list and one more
 * text view in that order, and fails on the first one missing. The result exposes the root, banner
 * container, close button and rules RecyclerView as final fields, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import games.money.free.rewards.lucky.dice.R;

public final class LotteryInstructionsBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final FrameLayout bannerContainer;
    public final AppCompatTextView closeButton;
    public final RecyclerView playRulesRecycler;

    public LotteryInstructionsBinding(ConstraintLayout root,
                                      FrameLayout bannerContainer,
                                      AppCompatTextView closeButton,
                                      RecyclerView playRulesRecycler,
                                      AppCompatTextView ttv) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.closeButton = closeButton;
        this.playRulesRecycler = playRulesRecycler;
    }

    public static LotteryInstructionsBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // The view is inflated detached and added to parent only when asked, so bind always
        // receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_lotto_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LotteryInstructionsBinding bind(View root) {
        // Each lookup is checked before the next, and id is reassigned before each one so the
        // message below reports the first missing id.
        int id = R.id.bannerContainer;
        FrameLayout bannerContainer = (FrameLayout) root.findViewById(id);
        if (bannerContainer != null) {
            id = R.id.cbtn;
            AppCompatTextView closeButton = (AppCompatTextView) root.findViewById(id);
            if (closeButton != null) {
                id = R.id.play_rules_recycleview;
                RecyclerView playRulesRecycler = (RecyclerView) root.findViewById(id);
                if (playRulesRecycler != null) {
                    id = R.id.ttv;
                    AppCompatTextView ttv = (AppCompatTextView) root.findViewById(id);
                    if (ttv != null) {
                        return new LotteryInstructionsBinding(
                                (ConstraintLayout) root,
                                bannerContainer,
                                closeButton,
                                playRulesRecycler,
                                ttv
                        );
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
