/*
 * Binds one lotto result ball: a number text whose label, text color and background depend on
 * three inputs. The bits are 0x1 text, 0x2 isRevealed, 0x4 isRed and 0x8 full refresh. Each setter
 * sets its bit and requests a rebind, and executeBindings recomputes only the properties whose
 * inputs changed. A hidden ball shows "?" in white on bg_lotto_number; a revealed one shows its
 * text in color_444444_100 on ball_red or ball_purple.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import games.money.free.rewards.lucky.dice.R;

public class ItemLottoResultNumberBinding extends LottoResultNumberBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * No views are found by id alone; both slots, the root and the number text, are found through
     * binding tags.
     */
    public static final SparseIntArray VIEW_IDS = null;

    public long mDirtyFlags = -1L;

    // views
    public final ConstraintLayout mboundView0;

    public ItemLottoResultNumberBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root and 1 for the number text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    public ItemLottoResultNumberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.numberText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because every mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIsRevealed(boolean isRevealed) {
        this.isRevealed = isRevealed;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setIsRed(boolean isRed) {
        this.isRed = isRed;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so bits set by concurrent setters survive to the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        boolean isRevealed = this.isRevealed;
        boolean isRed = this.isRed;

        int numberTextAndroidColorColor444444100numberTextAndroidColorColorWhite = 0;
        android.graphics.drawable.Drawable numberTextIsRevealedGetAppCompatResourcesGetDrawableNumberTextGetContextBallRedBallPurple = null;
        java.lang.String textIn0QuestionMarkText = null;
        android.graphics.drawable.Drawable numberTextIsRevealedNumberTextGetAppCompatResourcesGetDrawableNumberTextGetContextBgLottoNumberNumberTextIsRevealedGetAppCompatResourcesGetDrawableNumberTextGetContextBallRedBallPurple = null;

        // 0xf is any change at all.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {
                if (isRevealed) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (isRevealed) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 0xe covers the background, which depends on isRevealed and isRed; bit 0x200 marks
            // that the ball drawable is needed, which happens only when the ball is revealed.
            if ((dirtyFlags & 0xeL) != 0) {
                if (isRevealed) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            if ((dirtyFlags & 0xaL) != 0) {
                numberTextAndroidColorColor444444100numberTextAndroidColorColorWhite = isRevealed ? getColorFromResource(numberText, R.color.color_444444_100) : getColorFromResource(numberText, android.R.color.white);
            }
        }
        // Loads ball_red or ball_purple only for a revealed ball, so a hidden ball never resolves
        // the colored drawable.
        if ((dirtyFlags & 0x200L) != 0) {
            if ((dirtyFlags & 0x200L) != 0) {
                if (isRed) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            numberTextIsRevealedGetAppCompatResourcesGetDrawableNumberTextGetContextBallRedBallPurple = isRed ? AppCompatResources.getDrawable(numberText.getContext(), R.drawable.ball_red) : AppCompatResources.getDrawable(numberText.getContext(), R.drawable.ball_purple);
        }





        // 0xb: the label depends on the text and isRevealed.
        if ((dirtyFlags & 0xbL) != 0) {

            textIn0QuestionMarkText = isRevealed ? text : "?";
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // For example, setIsRed(true) alone on a revealed ball leaves 0x4: only the 0xe branch
            // runs, bit 0x200 is set and ball_red becomes the background, while the text and color
            // are left as they were. On a hidden ball the same call sets bg_lotto_number again.
            numberTextIsRevealedNumberTextGetAppCompatResourcesGetDrawableNumberTextGetContextBgLottoNumberNumberTextIsRevealedGetAppCompatResourcesGetDrawableNumberTextGetContextBallRedBallPurple = isRevealed ? numberTextIsRevealedGetAppCompatResourcesGetDrawableNumberTextGetContextBallRedBallPurple : AppCompatResources.getDrawable(numberText.getContext(), R.drawable.bg_lotto_number);

            ViewBindingAdapter.setBackground(this.numberText, numberTextIsRevealedNumberTextGetAppCompatResourcesGetDrawableNumberTextGetContextBgLottoNumberNumberTextIsRevealedGetAppCompatResourcesGetDrawableNumberTextGetContextBallRedBallPurple);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.numberText, textIn0QuestionMarkText);
        }
        // 0xa: the color depends only on isRevealed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.numberText.setTextColor(numberTextAndroidColorColor444444100numberTextAndroidColorColorWhite);
        }
    }

}
