/*
 * Binds one check-in day card. setMissionInfo stores a CheckInItemModel, marks bit 1, notifies
 * property id 49 and requests a rebind. executeBindings turns the model's checked flag and reward
 * amount into the card's background, text color and compact amount text. invalidateAll marks bit 2
 * so that the first pass runs, and either bit leads to the same full refresh because every view
 * write uses mask 3.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.stats.format.NumberFormatter;

import com.symero.spi.model.NodelInfo;

import games.money.free.rewards.lucky.dice.R;

import ui.dialog.CheckInItemModel;

public class ItemCheckinBinding extends TextInfoBindingBase {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slot 2 is found by id; slots 0 and 1 are the tagged root and text view, which matches
        // the count of 3 passed to mapBindings.
        viewsWithIds.put(R.id.view_holder, 2);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ItemCheckinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public ItemCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(
                bindingComponent,
                root,
                0,
                (TextView) objs[1],
                (Space) objs[2]
        );
        tvText.setTag(null);
        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setMissionInfo(CheckInItemModel missionInfo) {
        this.missionInfo = missionInfo;
        synchronized (this) {
            // Bit 1 records the model change; executeBindings reads and clears it under the same
            // lock.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        CheckInItemModel info = missionInfo;

        NodelInfo nodel = null;
        boolean checked = false;
        String amountText = null;
        int textColor = 0;
        Drawable tvTextDrawable = null;

        if ((dirty & 3L) != 0) {
            // A null model leaves checked false and the reward info null.
            if (info != null) {
                nodel = info.getInfo();
                checked = info.getChecked();
            }

            if ((dirty & 3L) != 0) {
                dirty |= checked ? 0x8L | 0x20L : 0x4L | 0x10L;
            }

            // Example: a null model or null info gives amount 0, the unchecked card drawable and
            // the white color; a checked model whose number is 1500 gets the checked drawable, the
            // other color and the text from formatCompact(1500).
            long amount = nodel != null ? nodel.getNumber() : 0L;
            int drawableId = checked ? R.drawable.checkin_card_checked : R.drawable.checkin_card_unchecked;
            tvTextDrawable = AppCompatResources.getDrawable(tvText.getContext(), drawableId);
            textColor = ViewDataBinding.getColorFromResource(tvText, checked ? R.color.color_F8E71C : R.color.color_white);
            amountText = NumberFormatter.formatCompact(amount);
        }

        if ((dirty & 3L) != 0) {
            // Background, color and text are written together, so all three reflect the same
            // snapshot of the model.
            ViewBindingAdapter.setBackground(tvText, tvTextDrawable);
            tvText.setTextColor(textColor);
            TextViewBindingAdapter.setText(tvText, amountText);
        }
    }

}
