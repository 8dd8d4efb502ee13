/*
 * Binds the home rankings screen, which includes the current user's own ranking row as a child
 * binding. Four setters each store a value in a parent field and set a separate dirty bit, while
 * invalidateAll sets bit 0x400 and also invalidates the child. executeBindings takes the bits
 * under the lock. It tests each string for emptiness and records the outcome as extra bits. It
 * then picks either the given text or a fallback resource for three text views, and forwards the
 * rank to the child. The child binding is executed at the end of every pass, and
 * hasPendingBindings reports pending work in either binding.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.symero.spi.model.UserRank;

import games.money.free.rewards.lucky.dice.R;

public class FragmentHomeRankingsBinding extends RankListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Thirteen slots. The view at slot 2 hosts the item_ranking_self layout, whose binding is
        // placed in slot 5 and exposed as item.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(
                2,
                new String[]{"item_ranking_self"},
                new int[]{5},
                new int[]{R.layout.item_ranking_self});
    }

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.container_rankings, 6);
        VIEW_IDS.put(R.id.iv_title_bar, 7);
        VIEW_IDS.put(R.id.card_rankings, 8);
        VIEW_IDS.put(R.id.rankings_recycler_view, 9);
        VIEW_IDS.put(R.id.win_des_tv2, 10);
        VIEW_IDS.put(R.id.win_time_tv, 11);
        VIEW_IDS.put(R.id.btn_close, 12);
    }

    public final ConstraintLayout rootView;
    public long dirtyFlags = -1L;

    public FragmentHomeRankingsBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 13,
                INCLUDES, VIEW_IDS));
    }

    public FragmentHomeRankingsBinding(DataBindingComponent bindingComponent, View rootView,
                                       Object[] bindings) {
        // The twelve views go to the parent in the order its constructor expects. Slot 5 is cast
        // to the included RankBinding.
        super(bindingComponent, rootView, 1
                , (AppCompatImageView) bindings[12], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[6],
                (AppCompatImageView) bindings[7],
                (RankBinding) bindings[5],
                (RecyclerView) bindings[9],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[1]);
        this.container.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag((Object) null);
        // Links the included binding so it is tracked as a child of this one.
        this.setContainedBinding(this.item);
        this.nameView.setTag((Object) null);
        this.scoreView.setTag((Object) null);
        this.tipView.setTag((Object) null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public void setScore(String score) {
    }

    @Override
    public void setIndexStr(String indexStr) {
        // Each setter has its own bit: 2 for this string (stored in title), 4 for the rank, 8 for
        // the footer and 512 (0x200) for the avatar (stored in subtitle). Bit 1024 (0x400) belongs
        // to invalidateAll, which is why each check below also includes 0x400.
        this.title = indexStr;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setUserRank(UserRank userRank) {
        super.userRank = userRank;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setDisplayName(String footer) {
        this.footer = footer;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setAvatar(String avatar) {
        this.subtitle = avatar;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String indexStr = this.title;
        UserRank userRank = super.userRank;
        String footer = this.footer;
        String avatar = this.subtitle;
        // 0x402 is the title bit plus the full-invalidation bit. The emptiness result is recorded
        // as 0x1000 when empty or 0x800 when not, so later steps can branch on it.
        long flag = dirtyFlags & 0x402L;
        boolean isIndexStrEmpty = false;
        if (flag != 0L ) {
            isIndexStrEmpty = TextUtils.isEmpty(indexStr);
            if (flag != 0L) {
                dirtyFlags |= isIndexStrEmpty ? 0x1000L : 0x800L;
            }
        }

        long footerFlag = dirtyFlags & 0x408L;
        boolean isFooterEmpty = false;
        if (footerFlag != 0L ) {
            isFooterEmpty = TextUtils.isEmpty(footer);
            if (footerFlag != 0L) {
                dirtyFlags |= isFooterEmpty ? 16384L : 8192L;
            }
        }

        long nameFlag = dirtyFlags & 0x600L;
        boolean isNameEmpty = false;
        if (nameFlag != 0L) {
            isNameEmpty = TextUtils.isEmpty(avatar);
            if (nameFlag != 0L) {
                dirtyFlags |= isNameEmpty ? 65536L : 32768L;
            }
        }

        String indexStrText = null;
        // Only a non-empty title is formatted into token_balance_by_date. For example, a title of
        // "abc" yields that resource with "abc" substituted.
        if ((dirtyFlags & 0x800L) != 0L) {
            indexStrText = this.nameView.getResources().getString(R.string.token_balance_by_date,
                    indexStr);
        }

        footerFlag = dirtyFlags & 0x408L;
        String footerText = null;
        if (footerFlag != 0L) {
            // A null or empty footer falls back to the today_champion_win string; otherwise the
            // footer is shown as given.
            footerText = isFooterEmpty ? this.scoreView.getResources()
                    .getString(R.string.today_champion_win) : footer;
        }

        nameFlag = dirtyFlags & 0x600L;
        String nameText = null;
        if (nameFlag != 0L) {
            // The same fallback applies to the avatar value, using the win_10 string.
            nameText = isNameEmpty ? this.tipView.getResources().getString(R.string.win_10) : avatar;
        }

        // An empty title sets nameView to an empty string instead of the formatted resource. When
        // the title bits are clear, the text stays null and nameView is not touched.
        long indexStrFlag = dirtyFlags & 0x402L;
        if (indexStrFlag != 0L) {
            if (isIndexStrEmpty) {
                indexStrText = "";
            }
        } else {
            indexStrText = null;
        }

        // The rank is forwarded to the included binding on a rank change (bit 4) or a full
        // invalidation.
        if ((dirtyFlags & 0x404L) != 0L) {
            this.item.setUserRank(userRank);
        }
        if (indexStrFlag != 0L) {
            TextViewBindingAdapter.setText(this.nameView, indexStrText);
        }
        if (footerFlag != 0L) {
            TextViewBindingAdapter.setText(this.scoreView, footerText);
        }
        if (nameFlag != 0L) {
            TextViewBindingAdapter.setText(this.tipView, nameText);
        }

        // The included binding is executed on every pass, even when none of this binding's own
        // bits were set.
        ViewDataBinding.executeBindingsOn(this.item);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the pair reads as dirty until both
        // have settled.
        if (item.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }
        // Invalidating the child as well keeps both bindings refreshed after a full reset.
        this.item.invalidateAll();
        this.requestRebind();
    }
}
