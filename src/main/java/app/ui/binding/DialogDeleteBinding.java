/*
 * Binds a confirmation dialog's message text and an optional video-ad icon from the content and
 * showVideoAd fields of DialogBaseBinding. The constructor casts the seven views found by
 * mapBindings into the base class and this class. invalidateAll then marks bit 4 so that the first
 * executeBindings pass writes both. Later passes test bit 1 for the text and bit 2 for the icon,
 * each alongside bit 4.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import games.money.free.rewards.lucky.dice.R;

public class DialogDeleteBinding extends DialogBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 6 are found by resource id; slots 0 to 2 are the root and two tagged text views,
     * giving the count of 7 passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_flower, 3);
        viewsWithIds.put(R.id.dialog_title, 4);
        viewsWithIds.put(R.id.tv_yes, 5);
        viewsWithIds.put(R.id.tv_no, 6);
    }

    public final FrameLayout bannerContainer;
    public final AppCompatTextView adIcon;
    public long dirtyFlags = -1L;

    public DialogDeleteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public DialogDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(
                bindingComponent,
                root,
                0,
                (AppCompatTextView) objs[1],
                (AppCompatTextView) objs[4],
                (AppCompatImageView) objs[3],
                (LinearLayout) objs[6],
                (AppCompatButton) objs[5]
        );
        // Only the tagged views, slots 0 to 2, have their tags cleared.
        contentView.setTag(null);
        bannerContainer = (FrameLayout) objs[0];
        bannerContainer.setTag(null);
        adIcon = (AppCompatTextView) objs[2];
        adIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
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
    public void executeBindings() {
        long flag;
        synchronized (this) {
            flag = dirtyFlags;
            // Clearing under the lock keeps any bit marked during this pass pending for the next
            // one.
            dirtyFlags = 0;
        }

        String text = content;
        boolean showVideoAd = this.showVideoAd;

        int adDrawableId = 0;
        Drawable adIconDrawable = null;

        if ((flag & 6L) != 0) {
            if ((flag & 6L) != 0) {
                flag |= showVideoAd ? 16L : 8L;
            }

            // With showVideoAd true the video-ad drawable is loaded; with false the id stays 0,
            // the drawable stays null and null is passed as the start drawable of adIcon.
            adDrawableId = showVideoAd ? R.drawable.icon_video_ad : 0;

            adIconDrawable = adDrawableId != 0 ?
                    AppCompatResources.getDrawable(adIcon.getContext(), adDrawableId) :
                    null;
        }

        if ((flag & 5L) != 0) {
            // Uses content as read at the start of this pass, so a change made mid-pass shows only
            // on the next one.
            TextViewBindingAdapter.setText(this.contentView, text);
        }

        if ((flag & 6L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.adIcon, adIconDrawable);
        }
    }

}
