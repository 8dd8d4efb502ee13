/*
 * Runs a non-cancelable three-reel slot round whose stops come from the model, not from chance,
 * and reports the outcome to a listener. newInstance packs the caller's request code and
 * PropSlotsModel into arguments, onCreate reads them back, and onViewCreated builds the reels and
 * wires the buttons. Pressing the bottom icon spins to slotIndices, then later to
 * slotAgainIndices, and onSpinFinished chooses between accepting, declining, opening a
 * DiceDoubleDialog or offering a once-more spin. That extra spin is unlocked by a rewarded ad
 * whose completion reaches update through AdStateHolder, and every outcome goes to the parent
 * fragment or host activity before dismiss.
 */
package app.dalsatra.propdialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.dao.meta.AppConfigs
import app.error.NotLoggedInException
import app.common.AdStateHolder
import app.common.AnalyticsTracker
import app.event.NeedsAdState
import app.home.game.BalanceChecker
import app.ui.base.BaseDialogFragment
import app.util.showToast
import app.platform.AdManager
import com.symero.SymeRoApplication
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.spi.model.ConfModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.PropSlotsModel
import com.symero.spi.model.QuestionRewardModel
import com.symero.ui.widget.PropSlotsView
import games.money.free.rewards.lucky.dice.R
import java.util.Observable
import java.util.Observer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.DiceDoubleDialog
import app.ui.binding.DialogPropSlotsBinding

/**
 * Acts as Observer so AdStateHolder can report a finished rewarded ad, and as
 * DiceDoubleDialogListener so the child double dialog can hand its result back here.
 */
