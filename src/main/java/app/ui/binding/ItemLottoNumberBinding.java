/*
 * Binds one lotto number cell whose label shows text, a text colour that depends on selected, and
 * a background that depends on selected and highlighted. Setters store the value, mark their dirty
 * bit and request a rebind; each pass copies the bits, widens the local copy with branch bits, and
 * writes only the properties whose inputs changed.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import games.money.free.rewards.lucky.dice.R;

/**
 * One lotto number cell. Dirty bits are 1 for selected, 2 for text, 4 for highlighted and 8 for a
 * full refresh from invalidateAll(). Bits 0x10 to 0x200 exist only in a pass's local copy.
 */
public class ItemLottoNumberBinding extends TextStateBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public ItemLottoNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are no includes and no id-only views, so the two slots are the root at 0 and the
        // label at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }

    public ItemLottoNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() swaps the -1 start value for 0x8, which every mask used in
        // executeBindings includes, so the first pass writes text, colour and background.
        invalidateAll();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean listenerSelected = this.selected;
        int labelAndroidColorWhite = 0;
        String listenerText = this.text;
        Drawable listenerHighlightedLabelContextGetDrawableR = null;
        boolean listenerHighlighted = this.highlighted;
        Drawable listenerSelectedBallRedLabelContextGetDrawableR = null;
        // Mask 0xd is selected, highlighted or full refresh; mask 0x9 narrows it to selected or
        // full refresh, which is all the text colour depends on.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (listenerSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (listenerSelected) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            if ((dirtyFlags & 0x9L) != 0) {
                // Example: selected true gives the color_444444_100 resource, and false gives the
                // platform white.
                labelAndroidColorWhite = ViewDataBinding.getColorFromResource(this.label,
                        listenerSelected
                                ? R.color.color_444444_100
                                : android.R.color.white);
            }
        }
        // Bit 0x80 is set only when a pass under mask 0xd sees selected true, so the ball drawable
        // is loaded only for selected cells. Trace: setSelected(true) then setHighlighted(false)
        // gives bits 0x5, which passes 0xd and sets 0x80; highlighted false then picks
        // ball_purple.
        if ((dirtyFlags & 0x80L) != 0) {
            if ((dirtyFlags & 0x80L) != 0) {
                if (listenerHighlighted) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if (listenerHighlighted) {
                Context labelContext = this.label.getContext();
                listenerHighlightedLabelContextGetDrawableR = androidx.appcompat.content.res.AppCompatResources.getDrawable(labelContext, R.drawable.ball_red);
            } else {
                Context labelContext = this.label.getContext();
                listenerHighlightedLabelContextGetDrawableR = androidx.appcompat.content.res.AppCompatResources.getDrawable(labelContext, R.drawable.ball_purple);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // selected numbers show a ball, the others the plain number background
            listenerSelectedBallRedLabelContextGetDrawableR = listenerSelected ? listenerHighlightedLabelContextGetDrawableR : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.label.getContext(), R.drawable.bg_lotto_number);
        }


        // The background follows mask 0xd, so toggling highlighted on an unselected cell still
        // resets it to bg_lotto_number.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, listenerSelectedBallRedLabelContextGetDrawableR);
        }
        // Mask 0xa is text or full refresh; in the trace above, bits 0x5 skip this step and leave
        // the label's text as it was.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, listenerText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.label.setTextColor(labelAndroidColorWhite);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's bits are checked, since the cell has no nested binding.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
