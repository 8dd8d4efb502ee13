/*
 * Binds a token list item from an ExtraModel and a selected flag. The item gets an icon, a state
 * text, a value title, and a progress bar with a rate text built from progress and max. The
 * model's name picks the visibility rules: a check-in item shows progress only once CheckInTracker
 * reports no check-in is needed, and a facebook item's root follows the model's show flag only
 * while not selected. setModel sets bit 1, setSelected bit 2 and invalidateAll bit 4. A
 * selection-only pass updates just the root visibility, while model or full passes also refresh
 * the child views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.stats.format.CheckInTracker;

import com.symero.spi.model.ExtraModel;

import games.money.free.rewards.lucky.dice.R;

public class ItemTokensBinding extends TokenItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The icon image is kept in this class rather than the base, taken from slot 1.
     */
    public final AppCompatImageView iconImage;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // The guideline has an id but no binding expression, so it is placed in slot 6.
        sViewsWithIds.put(R.id.guideline, 6);
    }

    public ItemTokensBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExtraModel extraModel = this.model;
        boolean selected = this.selected;
        String name = null;
        String rateText = null;
        // Mask 7 is any of bits 1, 2 or 4. Nothing in this method runs when it is zero.
        long modelOrSelectedDirty = dirtyFlags & 7L;
        Drawable drawable;
        int max;
        boolean isFacebook;
        int progressVisibility;
        int stateVisibility;
        String state;
        int progress;
        String title;
        if (modelOrSelectedDirty != 0L) {
            // Model fields are read only for model or full passes. A selection-only pass keeps the
            // defaults, which are never applied because the child-view block needs mask 5.
            if ((dirtyFlags & 5L) != 0L) {
                if (extraModel != null) {
                    drawable = extraModel.getDrawable();
                    max = extraModel.getMax();
                    state = extraModel.getState();
                    progress = extraModel.getProgress();
                    title = extraModel.getTitle();
                } else {
                    drawable = null;
                    state = null;
                    title = null;
                    max = 0;
                    progress = 0;
                }
                // Formats checkin_rate with progress first and max second, for example 3 and 7. A
                // null model gives 0 and 0.
                rateText = this.subtitleView.getResources()
                        .getString(R.string.checkin_rate, Integer.valueOf(progress), Integer.valueOf(max));
            } else {
                drawable = null;
                state = null;
                title = null;
                max = 0;
                progress = 0;
            }
            if (extraModel != null) {
                // The name is read on every dirty pass, even a selection-only one, because root
                // visibility depends on it.
                name = extraModel.getName();
            }
            // Comparing from the constant side makes a null name count as not facebook.
            isFacebook = "facebook".equals(name);
            if (modelOrSelectedDirty != 0L) {
                // dirtyFlags also records the branch taken: 0x8000 marks non-facebook and 0x10000
                // marks facebook, and later steps test these bits rather than isFacebook.
                if (isFacebook) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            long modelDirty = dirtyFlags & 5L;
            if (modelDirty != 0L) {
                boolean isCheckIn = "checkIn".equals(name);
                if (modelDirty != 0L) {
                    dirtyFlags |= isCheckIn ? 16384L : 8192L;
                }
                boolean notCheckIn = !isCheckIn;
                boolean showProgress;
                // Progress shows only for a check-in item that needs no check-in. Every other item
                // hides it.
                if (isCheckIn && !CheckInTracker.INSTANCE.needsCheckIn()) {
                    showProgress = true;
                } else {
                    showProgress = false;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= notCheckIn ? 1024L : 512L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= showProgress ? 16L : 8L;
                }
                boolean showState;
                if (notCheckIn) {
                    showState = true;
                } else {
                    // A check-in item shows its state text exactly while a check-in is still
                    // needed. For example, when needsCheckIn() is false, the bar and rate are
                    // VISIBLE and the state is INVISIBLE.
                    showState = CheckInTracker.INSTANCE.needsCheckIn();
                }
                if (showProgress) {
                    progressVisibility = 0;
                } else {
                    // 8 is GONE, so the bar is dropped from the layout. The state text's 4
                    // (INVISIBLE) keeps its space instead.
                    progressVisibility = 8;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= showState ? 4096L : 2048L;
                }
                stateVisibility = showState ? 0 : 4;
            } else {
                progressVisibility = 0;
                stateVisibility = 0;
            }
        } else {
            drawable = null;
            state = null;
            title = null;
            progress = 0;
            progressVisibility = 0;
            max = 0;
            isFacebook = false;
            stateVisibility = 0;
        }
        // The root follows the model's show flag; a facebook item is only shown while not selected.
        boolean isShow;
        // Only non-facebook items take the show flag here. A null model leaves isShow false, which
        // hides the root.
        if ((0x8000L & dirtyFlags) != 0L && extraModel != null) {
            isShow = extraModel.getShow();
        } else {
            isShow = false;
        }
        long facebookDirty = dirtyFlags & 0x10000L;
        boolean notSelected;
        if (facebookDirty != 0L) {
            notSelected = !selected;
            // For a facebook item, 0x100 marks not selected and 0x80 marks selected.
            if (facebookDirty != 0L) {
                if (notSelected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            notSelected = false;
        }
        // 0x100 is only set on the facebook, not-selected path, so this is where such an item
        // reads its show flag.
        if ((dirtyFlags & 0x100L) != 0L && extraModel != null) {
            isShow = extraModel.getShow();
        }
        // For example, a facebook item that is selected gets false and is hidden, while one not
        // selected with show true gets true.
        boolean facebookShow = (dirtyFlags & 0x10000L) != 0L && notSelected ? isShow : false;
        long visibilityDirty = dirtyFlags & 7L;
        int rootVisibility;
        if (visibilityDirty != 0L) {
            // Facebook items take the value gated by selection. Others keep the show flag read
            // directly.
            if (isFacebook) {
                isShow = facebookShow;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= isShow ? 64L : 32L;
            }
            if (!isShow) {
                // A hidden item is GONE, so it takes no space in the list.
                rootVisibility = 8;
            } else {
                rootVisibility = 0;
            }
        } else {
            rootVisibility = 0;
        }
        // Root visibility is refreshed on any dirty bit, so setSelected alone can show or hide a
        // facebook item.
        if ((0x7L & dirtyFlags) != 0L) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, drawable);
            this.progressBar.setVisibility(progressVisibility);
            this.progressBar.setMax(max);
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.titleView, state);
            this.titleView.setVisibility(stateVisibility);
            // The rate text shares the progress bar's visibility, so it appears exactly when the
            // bar does.
            this.subtitleView.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, rateText);
            TextViewBindingAdapter.setText(this.valueView, title);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value from the constructor.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns exactly 4, which masks 5 and 7 both include, so every view is rebound.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.ui.binding.TokenItemBinding
    public void setModel(ExtraModel extraModel) {
        // The model is stored before bit 1 is set, so a pass that sees the bit reads the new
        // model.
        this.model = extraModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override // app.ui.binding.TokenItemBinding
    public void setSelected(boolean selected) {
        // Only bit 2 is set, which is outside mask 5, so the next pass recomputes the root
        // visibility alone.
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public ItemTokensBinding(DataBindingComponent bindingComponent, View root, Object result[]) {
        // Slots 2 to 6 go to the base: value text, state text, progress bar, rate text and
        // guideline. Slot 0 is the root and slot 1 the icon, both kept here.
        super(bindingComponent, root, 0, (Guideline) result[6], (ProgressBar) result[4], (AppCompatTextView) result[3], (AppCompatTextView) result[5], (AppCompatTextView) result[2]);
        // All bits set, until invalidateAll replaces them with 4.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) result[0];
        this.rootLayout.setTag(null);
        this.iconImage = (AppCompatImageView) result[1];
        this.iconImage.setTag(null);
        super.progressBar.setTag(null);
        super.titleView.setTag(null);
        super.subtitleView.setTag(null);
        super.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
