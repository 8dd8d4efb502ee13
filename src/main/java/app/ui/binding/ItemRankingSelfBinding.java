/*
 * Binds one UserRank into a ranking row. The rank supplies a flag drawable, an index string, a
 * name, an avatar URL, a token count and three switches (show flag, footer, item). Those switches
 * pick the visibilities, text colors and badge background. setUserRank raises bit 0x1 and
 * invalidateAll raises 0x2, and either bit runs the single compute-and-write block, so the whole
 * row is rewritten together. A null rank binds the defaults: flag view hidden, row shown, white
 * text and the ranking_item_me_bg badge.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.UserRank;

import app.glide.ImageLoader;
import app.stats.format.NumberFormatter;
import games.money.free.rewards.lucky.dice.R;

public class ItemRankingSelfBinding extends RankBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only card_portrait is located without a binding tag, at slot 7 of an 8-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout root;
    public final AppCompatImageView avatarView;
    /**
     * Bit 0x1 marks a userRank change and bit 0x2 a full invalidation; both are guarded by this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.card_portrait,7);
    }

    public ItemRankingSelfBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemRankingSelfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow array indices. ivBadge, ivAvatar, tvName, tvScore and tvRank are
        // superclass fields, while root and avatarView are read here from slots 0 and 4.
        super(bindingComponent, root, 0 ,
                (MaterialCardView) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.ivBadge.setTag(null);
        this.ivAvatar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.avatarView = (AppCompatImageView) bindings[4];
        this.avatarView.setTag(null);
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        this.tvRank.setTag(null);
        this.setRootTag(root);
        // Replaces the all-bits value with 0x2 and schedules the first bind.
        this.invalidateAll();
    }

    @Override
    public void setUserRank(UserRank v) {
        // Raising 0x1 makes the next pass rebuild the whole row.
        this.userRank = v;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long k;
        synchronized (this) {
            k = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserRank userRank = this.userRank;
        String displayText = null;
        Drawable drawable1 = null;

        int tvNameColor = 0;
        Drawable drawable = null;
        int scoreColor = 0;
        String avatar = null;
        int rootAvatarVisibility = 0;
        String indexStr = null;
        String name = null;
        int tvRankColor = 0;

        int ivAvatarVisibility = 0;
        int tvNameVisibility = 0;

        // Derived values keep their defaults when userRank is null; for example, a token of 0 is
        // still passed to formatToken.
        if ((k & 0x3) != 0) {
            boolean mFooter = false;
            boolean item = false;
            boolean mShowFlag = false;
            long token = 0;
            if (userRank != null) {
                drawable = userRank.getFlagDrawable();
                indexStr = userRank.getIndexStr();
                mShowFlag = userRank.canShowFlag();
                avatar = userRank.getAvatar();
                name = userRank.getName();
                mFooter = userRank.isFooter();
                item = userRank.isItem();
                token = userRank.getToken();
            }
            if ((k & 0x3) != 0) {
                if (mShowFlag) {
                    k |= 0x80 | 0x2000;
                } else {
                    k |= 0x40 | 0x1000;
                }
            }

            if ((k & 0x3) != 0) {
                if (mFooter) {
                    k |= 0x8000;
                } else {
                    k |= 0x4000;
                }
            }
            if ((k & 0x3) != 0) {
                if (item) {
                    k |= 0x8 | 0x20 | 0x200 | 0x800;
                } else {
                    k |= 0x4 | 0x10 | 0x100 | 0x400;
                }
            }

            // The flag view and tvName swap places. showFlag true makes ivAvatar VISIBLE (0) and
            // tvName INVISIBLE (4), and false does the reverse. A footer rank makes the whole root
            // INVISIBLE, so the row keeps its space.
            ivAvatarVisibility = mShowFlag ? 0 : 4;
            tvNameVisibility = mShowFlag ? 4: 0;
            rootAvatarVisibility = mFooter ? 4 : 0;

            // item true picks color_4b2300 for tvName and tvRank, color_815000 for tvScore, and
            // the ranking_item_bg badge. item false picks white text and ranking_item_me_bg.
            tvNameColor = item ? ViewDataBinding.getColorFromResource(this.tvName, R.color.color_4b2300) : ViewDataBinding.getColorFromResource(this.tvName, R.color.color_white);
            drawable1 = AppCompatResources.getDrawable(this.ivBadge.getContext(), item ? R.drawable.ranking_item_bg : R.drawable.ranking_item_me_bg);
            tvRankColor = item ? ViewDataBinding.getColorFromResource(this.tvRank, R.color.color_4b2300) : ViewDataBinding.getColorFromResource(this.tvRank, R.color.color_white);
            scoreColor = item ? ViewDataBinding.getColorFromResource(this.tvScore, R.color.color_815000) : ViewDataBinding.getColorFromResource(this.tvScore, R.color.color_white);

            displayText = NumberFormatter.INSTANCE.formatToken(token);
        }


        if ((k & 0x3) != 0) {
            ViewBindingAdapter.setBackground(this.ivBadge,drawable1);
            this.ivAvatar.setVisibility(ivAvatarVisibility);
            ViewBindingAdapter.setBackground(this.ivAvatar,drawable);
            this.root.setVisibility(rootAvatarVisibility);
            // avatarView loads the avatar URL through ImageLoader, with icon_user_default passed
            // as both extra drawables.
            ImageLoader.loadInto(this.avatarView, avatar, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_user_default), AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_user_default));
            // tvName shows indexStr, and tvRank shows name.
            TextViewBindingAdapter.setText(this.tvName, indexStr);
            this.tvName.setTextColor(tvNameColor);
            this.tvName.setVisibility(tvNameVisibility);
            TextViewBindingAdapter.setText(this.tvScore, displayText);
            this.tvScore.setTextColor(scoreColor);
            TextViewBindingAdapter.setText(this.tvRank, name);
            this.tvRank.setTextColor(tvRankColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
}
