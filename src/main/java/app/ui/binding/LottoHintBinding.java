/*
 * Binds a hint layout: bind() requires three child views by id and builds the holder, which keeps
 * only the root ConstraintLayout and the hint text view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import games.money.free.rewards.lucky.dice.R;

public final class LottoHintBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatTextView lottoHintText;

    public LottoHintBinding(ConstraintLayout rootView, AppCompatImageView aiv, AppCompatImageView logoIv,
            AppCompatTextView lottoHintText) {
        this.rootView = rootView;
        this.lottoHintText = lottoHintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up aiv, logo_iv and lotto_hint_txt_tv in that order, reassigning rid each time, so the
     * exception names the first one missing; with no inflate method here, the caller passes an
     * already inflated view that must be a ConstraintLayout.
     */
    public static LottoHintBinding bind(View view) {
        int rid = R.id.aiv;
        AppCompatImageView v0 = view.findViewById(rid);
        if (v0 != null) {
            rid = R.id.logo_iv;
            AppCompatImageView v1 = view.findViewById(rid);
            if (v1 != null) {
                rid = R.id.lotto_hint_txt_tv;
                AppCompatTextView v2 = view.findViewById(rid);
                if (v2 != null) {
                    return new LottoHintBinding((ConstraintLayout) view, v0, v1, v2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(rid)));
    }
}