class PropSlotsDialog : BaseDialogFragment(), View.OnClickListener, DialogCallback,
    BalanceChecker, Observer, DiceDoubleDialog.DiceDoubleDialogListener {

    /**
     * Caller-chosen code echoed in every listener callback; it is separate from the 1 and 2 codes
     * given to DiceDoubleDialog.
     */
    private var requestCode = 0
    private lateinit var mPropSlotsModel: PropSlotsModel
    private lateinit var mBinding: DialogPropSlotsBinding

    /** true = first spin (pre-selected indices), false = once-more spin */
    private var firstSpin = true
    /**
     * Becomes true after an ad notification or onRewardPicked, and is passed along unchanged in
     * every accept or decline callback.
     */
    private var rewardClaimed = false

    private val dialogHelper: DialogHelper = DialogHelper()
    /**
     * Created on first use and scoped to this fragment, so the same instance serves
     * observeViewModel and the reward buttons.
     */
    private val viewModel: PropSlotsViewModel by lazy {
        ViewModelProvider(this).get(PropSlotsViewModel::class.java)
    }

    /**
     * Looked up at every call, parentFragment first and then activity; if neither implements it,
     * the result is silently dropped.
     */
    interface SlotsPropDialogListener {
        fun onDialogReady(requestCode: Int)
        fun onPropAccepted(requestCode: Int, success: Boolean, once: Boolean, rewardClaimed: Boolean)
        fun onPropDeclined(requestCode: Int, rewardClaimed: Boolean)
    }

    companion object Factory {
        fun newInstance(requestCode: Int, propSlotsModel: PropSlotsModel): PropSlotsDialog {
            return PropSlotsDialog().apply {
                arguments = Bundle().apply {
                    putInt("key_request_code", requestCode)
                    putParcelable("key_prop_slots_model", propSlotsModel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel disabled, the dialog closes only through the dismiss calls below, each
        // paired with a listener callback except the empty-rules exit and the unknown-code
        // branches.
        setCancelable(false)
        requestCode = requireArguments().getInt("key_request_code")
        // The !! throws if the dialog was built without newInstance and the argument is missing.
        mPropSlotsModel = requireArguments().getParcelable("key_prop_slots_model")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_prop_slots, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkDisplayCutout()
        applyFont()

        (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onDialogReady(requestCode)

        // onDialogReady has already fired, before the rules check, so a caller can get ready and
        // then see the dialog close with no accept or decline.
        observeViewModel()

        mBinding.topIcon.setOnClickListener(this)
        mBinding.hintText.setOnClickListener(this)
        mBinding.titleText.setOnClickListener(this)
        mBinding.subtitleText.setOnClickListener(this)
        mBinding.bottomIcon.setOnClickListener(this)
        // While this is false, the bottom icon starts a spin instead of requesting an ad.
        mBinding.onceMoreVisible = false

        // Set up the three reel strips from the rules, each shuffled by the same random source.
        val rules = PropSlotsModel.getData(mPropSlotsModel.rules)
        // No rules means nothing to show on the reels, so the dialog closes without notifying the
        // listener.
        if (rules.isNullOrEmpty()) {
            dismiss()
            return
        }
        // One nanoTime-seeded source drives all three shuffles, giving each reel its own order of
        // the same rule entries.
        val random = Random(System.nanoTime())
        val r1 = CopyOnWriteArrayList(rules.shuffled(random))
        val r2 = CopyOnWriteArrayList(rules.shuffled(random))
        val r3 = CopyOnWriteArrayList(rules.shuffled(random))
        mBinding.viewPropSlots.setData(r1, r2, r3)
        mBinding.viewPropSlots.setSlotMachineListener(object : PropSlotsView.PropResultListener {
            // No selection is ever blocked, and the slot positions reported on finish are ignored;
            // the outcome is judged from the model's index lists.
            override fun isBlocked(newSelection: Int): Boolean = false
            override fun onResult(slot01: Int, slot02: Int, slot03: Int) = onSpinFinished()
        })

        // Fills the login info that the binding shows and that the cash and token buttons check.
        viewModel.refreshLoginInfo()
    }

    /**
     * With a top inset of 40 px, the guideline sits at 40 plus bg_balance_height; with no inset it
     * uses top_height alone.
     */
    override fun onSafeInsetsChanged(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        val resources = SymeRoApplication.instance.resources
        if (safeInsetTop > 0) {
            val balanceBarHeight = safeInsetTop + resources.getDimensionPixelSize(R.dimen.bg_balance_height)
            mBinding.guideline.setGuidelineBegin(balanceBarHeight)
        } else {
            val barHeight = resources.getDimensionPixelSize(R.dimen.top_height)
            mBinding.guideline.setGuidelineBegin(barHeight)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.topIcon,
            mBinding.hintText -> {
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropDeclined(requestCode, rewardClaimed)
                dismiss()
            }
            mBinding.titleText -> openCashReward(v)
            mBinding.subtitleText -> openTokenReward(v)
            mBinding.bottomIcon -> {
                // In once-more mode the button asks for a rewarded ad; deleteObservers clears
                // every observer of the shared holder before this dialog registers, so only it
                // hears the ad result.
                if (mBinding.onceMoreVisible) {
                    if (AdManager.isRewardedReady()) {
                        AdStateHolder.apply {
                            deleteObservers()
                            addObserver(this@PropSlotsDialog)
                        }
                        AdManager.showRewarded()
                    } else {
                        // With no ad ready, the dialog stays in once-more mode and the user may
                        // try again.
                        showToast(getString(R.string.video_loaded_prompt), 1)
                    }
                } else {
                    // The first press spins to slotIndices, and any press after firstSpin is
                    // cleared uses slotAgainIndices; a list shorter than SLOT_COUNT makes the
                    // press do nothing.
                    if (firstSpin) {
                        val indices = mPropSlotsModel.slotIndices
                        if (indices.isNullOrEmpty() || indices.size < PropSlotsView.SLOT_COUNT) return
                        mBinding.viewPropSlots.startSpinByValues(indices[0], indices[1], indices[2])
                    } else {
                        val indices = mPropSlotsModel.slotAgainIndices
                        if (indices.isNullOrEmpty() || indices.size < PropSlotsView.SLOT_COUNT) return
                        mBinding.viewPropSlots.startSpinByValues(indices[0], indices[1], indices[2])
                    }
                    // Stays true until onSpinFinished clears it.
                    mBinding.spinBusy = true
                    AnalyticsTracker.play(6, 0)
                }
            }
        }
    }

    /**
     * Example: slotIndices [4,4,4] with doubleD set and an ad ready opens the double dialog with
     * code 1, while [4,4,2] with onceMore set shows the once-more button and waits for the user.
     */
    private fun onSpinFinished() {
        mBinding.spinBusy = false

        if (firstSpin) {
            // Cleared before branching so the next spin and the next call here follow the
            // once-more path.
            firstSpin = false

            if (allSlotsMatch(mPropSlotsModel.slotIndices)) {
                // isNetworkAvailable only reports rewarded-ad readiness, so the double offer is
                // skipped whenever no ad is loaded.
                if (mPropSlotsModel.doubleD && isNetworkAvailable()) {
                    val rewards = ArrayList<QuestionRewardModel>()
                    // The !! throws if doubleD is set but doubleReward is null.
                    rewards.add(mPropSlotsModel.doubleReward!!)
                    val rules = mPropSlotsModel.rules!!
                    val indices = mPropSlotsModel.slotIndices!!
                    // The reward entry is taken from the unshuffled rules at the first index.
                    val match = rules[indices[0]]
                    val nodelInfo = match.toNodeInfo()
                    // The dialog stays open; the result comes back through onRewardPicked or
                    // onDoubleResult with code 1.
                    DiceDoubleDialog
                        .newInstance(rewards, nodelInfo, 1)
                        .show(childFragmentManager, DiceDoubleDialog::class.java.name)
                } else {
                    (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(requestCode, true, false, rewardClaimed)
                    dismiss()
                }
            } else if (mPropSlotsModel.onceMore) {
                // No listener call here; the outcome waits for the once-more spin or a decline
                // tap.
                mBinding.onceMoreVisible = true
                animateNoThanks()
            } else {
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropDeclined(requestCode, rewardClaimed)
                dismiss()
            }
        } else {
            // Once-more spin finished
            if (allSlotsMatch(mPropSlotsModel.slotAgainIndices)) {
                if (mPropSlotsModel.doubleAgain && isNetworkAvailable()) {
                    val rewards = ArrayList<QuestionRewardModel>()
                    rewards.add(mPropSlotsModel.doubleAgainReward!!)
                    val rules = mPropSlotsModel.rules!!
                    val indices = mPropSlotsModel.slotAgainIndices!!
                    val match = rules[indices[0]]
                    val nodelInfo = match.toNodeInfo()
                    DiceDoubleDialog
                        .newInstance(rewards, nodelInfo, 2)
                        .show(childFragmentManager, DiceDoubleDialog::class.java.name)
                } else {
                    (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(requestCode, false, false, rewardClaimed)
                    dismiss()
                }
            } else {
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropDeclined(requestCode, rewardClaimed)
                dismiss()
            }
        }
    }

    /**
     * Compares neighbours within the first SLOT_COUNT entries: [3,3,3] passes, and [3,3,1] fails
     * at i = 1; null or short lists fail.
     */
    private fun allSlotsMatch(indices: List<Int>?): Boolean {
        if (indices.isNullOrEmpty() || indices.size < PropSlotsView.SLOT_COUNT) return false
        for (i in 0 until PropSlotsView.SLOT_COUNT - 1) {
            if (indices[i] != indices[i + 1]) return false
        }
        return true
    }

    private fun isNetworkAvailable(): Boolean {
        return AdManager.isRewardedReady()
    }

    /**
     * The delay comes from the first stored ConfModel, and a missing or non-positive value falls
     * back to 2000 ms; e.g. 0 gives 2000, then a 1000 ms fade-in, so the hint is fully shown about
     * 3000 ms after the loss.
     */
    private fun animateNoThanks() {
        val conf = AppConfigs.getConfRepository().findFirst() as ConfModel?
        val delayMs = conf?.noThanksDelayMilliseconds?.takeIf { it > 0 } ?: 2000L
        val animatorSet = AnimatorSet()
        val alpha: ObjectAnimator = ObjectAnimator.ofFloat(mBinding.hintText, "alpha", 0f, 1f).apply {
            startDelay = delayMs
            duration = 1000L
        }
        animatorSet.play(alpha)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Hides the hint and keeps noEnabled false for the whole delay and fade.
                mBinding.hintText.alpha = 0f
                mBinding.noEnabled = false
            }
            override fun onAnimationEnd(animator: Animator) {
                mBinding.noEnabled = true
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Loads the font asset again on every call and applies it to seven text views.
     */
    private fun applyFont() {
        val font: Typeface = Typeface.createFromAsset(
            SymeRoApplication.instance.resources.assets, "fonts/roboto_bold.ttf"
        )
        mBinding.titleText.typeface = font
        mBinding.subtitleText.typeface = font
        mBinding.countText.typeface = font
        mBinding.gradientTitle.typeface = font
        mBinding.valueText.typeface = font
        mBinding.countdownText.typeface = font
        mBinding.hintText.typeface = font
    }

    /**
     * A missing login info counts as 0 cash, and nothing opens when the minimum check fails;
     * openTokenReward does the same with the token balance.
     */
    private fun openCashReward(view: View) {
        val loginInfo = viewModel.getLoginInfoData().value
        if ((loginInfo?.cash ?: 0L).meetsCashViewMin()) {
            startActivity(Intent(view.context, RewardCashActivity::class.java))
        }
    }

    private fun openTokenReward(view: View) {
        val loginInfo = viewModel.getLoginInfoData().value
        if ((loginInfo?.token ?: 0L).meetsTokenViewMin()) {
            startActivity(Intent(view.context, RewardTokenActivity::class.java))
        }
    }

    /**
     * Ignored once the fragment is detached; otherwise any notification from AdStateHolder,
     * whatever its argument, marks the reward claimed and hides once-more, so the next bottom-icon
     * press spins to slotAgainIndices.
     */
    override fun update(observable: Observable?, o: Any?) {
        if (!isAdded) return
        activity?.runOnUiThread {
            if (observable == AdStateHolder) {
                rewardClaimed = true
                mBinding.onceMoreVisible = false
            }
        }
    }

    /**
     * The requestCode parameter is the double dialog's 1 or 2 and picks the success flag;
     * this.requestCode is the caller's code, and the once flag is true only on this path.
     */
    override fun onRewardPicked(
        income: NodelInfo,
        reward: QuestionRewardModel,
        restoreBanner: Boolean,
        requestCode: Int
    ) {
        rewardClaimed = true
        // 1 = first spin, 2 = once-more spin
        when (requestCode) {
            1 ->
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(this.requestCode, true, true, rewardClaimed)
            2 ->
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(this.requestCode, false, true, rewardClaimed)
        }
        // Runs for any code, so a code other than 1 or 2 closes the dialog with no listener call.
        dismiss()
    }

    /**
     * Same mapping as onRewardPicked but with once false, and rewardClaimed keeps whatever value
     * it already had.
     */
    override fun onDoubleResult(income: NodelInfo, restoreBanner: Boolean, requestCode: Int) {
        // 1 = first spin, 2 = once-more spin
        when (requestCode) {
            1 ->
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(this.requestCode, true, false, rewardClaimed)
            2 ->
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(this.requestCode, false, false, rewardClaimed)
        }
        dismiss()
    }

    /**
     * Error and action events are tied to the fragment lifecycle and login info to the view
     * lifecycle, which avoids binding updates after the view is gone.
     */
    private fun observeViewModel() {
        viewModel.errorEvents.observe(this) { e ->
            if (e is NotLoggedInException) activity?.finish()
            else showToast(e.message ?: "")
        }
        // NeedsAdState shows a loading dialog, and any other state closes that dialog through
        // showActivityDialog.
        viewModel.getActions().observe(this) { state ->
            when (state) {
                is NeedsAdState -> showLoadingWithTxtDialog(this)
                else -> showActivityDialog(this)
            }
        }
        viewModel.getLoginInfoData().observe(viewLifecycleOwner) { loginInfo ->
            mBinding.loginInfo = loginInfo
        }
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    /**
     * Left empty; this dialog takes no action on that callback.
     */
    override fun onDialogShown3(requestCode: Int) {}

    /**
     * Despite its name, this only dismisses whatever dialog dialogHelper is showing for the owner.
     */
    fun showActivityDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismiss(activityOrFragment)
    }
}
