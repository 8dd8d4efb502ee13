/*
 * A view binding for a launch screen. bind looks up five required views in a fixed order and
 * throws a NullPointerException naming the first one that is missing; the binding keeps only the
 * root, the progress text and the seek bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import games.money.free.rewards.lucky.dice.R;

public final class LaunchViewBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView progressTxtTv;
    public final SeekBar seekBar;

    public static LaunchViewBinding bind(View rootView) {
        // id always holds the id being looked up at the moment, so the exception names the first
        // missing view.
        int id = R.id.des_tv_launch;
        AppCompatTextView desTvLaunchobj = rootView.findViewById(R.id.des_tv_launch);
        if (desTvLaunchobj != null) {
            id = R.id.iv_logo_launch;
            ImageView ivLogoLaunchobj = rootView.findViewById(R.id.iv_logo_launch);
            if (ivLogoLaunchobj != null) {
                id = R.id.progress_txt_tv;
                TextView progressTxtTvobj = rootView.findViewById(R.id.progress_txt_tv);
                if (progressTxtTvobj != null) {
                    id = R.id.seek_bar;
                    SeekBar seekBarobj = rootView.findViewById(R.id.seek_bar);
                    if (seekBarobj != null) {
                        id = R.id.tv_title_launch;
                        TextView titleLaunchobj = rootView.findViewById(R.id.tv_title_launch);
                        if (titleLaunchobj != null) {
                            // rootView is cast to ConstraintLayout and passed both as root and as
                            // the content layout; a root of another type throws
                            // ClassCastException.
                            return new LaunchViewBinding((ConstraintLayout) rootView, desTvLaunchobj, ivLogoLaunchobj, (ConstraintLayout) rootView, progressTxtTvobj, seekBarobj, titleLaunchobj);
                        }
                    }
                }
            }
        }
        // getResourceName returns the full resource name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only three of the seven arguments are stored; the others are checked for presence in bind
     * but not kept.
     */
    public LaunchViewBinding(ConstraintLayout rootView, AppCompatTextView desTvLaunch, ImageView ivLogoLaunch, ConstraintLayout contentLayout, TextView progressTxtTv, SeekBar seekBar, TextView titleLaunch) {
        this.rootView = rootView;
        this.progressTxtTv = progressTxtTv;
        this.seekBar = seekBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
