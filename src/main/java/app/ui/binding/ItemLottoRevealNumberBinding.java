/*
 * Binds one lotto number ball, a text view inside a MaterialCardView, to four values: active,
 * revealed, label and highlighted. Each setter stores its value, sets its own dirty bit (active 1,
 * revealed 2, label 4, highlighted 8) and requests a rebind, and invalidateAll sets bit 16.
 * executeBindings takes and clears the bits under the lock. It then recomputes only the outputs
 * whose inputs changed: the text, the text color, the background drawable and the card's stroke
 * color.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import games.money.free.rewards.lucky.dice.R;

public class ItemLottoRevealNumberBinding extends NumberBallBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout mRoot;
    public long mDirtyFlags;

    public ItemLottoRevealNumberBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        // With no id table and no includes, the three slots are the root frame at 0, the card at 1
        // and the number text at 2.
        this(root, view, mapBindings(root, view, 3, sIncludes, sViewsWithIds));
    }

    public ItemLottoRevealNumberBinding(DataBindingComponent root, View view, Object[] v) {
        super(root, view, 0, (TextView) v[2], (MaterialCardView) v[1]);
        this.mDirtyFlags = -1L;
        this.numberText.setTag(null);
        this.cardView.setTag(null);
        this.mRoot = (FrameLayout) v[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            // Highlighted uses bit 8, which masks 25 and 26 both include, so a change to it
            // refreshes both the stroke and the background.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean active = this.active;
        boolean revealed = this.revealed;
        String label = this.label;
        boolean highlighted = this.highlighted;
        // Mask 25 means active, highlighted or a full rebind. Bit 64 then marks an active ball, so
        // the highlight color below is looked up only when it will be used as the stroke.
        long activeFlags = dirtyFlags & 25;
        if (activeFlags != 0) {
            if (active) {
                dirtyFlags |= 64;
            } else {
                dirtyFlags |= 32;
            }
        }
        int textColor;
        // Mask 30 means any change except active alone. Within it, bit 128 is set for an
        // unrevealed ball when revealed, highlighted or a full rebind is dirty, and that bit later
        // selects the ball drawable.
        if ((dirtyFlags & 30) != 0) {
            if ((dirtyFlags & 26) != 0) {
                if (revealed) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 18) != 0) {
                if (revealed) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 22) != 0) {
                if (revealed) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            // Text color depends only on revealed: white once revealed, otherwise the
            // color_444444_100 resource.
            if ((dirtyFlags & 18) != 0) {
                textColor = getColorFromResource(this.numberText, revealed ? android.R.color.white : R.color.color_444444_100);
            } else {
                textColor = 0;
            }
        } else {
            textColor = 0;
        }
        String text = null;
        int highlightColor;
        Drawable background;
        // Bits 64 and 128 are the only branch bits read again; the other bits set above record the
        // other outcomes.
        if ((dirtyFlags & 192) != 0) {
            if ((dirtyFlags & 64) != 0) {
                if (highlighted) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if ((dirtyFlags & 128) != 0) {
                if (highlighted) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            // An active, highlighted ball gets color_A455FF_100 and an active plain ball gets
            // color_F8E71C. Inactive balls skip the lookup and use 0.
            highlightColor = (dirtyFlags & 64) != 0
                    ? getColorFromResource(this.cardView, highlighted ? R.color.color_A455FF_100 : R.color.color_F8E71C)
                    : 0;
            // An unrevealed ball gets ball_red if highlighted and ball_purple otherwise. This
            // value reaches the background step below only when revealed is false.
            if ((dirtyFlags & 128) != 0) {
                Context context;
                int ballDrawable;
                if (highlighted) {
                    context = this.numberText.getContext();
                    ballDrawable = R.drawable.ball_red;
                } else {
                    context = this.numberText.getContext();
                    ballDrawable = R.drawable.ball_purple;
                }
                background = AppCompatResources.getDrawable(context, ballDrawable);
            } else {
                background = null;
            }
        } else {
            background = null;
            highlightColor = 0;
        }
        long strokeFlags = dirtyFlags & 25;
        // Inactive balls get a transparent stroke, so a highlight shows only while the ball is
        // also active.
        int strokeColor = strokeFlags != 0
                ? active ? highlightColor : getColorFromResource(this.cardView, R.color.color_transparent)
                : 0;
        // Mask 26 means revealed, highlighted or a full rebind. For example, a call to
        // setHighlighted(true) on an unrevealed ball gives dirty bits of 8, so bit 128 was set and
        // the red ball drawable is applied. With revealed true, the drawable becomes
        // bg_lotto_number instead.
        long backgroundFlags = dirtyFlags & 26;
        if (backgroundFlags != 0) {
            if (revealed) {
                background = AppCompatResources.getDrawable(this.numberText.getContext(), R.drawable.bg_lotto_number);
            }
        } else {
            background = null;
        }
        long textFlags = dirtyFlags & 22;
        if (textFlags != 0) {
            // A revealed ball shows "?" and an unrevealed one shows its label, which may be null.
            text = revealed ? "?" : label;
        }
        if (backgroundFlags != 0) {
            ViewBindingAdapter.setBackground(this.numberText, background);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.numberText, text);
        }
        if ((dirtyFlags & 18) != 0) {
            this.numberText.setTextColor(textColor);
        }
        if (strokeFlags != 0) {
            this.cardView.setStrokeColor(strokeColor);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask used in executeBindings, so one call refreshes the
            // text, color, background and stroke.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}
