/*
 * Abstract base for a winner row. It keeps the portrait image and the user name, income and today
 * text views, plus the WinnerInfo that ItemWinnerBinding reads in executeBindings and writes into
 * those views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.WinnerInfo;

public abstract class WinnerCardBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivPortrait;
    public WinnerInfo winnerInfo;
    public final AppCompatTextView tvUname;
    public final AppCompatTextView tvIncome;
    public final AppCompatTextView tvToday;

    public WinnerCardBindingBase(Object obj, View view, int index, MaterialCardView cardPortrait, AppCompatImageView ivPortrait, AppCompatTextView tvUname, AppCompatTextView tvIncome, AppCompatTextView tvToday) {
        super(obj, view, index);
        this.ivPortrait = ivPortrait;
        this.tvUname = tvUname;
        this.tvIncome = tvIncome;
        this.tvToday = tvToday;
    }
}
