/*
 * Binds a LoginInfo and a ToolbarModel onto an edit-user-info layout that includes a toolbar
 * binding. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits, and writes only the views whose bits are set. The included
 * bottomBar binding is invalidated, checked for pending work and executed along with this one, so
 * callers can treat both as one unit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.game.ToolbarModel;
import app.glide.ImageLoader;
import com.symero.spi.model.LoginInfo;

import games.money.free.rewards.lucky.dice.R;

/**
 * Shows the user's email, name, phone number and avatar from LoginInfo, and passes ToolbarModel on
 * to the included toolbar binding.
 */
public class ActivityEditUserInfoBinding extends LoginFormBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven binding slots in all: the view_toolbar layout is included inside slot 0, the
        // root, and its binding fills slot 5, which the constructor casts to RewardItemBinding.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{5}, new int[]{R.layout.view_toolbar});
        // Views that have no binding expressions are found by id, and they fill slots 6 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_img_parent, 6);
        sViewsWithIds.put(R.id.user_name_tv_edit, 7);
        sViewsWithIds.put(R.id.l1, 8);
        sViewsWithIds.put(R.id.l2, 9);
        sViewsWithIds.put(R.id.l3, 10);
    }

    public final ConstraintLayout rootLayout;

    // Dirty bits: 0x2 loginInfo, 0x4 config, 0x8 full rebind.
    public long mDirtyFlags = -1L;

    public ActivityEditUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills an 11-entry array indexed by the slot
        // numbers above; the other constructor reads each view from it by those indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    public ActivityEditUserInfoBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
                , (EditText) bindings[4]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (RewardItemBinding) bindings[5]
                , (CardView) bindings[6]
                , (AppCompatTextView) bindings[7]
                );
        // Resets the tags that mapBindings used to locate these bound views.
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.codeInput.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included toolbar binding as part of this one; setRootTag then stores this
        // binding on the root view.
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        // Forces a first full pass, so every view is written even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so all earlier bits are replaced by the full-rebind
                // bit; both masks in executeBindings include that bit.
                mDirtyFlags = 0x8L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so this reports true whenever either
        // binding still has changes to apply.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoginInfo(LoginInfo LoginInfo) {
        this.loginInfo = LoginInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        // No equality check is made, so setting the same value again still marks it dirty and
        // schedules a rebind.
        super.requestRebind();
    }

    @Override
    public void setConfig(ToolbarModel Config) {
        this.configModel = Config;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginInfo loginInfo = this.loginInfo;
        String loginInfoPhoneNumber = null;
        String loginInfoAvatar = null;
        String loginInfoName = null;
        String loginInfoEmail = null;
        ToolbarModel configModel = this.configModel;

        // 0xa is loginInfo or full rebind. For example, after only setConfig the flags are 0x4,
        // 0x4 & 0xa is 0, and the user fields are left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null loginInfo leaves all four strings null, so the fields below are still
                // written, with null values.
                if (loginInfo != null) {
                    // read loginInfo.phoneNumber
                    loginInfoPhoneNumber = loginInfo.getPhoneNumber();
                    // read loginInfo.avatar
                    loginInfoAvatar = loginInfo.getAvatar();
                    // read loginInfo.email
                    loginInfoEmail = loginInfo.getEmail();
                    // read loginInfo.name
                    loginInfoName = loginInfo.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Following the code, phoneInput shows the email, passwordInput the name, codeInput
            // the phone number, and clearButton the avatar image.
            TextViewBindingAdapter.setText(this.phoneInput, loginInfoEmail);
            TextViewBindingAdapter.setText(this.passwordInput, loginInfoName);
            TextViewBindingAdapter.setText(this.codeInput, loginInfoPhoneNumber);
            // Passes the avatar string to ImageLoader, with the same default user icon as both
            // drawable arguments.
            ImageLoader.loadInto(this.clearButton, loginInfoAvatar, AppCompatResources.getDrawable(clearButton.getContext(), R.drawable.icon_user_default), AppCompatResources.getDrawable(clearButton.getContext(), R.drawable.icon_user_default));
        }
        // 0xc is config or full rebind; with flags 0x4, 0x4 & 0xc gives 4, so the toolbar receives
        // the new ToolbarModel.
        if ((dirtyFlags & 0xcL) != 0) {
            this.bottomBar.setRewardInfo(configModel);
        }
        // Runs on every pass, even when no bit selected the toolbar, so the included binding's own
        // pending changes are applied here too.
        executeBindingsOn(bottomBar);
    }
}
