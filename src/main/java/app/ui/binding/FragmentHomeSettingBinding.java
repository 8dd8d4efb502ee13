/*
 * Binding for a settings screen whose layout binds no expressions. The constructor locates
 * fourteen views through viewsIdMap and hands them to LoginBinding, and the binding pass has
 * nothing to write. Dirty-flag bookkeeping is still kept so that hasPendingBindings reports
 * correctly: invalidateAll sets 0x2 and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.symero.spi.model.LoginInfo;

import games.money.free.rewards.lucky.dice.R;

/**
 * Data binding class for the settings layout.
 */
public class FragmentHomeSettingBinding extends LoginBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsIdMap = new SparseIntArray();

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        viewsIdMap.put(R.id.container_title, 1);
        viewsIdMap.put(R.id.tv_settings, 2);
        viewsIdMap.put(R.id.iv_close, 3);
        viewsIdMap.put(R.id.container_settings, 4);
        viewsIdMap.put(R.id.container_audio, 5);
        viewsIdMap.put(R.id.guideline_center_vertical, 6);
        viewsIdMap.put(R.id.iv_music, 7);
        viewsIdMap.put(R.id.switch_music, 8);
        viewsIdMap.put(R.id.iv_sound, 9);
        viewsIdMap.put(R.id.switch_sound, 10);
        viewsIdMap.put(R.id.tv_rating, 11);
        viewsIdMap.put(R.id.tv_privacy, 12);
        viewsIdMap.put(R.id.tv_service, 13);
        viewsIdMap.put(R.id.tv_logout, 14);
    }

    public FragmentHomeSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots. Slot 0 is the root, and slots 1 to 14 are filled by id from viewsIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                15,
                includes,
                viewsIdMap));
    }

    public FragmentHomeSettingBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        // bindings[0], the root ConstraintLayout, goes to LoginBinding and is also kept in
        // rootLayout below.
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[1],
                (Guideline) bindings[6],
                (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[9],
                (Switch) bindings[8],
                (Switch) bindings[10],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[2]);
        // Only the root's tag is cleared, because the other fourteen views were found by id.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With nothing to bind, the pass only resets mDirtyFlags, which makes hasPendingBindings
     * return false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The value is discarded: nothing is stored, no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setLoginInfo(LoginInfo loginInfo_) {}
}
