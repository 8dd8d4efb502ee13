/*
 * Declares the abstract data-binding base for a reward-detail row: two text views for cost and
 * income, plus the model that a subclass such as ItemRewardDetailBinding reads when it binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.RewardDetailModel;

public abstract class RewardBaseBinding extends ViewDataBinding {
    public final TextView costText;
    public final TextView incomeText;

    /**
     * Starts as null; ItemRewardDetailBinding shows "0" for both values in that case.
     */
    public RewardDetailModel rewardDetail;

    public RewardBaseBinding(Object obj, View view, int i,
                             TextView costText, TextView incomeText) {
        super(obj, view, i);
        this.costText = costText;
        this.incomeText = incomeText;
    }

}
