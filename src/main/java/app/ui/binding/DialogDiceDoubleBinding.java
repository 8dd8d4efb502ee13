/*
 * Binds five variables of a dice dialog layout to its views through Android data binding. Each
 * setter stores its value, ORs one bit into dirtyFlags under the object's lock, notifies observers
 * of a property id and requests a rebind. executeBindings later takes and clears the flags,
 * derives view values from the stored variables, and writes only to views whose inputs have a
 * dirty bit. Bit 32 is part of every update mask, so invalidateAll, which the constructor calls,
 * makes the next pass refresh every bound view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.NodelInfo;
import com.symero.ui.widget.BlendScrollPicker;

import games.money.free.rewards.lucky.dice.R;

// Dirty bits: 1 title, 2 selected, 4 expanded, 8 nodeInfo, 16 selectedIndex, 32 invalidate all.
public class DialogDiceDoubleBinding extends DiceDoubleBinding {
    /**
     * Null because this layout includes no other layouts, and mapBindings accepts null for that
     * argument.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Built once in the static block; it maps the resource ids of views without binding
     * expressions to indices 7 through 15 of the array that mapBindings fills.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Setters write it and executeBindings reads and clears it, all under synchronized(this); bits
     * above 32 are only ever set on the local copy during a pass.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public DialogDiceDoubleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, covering the root at index 0 and views up to index
        // 15 read by the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }

    /**
     * Writes the selected field and marks bit 2, as the legend above lists; property id 43 goes to
     * observers, and requestRebind asks the library for a later executeBindings pass.
     */
    @Override
    public void setExpanded(boolean Expanded) {
        this.selected = Expanded;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Writes the expanded field and marks bit 4, with property id 63.
     */
    @Override
    public void setSelected(boolean Selected) {
        this.expanded = Selected;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Bit 1 feeds only the titleText update, which checks mask 0x21 (bit 1 plus bit 32).
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Bit 8 feeds the iconView and mboundView3 updates through mask 0x28.
     */
    @Override
    public void setNodeInfo(NodelInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 16 feeds title and subtitle visibility, the enabled state of buttonLeft and
     * containerLayout, and the subtitle's enabled state.
     */
    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and zeroing in one locked step means a setter that runs during the pass sets a
        // new bit for the next pass instead of having it erased.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        boolean selected = this.selected;
        boolean expanded = this.expanded;
        NodelInfo nodeInfo = this.nodeInfo;
        int selectedIndex = this.selectedIndex;
        Drawable drawable = null;
        boolean enabledDefault = false;
        // 0x28 is the nodeInfo bit 8 plus the invalidate-all bit 32.
        long nodeInfoDirty = dirty & 0x28L;
        int doubleTextColor;
        int valueVisibility;
        String valueString;
        Drawable doubleDrawable;
        if (nodeInfoDirty != 0L) {
            boolean nodeInfoMissing = nodeInfo == null;
            if (nodeInfoDirty != 0L) {
                dirty |= nodeInfoMissing ? 128L : 64L;
            }
            if (nodeInfo != null) {
                doubleTextColor = nodeInfo.getDoubleTextColor();
                drawable = nodeInfo.getDrawable();
                doubleDrawable = nodeInfo.getDoubleDrawable();
                valueString = nodeInfo.getValueString();
            } else {
                // A null nodeInfo gives a null double drawable, null text and color 0; drawable
                // keeps its initial null.
                valueString = null;
                doubleDrawable = null;
                doubleTextColor = 0;
            }
            // GONE (8) when nodeInfo is null, VISIBLE (0) otherwise.
            valueVisibility = nodeInfoMissing ? 8 : 0;
        } else {
            doubleDrawable = null;
            valueString = null;
            valueVisibility = 0;
            doubleTextColor = 0;
        }
        boolean firstIndex;
        int titleVisibility;
        int subtitleVisibility;
        // 0x36 covers bits 2, 4, 16 and 32, every input of the visibility and enabled values
        // computed below.
        if ((dirty & 0x36L) != 0L) {
            firstIndex = selectedIndex == 0;
            if ((dirty & 0x30L) != 0L) {
                if (firstIndex) {
                    dirty = dirty | 0x800L | 0x2000L;
                } else {
                    dirty = dirty | 0x400L | 0x1000L;
                }
            }
            if ((dirty & 0x32L) != 0L) {
                dirty |= firstIndex ? 0x8000L : 0x4000L;
            }
            if ((dirty & 0x36L) != 0L) {
                dirty |= firstIndex ? 0x20000L : 0x10000L;
            }
            if ((dirty & 0x30L) != 0L) {
                // Index 0 shows both texts; any other index hides titleText with GONE (8) and
                // subtitleText with INVISIBLE (4), which keeps its space. For example,
                // selectedIndex 2 gives 8 and 4.
                titleVisibility = firstIndex ? 0 : 8;
                subtitleVisibility = firstIndex ? 0 : 4;
            } else {
                titleVisibility = 0;
                subtitleVisibility = 0;
            }
        } else {
            firstIndex = false;
            titleVisibility = 0;
            subtitleVisibility = 0;
        }
        boolean notSelected;
        // Bit 0x8000 is set above only when selectedIndex is 0 and bit 2, 16 or 32 is dirty, so
        // notSelected stays false otherwise.
        if ((dirty & 0x8000L) != 0L) {
            notSelected = !selected;
        } else {
            notSelected = false;
        }
        boolean buttonsEnabled;
        if ((dirty & 0x32L) != 0L) {
            // Enabled only when selectedIndex is 0 and the selected field is false: index 0 with
            // selected false gives true, while index 1 gives false whatever selected holds.
            buttonsEnabled = firstIndex ? notSelected : false;
        } else {
            buttonsEnabled = false;
        }
        long expandedDirty = dirty & 0x36L;
        if (expandedDirty != 0L) {
            // Any nonzero index forces expanded to false for this pass; the stored field is not
            // changed.
            if (!firstIndex) {
                expanded = false;
            }
            if (expandedDirty != 0L) {
                dirty |= expanded ? 0x200L : 0x100L;
            }
        } else {
            expanded = false;
        }
        long subtitleDirty = dirty & 0x36L;
        // When expanded is true, bit 0x200 was just set, so the result is !selected; otherwise it
        // is enabledDefault, which is false. With index 0, expanded true and selected false, the
        // subtitle is enabled; any other combination disables it.
        boolean subtitleEnabled = subtitleDirty != 0L
                ? (expanded ? ((dirty & 0x200L) != 0L ? !selected : notSelected) : enabledDefault)
                : false;
        if ((dirty & 0x32L) != 0L) {
            // buttonLeft and containerLayout always receive the same enabled state.
            this.buttonLeft.setEnabled(buttonsEnabled);
            this.containerLayout.setEnabled(buttonsEnabled);
        }
        if ((0x28L & dirty) != 0L) {
            // iconView shows the double drawable, while mboundView3 takes the plain drawable as
            // its start drawable along with the color, text and visibility.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, doubleDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView3, drawable);
            this.mboundView3.setTextColor(doubleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, valueString);
            this.mboundView3.setVisibility(valueVisibility);
        }
        if ((dirty & 0x30L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirty & 0x21L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Bits 0x100 and 0x200 lie outside 0x36, so this mask holds the same value as
        // expandedDirty.
        if (subtitleDirty != 0L) {
            this.subtitleText.setEnabled(subtitleEnabled);
        }
    }

    /**
     * No child bindings exist here, so pending state is this object's own flags alone.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 32 alone satisfies every update mask in
            // executeBindings.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    static {
        // Indices 7 through 15 match the casts in the array constructor, for example
        // bannerContainer to bindings[15] as a FrameLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.view_primary, 7);
        sparseIntArray.put(R.id.iv_top, 8);
        sparseIntArray.put(R.id.iv_middle, 9);
        sparseIntArray.put(R.id.iv_bottom, 10);
        sparseIntArray.put(R.id.tv_congrats, 11);
        sparseIntArray.put(R.id.scroll_picker, 12);
        sparseIntArray.put(R.id.iv_slot_cursor, 13);
        sparseIntArray.put(R.id.iv_slot_cursor_reverse, 14);
        sparseIntArray.put(R.id.bannerContainer, 15);
    }

    public DialogDiceDoubleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so each index must agree with viewIdMap and the
        // layout's tagged views; indices 1 to 6 are the views that carry bindings.
        super(bindingComponent, root, 0, (FrameLayout) bindings[15], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[1], (View) bindings[9], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[8], (BlendScrollPicker) bindings[12], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[2], (MaterialCardView) bindings[7]);
        // Overwritten with 32 by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1L;
        // Bound views have their tags cleared once mapping is done.
        this.buttonLeft.setTag(null);
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.containerLayout.setTag(null);
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
