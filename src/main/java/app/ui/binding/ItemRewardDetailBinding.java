/*
 * Binds a reward-detail row by writing a model's cost and income as plain decimal strings into two
 * text views. The constructor maps three views, passes slots 2 and 1 to the parent as the cost and
 * income texts, and calls invalidateAll. A pass therefore runs with bit 2 set and reads whatever
 * rewardDetail holds at that time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.symero.spi.model.RewardDetailModel;

public class ItemRewardDetailBinding extends RewardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * With a null id table, all three views come from the layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS = null;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ItemRewardDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two texts at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    public ItemRewardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes costText and slot 1 becomes incomeText.
        super(bindingComponent, root, 0, (TextView) bindings[2],
                (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.costText.setTag(null);
        this.incomeText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int costInt = 0;
        int rewardCost = 0;
        String income = null;
        String cost = null;
        RewardDetailModel rewardModel;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        rewardModel = this.rewardDetail;
        // Bit 1 or bit 2 triggers the update. A null model shows "0" in both views; a model with
        // cost 150 and income 20 shows "150" and "20".
        long flag = dirtyFlags & 3L;
        if (flag != 0L) {
            if (rewardModel != null) {
                costInt = rewardModel.getCost();
                rewardCost = rewardModel.getIncome();
            }
            cost = String.valueOf(costInt);
            income = String.valueOf(rewardCost);
        }
        if (flag != 0L) {
            TextViewBindingAdapter.setText(this.costText, cost);
            TextViewBindingAdapter.setText(this.incomeText, income);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit tested by the mask 3 in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
