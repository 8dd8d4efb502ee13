/*
 * Binds three slots from one PropSlotsScrollPicker.Listener: setPrize stores the listener and
 * flags it. Each pass writes the same icon, top drawable, title and text size to every slot and
 * fades the root in or out by whether a listener is set. Flags are copied and cleared under the
 * lock, so a setPrize arriving mid-pass schedules a fresh pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.common.ClickThrottle;

import com.symero.ui.widget.PropSlotsScrollPicker;

/**
 * Shows one listener's icon and title in three identical slots: start, center and end. Bit 1 marks
 * a new listener and bit 2 a full refresh from invalidateAll().
 */
public class ViewPropSlotsAnimBinding extends PropSlotsPickerBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ViewPropSlotsAnimBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // With 7 slots and no includes or id-only views, mapBindings fills the array only from the
        // layout's tagged views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    @Override
    public void executeBindings() {
        String title;
        long dirtyFlags;
        float alpha;
        int textSize;
        Drawable iconDrawable;
        Drawable titleDrawable;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PropSlotsScrollPicker.Listener listener = this.listener;
        // listenerDirty is the copied flags masked with 3, and it is nonzero after setPrize or
        // invalidateAll.
        long listenerDirty = dirtyFlags & 3;
        if (listenerDirty != 0) {
            if (listener != null) {
                // The listener's field d supplies the title, a() the icon drawable and b() the
                // drawable placed above each title.
                title = listener.d;
                iconDrawable = listener.a();
                titleDrawable = listener.b();
            } else {
                iconDrawable = null;
                titleDrawable = null;
                title = null;
            }
            boolean listenerMissing = listener == null;
            if (listenerDirty != 0) {
                dirtyFlags |= listenerMissing ? 32L : 16L;
            }
            boolean isEmpty = TextUtils.isEmpty(title);
            // A null listener gives alpha 0, hiding the whole root, while any listener, even one
            // with an empty title, gives alpha 1.
            alpha = listenerMissing ? 0.0f : 1.0f;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isEmpty ? 8L : 4L;
            }
            // Example: a title of "" or null gives text size 0 and any other title gives 18; the
            // value goes to ClickThrottle.setTextSizeSp for all three titles.
            textSize = isEmpty ? 0 : 18;
        } else {
            // With neither bit set these defaults are never written, since the view updates below
            // use the same mask.
            title = null;
            alpha = 0.0f;
            textSize = 0;
            iconDrawable = null;
            titleDrawable = null;
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconStart, iconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconCenter, iconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconEnd, iconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleStart, titleDrawable);
            ClickThrottle.setTextSizeSp(this.titleStart, (float) textSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleStart, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleCenter, titleDrawable);
            ClickThrottle.setTextSizeSp(this.titleCenter, (float) textSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleCenter, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleEnd, titleDrawable);
            ClickThrottle.setTextSizeSp(this.titleEnd, (float) textSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEnd, title);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(alpha);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces the -1 start value set by the field initializer, and mask 3 includes
            // it, so the first pass writes every slot.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setPrize(PropSlotsScrollPicker.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            // OR keeps any full-refresh bit already pending.
            this.dirtyFlags = 1L | this.dirtyFlags;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public ViewPropSlotsAnimBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives icons from slots 1, 3 and 5 and titles from 2, 4 and 6, in
        // start, center, end order, and slot 0 is the root.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6]);
        this.iconStart.setTag(null);
        this.iconCenter.setTag(null);
        this.iconEnd.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleStart.setTag(null);
        this.titleCenter.setTag(null);
        this.titleEnd.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
