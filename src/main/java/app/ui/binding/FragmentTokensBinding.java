/*
 * Binds a tokens screen made of a user header, two settings containers and six included rows built
 * from item_tokens. The rows are driven by login info, a sound flag, a music flag and a list of
 * extra models. Each setter ORs its own bit into mDirtyFlags (0x40 login, 0x80 sound, 0x100
 * extras, 0x400 music), and invalidateAll sets 0x800, which stands for everything. executeBindings
 * tests each input against its bit together with 0x800 and updates only the affected views. It
 * then always runs the pending bindings of the six rows, so row changes land in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.glide.ImageLoader;
import app.stats.format.NumberFormatter;

import com.google.android.material.card.MaterialCardView;
import com.symero.spi.model.ExtraModel;
import com.symero.spi.model.LoginInfo;

import games.money.free.rewards.lucky.dice.R;

import java.util.List;

public class FragmentTokensBinding
extends ExtraInfoBinding {
    /**
     * Slot 7 holds the layout that includes the six rows. The 27 is passed as it is to the
     * includes table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(27);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout3;
    public final AppCompatTextView tvCashCent;
    public final AppCompatTextView tvTokenCent;
    public final AppCompatImageView btnHeadEditEntrance;
    public final AppCompatImageView btnHeadCamera;
    /**
     * Claim flags of the header; they are kept for the layout and bind no view here.
     */
    public boolean mIvAvailableForCash;
    public boolean mIvAvailableForToken;
    public boolean mIsBindFacebook;

    static {
        // Declares six item_tokens includes inside slot 7, filling slots 8 to 13. These become the
        // six TokenItemBinding rows given to the superclass.
        sIncludes.setIncludes(7, new String[]{"item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens", "item_tokens"},
                new int[]{8, 9, 10, 11, 12, 13},
                new int[]{R.layout.item_tokens, R.layout.item_tokens, R.layout.item_tokens,
                        R.layout.item_tokens, R.layout.item_tokens, R.layout.item_tokens});
        // Maps the views that have an id but no binding expression to slots 14 to 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.tv_append_cash, 16);
        sViewsWithIds.put(R.id.tv_append_token, 17);
        sViewsWithIds.put(R.id.user_info_layout, 18);
        sViewsWithIds.put(R.id.user_img_layout, 19);
        sViewsWithIds.put(R.id.tv_welcome, 20);
        sViewsWithIds.put(R.id.jt, 21);
        sViewsWithIds.put(R.id.iv_settings, 22);
        sViewsWithIds.put(R.id.iv_paypal, 23);
        sViewsWithIds.put(R.id.tv_cash_out, 24);
        sViewsWithIds.put(R.id.iv_gift, 25);
        sViewsWithIds.put(R.id.tv_exchange, 26);
        sViewsWithIds.put(R.id.btn_head_edit_entrance, 27);
        sViewsWithIds.put(R.id.btn_head_camera, 28);
    }

    public FragmentTokensBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 slots hold the highest mapped slot, 28, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    public FragmentTokensBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the local field count for the superclass. Slots 1 to 4 are the
        // views whose tags are cleared below.
        super(bindingComponent, root, 6, (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7],
                (Guideline) bindings[14], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[25],
                (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[21],
                (TokenItemBinding) bindings[8], (TokenItemBinding) bindings[9], (TokenItemBinding) bindings[10],
                (TokenItemBinding) bindings[11], (TokenItemBinding) bindings[12], (TokenItemBinding) bindings[13],
                (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[20], (AppCompatImageView) bindings[3], (MaterialCardView) bindings[19],
                (ConstraintLayout) bindings[18], (AppCompatTextView) bindings[4]);
        this.containerTitle.setTag(null);
        this.containerSettings.setTag(null);
        this.containerAudio.setTag(null);
        // Registers each row as a contained binding of this one, so the rows share this binding's
        // lifecycle.
        this.setContainedBinding(this.musicRow);
        this.setContainedBinding(this.soundRow);
        this.setContainedBinding(this.ratingRow);
        this.setContainedBinding(this.privacyRow);
        this.setContainedBinding(this.serviceRow);
        this.setContainedBinding(this.logoutRow);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // Slots 16 and 17 are also passed to the superclass above, so the same two views are
        // reachable through both sets of fields.
        this.tvCashCent = (AppCompatTextView) bindings[16];
        this.tvTokenCent = (AppCompatTextView) bindings[17];
        this.btnHeadEditEntrance = (AppCompatImageView) bindings[27];
        this.btnHeadCamera = (AppCompatImageView) bindings[28];
        this.tvRating.setTag(null);
        this.tvLogout.setTag(null);
        this.ivClose.setTag(null);
        this.tvSettings.setTag(null);
        this.setRootTag(root);
        // Sets 0x800 and invalidates every row, so the first pass binds the header, the containers
        // and all six rows.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock. A setter that runs mid-pass marks the next
        // pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoginInfo loginInfo = this.mLoginInfo;
        boolean soundOn = this.mSoundOn;
        List<ExtraModel> extraModels = this.mExtraModels;
        boolean musicOn = this.mMusicOn;
        String tokenText;
        String cashText;
        String name;
        String avatar;
        // Mask 0x840 is the login bit 0x40 together with the everything bit 0x800.
        if ((dirtyFlags & 0x840L) != 0L) {
            long token;
            long cash;
            if (loginInfo != null) {
                token = loginInfo.getToken();
                cash = loginInfo.getCash();
                name = loginInfo.getName();
                avatar = loginInfo.getAvatar();
            } else {
                // Without login info the token and cash are formatted from 0, and the name and
                // avatar stay null.
                token = 0L;
                cash = 0L;
                avatar = null;
                name = null;
            }
            NumberFormatter formatter = NumberFormatter.INSTANCE;
            tokenText = formatter.formatToken(token);
            cashText = formatter.formatCashNoUnit(cash);
        } else {
            avatar = null;
            tokenText = null;
            cashText = null;
            name = null;
        }
        // Mask 0x880 is the sound bit 0x80 together with 0x800.
        long soundDirty = dirtyFlags & 0x880L;
        int visibility;
        if (soundDirty != 0L) {
            if (soundDirty != 0L) {
                // These two bits only record the branch. They share no bit with any mask tested
                // later.
                dirtyFlags |= soundOn ? 8388608L : 4194304L;
            }
            if (!soundOn) {
                // Sound off gives 8 (GONE) and sound on gives 0 (VISIBLE). Both settings
                // containers take this value.
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 0;
        }
        // Each row is only bound when the list holds an entry for it.
        long extrasDirty = dirtyFlags & 0x900L;
        // Each flag says whether the list is long enough for one row. For example, size 3 makes
        // hasOne, hasTwo and hasThree true, and the other three false.
        boolean hasSix;
        boolean hasTwo;
        boolean hasFive;
        boolean hasFour;
        boolean hasOne;
        boolean hasThree;
        if (extrasDirty != 0L) {
            int size;
            if (extraModels != null) {
                size = extraModels.size();
            } else {
                // A null list counts as empty, so all six flags end up false.
                size = 0;
            }
            hasSix = size > 5;
            hasTwo = size > 1;
            hasFive = size > 4;
            hasFour = size > 3;
            hasOne = size > 0;
            hasThree = size > 2;
            if (extrasDirty != 0L) {
                // Each has/has-not pair sets its own bit, for example 0x80000 for hasSix and
                // 0x40000 for the opposite. The reads below test these bits before calling get, so
                // an index past the end of the list is never requested.
                if (hasSix) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (hasTwo) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (hasFive) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (hasFour) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (hasOne) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0L) {
                if (hasThree) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            hasThree = false;
            hasSix = false;
            hasTwo = false;
            hasFive = false;
            hasFour = false;
            hasOne = false;
        }
        long musicDirty = dirtyFlags & 0xc00L;
        // For example, with size 3 only the bits for indexes 0, 1 and 2 are set, so extras 0 to 2
        // are fetched and extras 3 to 5 stay null.
        ExtraModel extra5 = (dirtyFlags & 0x80000L) != 0L && extraModels != null ? extraModels.get(5) : null;
        ExtraModel extra4;
        if ((dirtyFlags & 0x2000L) != 0L && extraModels != null) {
            extra4 = extraModels.get(4);
        } else {
            extra4 = null;
        }
        ExtraModel extra3 = (dirtyFlags & 0x200000L) != 0L && extraModels != null ? extraModels.get(3) : null;
        ExtraModel extra1;
        if ((dirtyFlags & 0x2000000L) != 0L && extraModels != null) {
            extra1 = extraModels.get(1);
        } else {
            extra1 = null;
        }
        ExtraModel extra2;
        if ((dirtyFlags & 0x8000L) != 0L && extraModels != null) {
            extra2 = extraModels.get(2);
        } else {
            extra2 = null;
        }
        ExtraModel extra0;
        if ((dirtyFlags & 0x20000L) != 0L && extraModels != null) {
            extra0 = extraModels.get(0);
        } else {
            extra0 = null;
        }
        // Mask 0x900 is the extras bit 0x100 together with 0x800.
        long extrasBound = dirtyFlags & 0x900L;
        ExtraModel shownExtra1;
        if (extrasBound != 0L) {
            // This repeats the size check against the flags, so any row past the end of the list
            // receives a null model.
            if (!hasFive) {
                extra4 = null;
            }
            if (!hasThree) {
                extra2 = null;
            }
            if (!hasOne) {
                extra0 = null;
            }
            if (!hasSix) {
                extra5 = null;
            }
            if (!hasFour) {
                extra3 = null;
            }
            shownExtra1 = hasTwo ? extra1 : null;
        } else {
            shownExtra1 = null;
            extra2 = null;
            extra0 = null;
            extra5 = null;
            extra3 = null;
            extra4 = null;
        }
        // Both containers share the sound-driven visibility.
        if ((dirtyFlags & 0x880L) != 0L) {
            this.containerTitle.setVisibility(visibility);
            this.containerSettings.setVisibility(visibility);
        }
        // Mask 0xc00 is the music bit 0x400 together with 0x800. All six rows take the same
        // selected state.
        if (musicDirty != 0L) {
            this.musicRow.setSelected(musicOn);
            this.soundRow.setSelected(musicOn);
            this.ratingRow.setSelected(musicOn);
            this.privacyRow.setSelected(musicOn);
            this.serviceRow.setSelected(musicOn);
            this.logoutRow.setSelected(musicOn);
        }
        if (extrasBound != 0L) {
            // Rows take list indexes 0 to 5 in the order they were included, whatever their field
            // names say.
            this.musicRow.setModel(extra0);
            this.soundRow.setModel(shownExtra1);
            this.ratingRow.setModel(extra2);
            this.privacyRow.setModel(extra3);
            this.serviceRow.setModel(extra4);
            this.logoutRow.setModel(extra5);
        }
        if ((dirtyFlags & 0x840L) != 0L) {
            // Cash text goes to tvRating, token text to tvLogout, the avatar to ivClose and the
            // name to tvSettings, all from one login snapshot.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRating, cashText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogout, tokenText);
            ImageView imageView = this.ivClose;
            // The default user drawable is passed in both drawable positions of the loader call.
            ImageLoader.loadInto(imageView, avatar,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.icon_user_default),
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivClose.getContext(), R.drawable.icon_user_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSettings, name);
        }
        // Rows are flushed on every pass, whether or not this binding's own bits were set, so a
        // row's own pending changes are applied here too.
        ViewDataBinding.executeBindingsOn(this.musicRow);
        ViewDataBinding.executeBindingsOn(this.soundRow);
        ViewDataBinding.executeBindingsOn(this.ratingRow);
        ViewDataBinding.executeBindingsOn(this.privacyRow);
        ViewDataBinding.executeBindingsOn(this.serviceRow);
        ViewDataBinding.executeBindingsOn(this.logoutRow);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in this binding or in any of the six rows counts as pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.musicRow.hasPendingBindings()) {
            return true;
        }
        if (this.soundRow.hasPendingBindings()) {
            return true;
        }
        if (this.ratingRow.hasPendingBindings()) {
            return true;
        }
        if (this.privacyRow.hasPendingBindings()) {
            return true;
        }
        if (this.serviceRow.hasPendingBindings()) {
            return true;
        }
        if (this.logoutRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        // Each row is invalidated as well, so a full rebind also redraws every row's own content.
        this.musicRow.invalidateAll();
        this.soundRow.invalidateAll();
        this.ratingRow.invalidateAll();
        this.privacyRow.invalidateAll();
        this.serviceRow.invalidateAll();
        this.logoutRow.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setExtraModels(List<ExtraModel> list) {
        // The list is stored by reference, so changing it later without calling this setter again
        // sets no dirty bit.
        this.mExtraModels = list;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLoginInfo(LoginInfo loginInfo) {
        this.mLoginInfo = loginInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setMusicOn(boolean musicOn) {
        this.mMusicOn = musicOn;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Accepts the flag without storing it or scheduling a rebind.
     */
    @Override
    public void setNotifyEnabled(boolean enabled) {
    }

    public boolean getIvAvailableForCash() {
        return this.mIvAvailableForCash;
    }

    /**
     * Unlike the bound setters, these plain setters only store the value. They set no dirty bit
     * and request no rebind.
     */
    public void setIvAvailableForCash(boolean ivAvailableForCash) {
        this.mIvAvailableForCash = ivAvailableForCash;
    }

    public boolean getIvAvailableForToken() {
        return this.mIvAvailableForToken;
    }

    public void setIvAvailableForToken(boolean ivAvailableForToken) {
        this.mIvAvailableForToken = ivAvailableForToken;
    }

    public boolean getIsBindFacebook() {
        return this.mIsBindFacebook;
    }

    public void setIsBindFacebook(boolean isBindFacebook) {
        this.mIsBindFacebook = isBindFacebook;
    }

    @Override
    public void setSoundOn(boolean soundOn) {
        // Only the two containers' visibility depends on this flag.
        this.mSoundOn = soundOn;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }
}
