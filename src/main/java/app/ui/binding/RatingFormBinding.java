/*
 * An abstract data-binding base for a rating form that holds seven view references and a locked
 * variable whose setter is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RatingFormBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final AppCompatEditText inputEdit;
    public final AppCompatImageView mboundView3;
    public final RatingBar ratingBar;
    public final AppCompatTextView subtitleText;
    public final ViewFlipper titleFlipper;
    public final AppCompatTextView titleText;
    /**
     * A Boolean rather than a boolean, so it can be null, which is distinct from false.
     */
    public Boolean locked;

    public abstract void setLocked(Boolean locked);

    /**
     * mboundView1 and titleTxt are accepted but not stored; the other seven views map to fields of
     * the same name.
     */
    public RatingFormBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, AppCompatEditText inputEdit, AppCompatImageView mboundView3, RatingBar ratingBar, AppCompatTextView titleText, TextView mboundView1, AppCompatTextView subtitleText, TextView titleTxt, ViewFlipper titleFlipper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.inputEdit = inputEdit;
        this.mboundView3 = mboundView3;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.titleFlipper = titleFlipper;
    }
}
