/*
 * Binds the scratch-card game screen to four inputs: login info, a scratched flag, a game item and
 * a scratch model. Each setter stores its value, sets one dirty bit (0x2 login info, 0x4
 * scratched, 0x8 scratch model, 0x10 game item) and requests a rebind. invalidateAll sets 0x20,
 * which every mask in executeBindings includes. The included label-head layout is held as the
 * nested cardItem binding: invalidation and pending checks reach it, the scratch model and
 * scratched flag are forwarded to it, and executeBindings ends by running its pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.stats.format.NumberFormatter;
import games.money.free.rewards.lucky.dice.R;

public class FragmentGameScratchBinding extends ScratchCardBinding {

    /**
     * Fifteen slots; the layout in slot 0 includes view_scratch_label_head, which lands in slot 5
     * and becomes cardItem.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[]{"view_scratch_label_head"}, new int[]{5}, new int[]{R.layout.view_scratch_label_head});
        VIEW_IDS.put(R.id.guideline_top, 6);
        VIEW_IDS.put(R.id.countdown_container, 7);
        VIEW_IDS.put(R.id.tv_cards_expire_hint, 8);
        VIEW_IDS.put(R.id.tv_cards_expire_value, 9);
        VIEW_IDS.put(R.id.group_countdown, 10);
        VIEW_IDS.put(R.id.luck_scratch_view, 11);
        VIEW_IDS.put(R.id.tv_append_cash, 12);
        VIEW_IDS.put(R.id.tv_append_token, 13);
        VIEW_IDS.put(R.id.bannerContainer, 14);
    }

    public long mDirtyFlags = -1L;

    // views
    public final ConstraintLayout mboundView0;

    public FragmentGameScratchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    public FragmentGameScratchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count handed to ViewDataBinding.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[14]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (ScratchBaseBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.symero.ui.widget.LuckScratchView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Links the included binding to this one so the child's rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.cardItem);
        this.serialText.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tokenText.setTag(null);
        this.cashText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any bits with the full-refresh bit; the nested binding is invalidated too
            // so both refresh in the same pass.
            mDirtyFlags = 0x20L;
        }
        cardItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the nested card binding has dirty bits.
        if (cardItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGameItem(com.symero.spi.model.GameItemScratcheModel gameItem) {
        this.gameItem = gameItem;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setScratched(boolean scratched) {
        this.scratched = scratched;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setScratcheModel(com.symero.spi.model.ScratcheModel scratcheModel) {
        this.scratcheModel = scratcheModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLoginInfo(com.symero.spi.model.LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a setter running during this pass marks its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.symero.spi.model.LoginInfo loginInfo = this.loginInfo;
        boolean scratched = this.scratched;
        com.symero.spi.model.GameItemScratcheModel gameItem = this.gameItem;
        com.symero.spi.model.ScratcheModel scratcheModel = this.scratcheModel;
        java.lang.String amountLong = null;
        int cardsExpireTextAndroidVisibilityScratchedInt0Int4 = 0;
        java.lang.String gameItemScratcheModelSerialNo = null;
        java.lang.String amountCash = null;

        // Mask 0x22 is login info or full refresh.
        if ((dirtyFlags & 0x22L) != 0) {


            long tokenLoginInfoGetTokenGetLong0 = 0L;
            long cashLoginInfoGetCashGetLong0 = 0L;
            // With null login info both amounts stay 0, so setLoginInfo(null) shows the formatted
            // zero amounts.
            if (loginInfo != null) {

                tokenLoginInfoGetTokenGetLong0 = loginInfo.getToken();

                cashLoginInfoGetCashGetLong0 = loginInfo.getCash();
            }




            amountLong = NumberFormatter.INSTANCE.formatToken(tokenLoginInfoGetTokenGetLong0);

            amountCash = NumberFormatter.INSTANCE.formatCashNoUnit(cashLoginInfoGetCashGetLong0);
        }
        // Mask 0x24 is the scratched flag or full refresh.
        if ((dirtyFlags & 0x24L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (scratched) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // INVISIBLE rather than GONE keeps the view's space in the layout while it is hidden.
            cardsExpireTextAndroidVisibilityScratchedInt0Int4 = scratched ? View.VISIBLE : View.INVISIBLE;
        }
        // Mask 0x30 is the game item or full refresh.
        if ((dirtyFlags & 0x30L) != 0) {
            com.symero.spi.model.ScratcheModel gameItemScratcheModel = null;

            // A null game item, or a null scratch model inside it, leaves the serial number null,
            // which clears the serial text.
            if (gameItem != null) {
                // read gameItem.scratcheModel
                gameItemScratcheModel = gameItem.getScratcheModel();
            }


            if (gameItemScratcheModel != null) {
                // read gameItem.scratcheModel.serialNo
                gameItemScratcheModelSerialNo = gameItemScratcheModel.getSerialNo();
            }
        }

        // Only setScratcheModel or a full refresh forwards this model; the game item's own scratch
        // model is used only for the serial text.
        if ((dirtyFlags & 0x28L) != 0) {

            this.cardItem.setScratche(scratcheModel);
        }
        // For example, setScratched(true) leaves 0x4: the card is marked revealed and the close
        // button becomes visible and enabled, while the texts and serial number are untouched.
        // setScratched(false) makes the button INVISIBLE and disables it.
        if ((dirtyFlags & 0x24L) != 0) {

            this.cardItem.setRevealed(scratched);
            this.closeButton.setVisibility(cardsExpireTextAndroidVisibilityScratchedInt0Int4);
            this.closeButton.setEnabled(scratched);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.serialText, gameItemScratcheModelSerialNo);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.cashText, amountCash);
            TextViewBindingAdapter.setText(this.tokenText, amountLong);
        }
        // Runs the nested binding's pending work after the values above were forwarded, so it
        // binds them in this same pass.
        executeBindingsOn(cardItem);
    }

}
