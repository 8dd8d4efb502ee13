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
import app.core.data.config.AppConfigs
import app.error.NotLoggedInException
import app.common.AdStateHolder
import app.core.event.AnalyticsTracker
import app.core.model.state.NeedsAdState
import app.home.game.BalanceChecker
import app.core.ui.base.BaseDialogFragment
import app.util.showToast
import app.sdk.ads.AdManager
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
import gen.app.res.layout.data.views.binding.DialogPropSlotsBinding

class PropSlotsDialog : BaseDialogFragment(), View.OnClickListener, DialogCallback,
    BalanceChecker, Observer, DiceDoubleDialog.DiceDoubleDialogListener {

    private var requestCode = 0
    private lateinit var mPropSlotsModel: PropSlotsModel
    private lateinit var mBinding: DialogPropSlotsBinding

    /** true = first spin (pre-selected indices), false = once-more spin */
    private var firstSpin = true
    private var rewardClaimed = false

    private val dialogHelper: DialogHelper = DialogHelper()
    private val viewModel: PropSlotsViewModel by lazy {
        ViewModelProvider(this).get(PropSlotsViewModel::class.java)
    }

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
        // The dialog can only close through its own buttons or spin results, each of which reports
        // to the listener first.
        setCancelable(false)
        requestCode = requireArguments().getInt("key_request_code")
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
        setupWindow()
        applyFont()

        (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onDialogReady(requestCode)

        observeViewModel()

        mBinding.btnClose.setOnClickListener(this)
        mBinding.tvNo.setOnClickListener(this)
        mBinding.tvCash.setOnClickListener(this)
        mBinding.tvToken.setOnClickListener(this)
        mBinding.btnSpin.setOnClickListener(this)
        mBinding.onceMoreVisible = false

        // Set up the three reel strips from the rules, each shuffled by the same random source.
        val rules = PropSlotsModel.getData(mPropSlotsModel.rules)
        // Without rules there are no reels to show, so the dialog closes before touching the slot
        // view or loading data.
        if (rules.isNullOrEmpty()) {
            dismissDialog()
            return
        }
        // One seeded source shuffles all three reels, giving each a different order of the same
        // rule entries.
        val random = Random(System.nanoTime())
        // Each reel gets its own copy so the three orders stay independent.
        val r1 = CopyOnWriteArrayList(rules.shuffled(random))
        val r2 = CopyOnWriteArrayList(rules.shuffled(random))
        val r3 = CopyOnWriteArrayList(rules.shuffled(random))
        mBinding.viewPropSlots.setReels(r1, r2, r3)
        mBinding.viewPropSlots.setSlotMachineListener(object : PropSlotsView.SlotMachineListener {
            override fun canStop(reelIndex: Int): Boolean = true
            override fun onReelsStopped(index1: Int, index2: Int, index3: Int) = onSpinFinished()
        })

        viewModel.loadData()
    }

    override fun applySafeInsets(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        val resources = SymeRoApplication.instance.resources
        // With a top cutout the guideline sits below the inset plus the balance bar; otherwise
        // only the fixed top bar height is used.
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
            mBinding.btnClose,
            mBinding.tvNo -> {
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropDeclined(requestCode, rewardClaimed)
                dismissDialog()
            }
            mBinding.tvCash -> openCashReward(v)
            mBinding.tvToken -> openTokenReward(v)
            mBinding.btnSpin -> {
                // With an ad ready the spin button first plays the video, and the reward marks
                // rewardClaimed in update; the spin itself runs only on a later tap once isAdReady
                // is false.
                if (mBinding.isAdReady) {
                    if (AdManager.isVideoReady()) {
                        // Observers are cleared before registering so only this dialog receives
                        // the reward callback; any other observer of rewardObservable is dropped
                        // at the same time.
                        AdStateHolder.apply {
                            deleteObservers()
                            addObserver(this@PropSlotsDialog)
                        }
                        AdManager.showVideo()
                    } else {
                        showToast(getString(R.string.video_loaded_prompt), 1)
                    }
                } else {
                    // The first spin lands on the model's pre-selected indices and a retry on
                    // slotAgainIndices, so the outcome is fixed by the model, not by the shuffled
                    // reels; fewer than SLOT_COUNT indices silently ignores the tap and leaves
                    // spinBusy unchanged.
                    if (firstSpin) {
                        val indices = mPropSlotsModel.slotIndices
                        if (indices.isNullOrEmpty() || indices.size < PropSlotsView.SLOT_COUNT) return
                        mBinding.viewPropSlots.spinTo(indices[0], indices[1], indices[2])
                    } else {
                        val indices = mPropSlotsModel.slotAgainIndices
                        if (indices.isNullOrEmpty() || indices.size < PropSlotsView.SLOT_COUNT) return
                        mBinding.viewPropSlots.spinTo(indices[0], indices[1], indices[2])
                    }
                    mBinding.spinBusy = true
                    AnalyticsTracker.track(6, 0)
                }
            }
        }
    }

    private fun onSpinFinished() {
        mBinding.spinBusy = false

        if (firstSpin) {
            firstSpin = false

            // firstSpin is cleared before any branch, so every later reel stop is treated as the
            // once-more spin even if this dialog stays open.
            if (allSlotsMatch(mPropSlotsModel.slotIndices)) {
                // isNetworkAvailable only checks that a rewarded video is ready, so the double
                // dialog is offered only when an ad can actually be shown; otherwise the win is
                // reported straight to the listener.
                if (mPropSlotsModel.doubleD && isNetworkAvailable()) {
                    val rewards: MutableList<QuestionRewardModel> = mutableListOf()
                    // doubleReward, rules and slotIndices are force-unwrapped here, so a model
                    // with doubleD set must carry all three or this throws; the rule at indices[0]
                    // stands for all three reels because they matched.
                    rewards.add(mPropSlotsModel.doubleReward!!)
                    val rules = mPropSlotsModel.rules!!
                    val indices = mPropSlotsModel.slotIndices!!
                    val match = rules[indices[0]]
                    val nodelInfo = match.toNodeInfo()
                    DiceDoubleDialog
                        .newInstance(rewards, nodelInfo, 1)
                        .showDialog(childFragmentManager, DiceDoubleDialog::class.java.name)
                } else {
                    (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(requestCode, true, false, rewardClaimed)
                    dismissDialog()
                }
            } else if (mPropSlotsModel.onceMore) {
                mBinding.onceMoreVisible = true
                animateNoThanks()
            } else {
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropDeclined(requestCode, rewardClaimed)
                dismissDialog()
            }
        } else {
            // Once-more spin finished
            if (allSlotsMatch(mPropSlotsModel.slotAgainIndices)) {
                if (mPropSlotsModel.doubleAgain && isNetworkAvailable()) {
                    val rewards: MutableList<QuestionRewardModel> = mutableListOf()
                    rewards.add(mPropSlotsModel.doubleAgainReward!!)
                    val rules = mPropSlotsModel.rules!!
                    val indices = mPropSlotsModel.slotAgainIndices!!
                    val match = rules[indices[0]]
                    val nodelInfo = match.toNodeInfo()
                    DiceDoubleDialog
                        .newInstance(rewards, nodelInfo, 2)
                        .showDialog(childFragmentManager, DiceDoubleDialog::class.java.name)
                } else {
                    (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(requestCode, false, false, rewardClaimed)
                    dismissDialog()
                }
            } else {
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropDeclined(requestCode, rewardClaimed)
                dismissDialog()
            }
        }
    }

    private fun allSlotsMatch(indices: List<Int>?): Boolean {
        // Null, empty or short lists count as a loss, so a malformed index list falls through to
        // the once-more or decline path.
        if (indices.isNullOrEmpty() || indices.size < PropSlotsView.SLOT_COUNT) return false
        // Adjacent pairs are compared, which is enough for equality of all entries: with
        // SLOT_COUNT 3 it checks 0 vs 1 and 1 vs 2.
        for (i in 0 until PropSlotsView.SLOT_COUNT - 1) {
            if (indices[i] != indices[i + 1]) return false
        }
        return true
    }

    private fun isNetworkAvailable(): Boolean {
        return AdManager.isVideoReady()
    }

    private fun animateNoThanks() {
        val conf = AppConfigs.confData().get() as ConfModel?
        val delayMs = conf?.noThanksDelayMilliseconds?.takeIf { it > 0 } ?: 2000L
        val animatorSet = AnimatorSet()
        val alpha: ObjectAnimator = ObjectAnimator.ofFloat(mBinding.tvNo, "alpha", 0f, 1f).apply {
            startDelay = delayMs
            duration = 1000L
        }
        animatorSet.play(alpha)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // "No" is hidden and disabled at start and only enabled when the fade ends, so the
                // decline cannot be tapped while invisible; a cancel leaves it disabled.
                mBinding.tvNo.alpha = 0f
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

    private fun applyFont() {
        val font: Typeface = Typeface.createFromAsset(
            SymeRoApplication.instance.resources.assets, "fonts/roboto_bold.ttf"
        )
        mBinding.tvCash.typeface = font
        mBinding.tvToken.typeface = font
        mBinding.tvTitle.typeface = font
        mBinding.tvJackpot.typeface = font
        mBinding.tvSpin.typeface = font
        mBinding.tvOnceMore.typeface = font
        mBinding.tvNo.typeface = font
    }

    private fun openCashReward(view: View) {
        val loginInfo = viewModel.loginInfo.value
        // A missing login value counts as a zero balance, so the reward screen opens only if the
        // checker accepts zero.
        if (hasEnoughCash(loginInfo?.cash ?: 0L)) {
            startActivity(Intent(view.context, RewardCashActivity::class.java))
        }
    }

    private fun openTokenReward(view: View) {
        val loginInfo = viewModel.loginInfo.value
        if (hasEnoughTokens(loginInfo?.token ?: 0L)) {
            startActivity(Intent(view.context, RewardTokenActivity::class.java))
        }
    }

    override fun update(observable: Observable?, o: Any?) {
        // The ad callback may arrive off the main thread and after the dialog is gone, so detached
        // calls are dropped and binding changes are posted to the UI thread.
        if (!isAdded) return
        activity?.runOnUiThread {
            if (observable == AdStateHolder) {
                rewardClaimed = true
                mBinding.onceMoreVisible = false
            }
        }
    }

    override fun onRewardPicked(
        income: NodelInfo?,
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
        dismissDialog()
    }

    override fun onDoubleResult(income: NodelInfo?, restoreBanner: Boolean, requestCode: Int) {
        // 1 = first spin, 2 = once-more spin
        when (requestCode) {
            1 ->
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(this.requestCode, true, false, rewardClaimed)
            2 ->
                (parentFragment as? SlotsPropDialogListener ?: activity as? SlotsPropDialogListener)?.onPropAccepted(this.requestCode, false, false, rewardClaimed)
        }
        dismissDialog()
    }

    private fun observeViewModel() {
        viewModel.error.observe(this) { e ->
            if (e is NotLoggedInException) activity?.finish()
            else showToast(e.message ?: "")
        }
        viewModel.uiState.observe(this) { state ->
            when (state) {
                is NeedsAdState -> showMessage(this)
                else -> showActivityDialog(this)
            }
        }
        // Login info is bound through the view lifecycle since it writes to the binding, while
        // error and state observers follow the fragment.
        viewModel.loginInfo.observe(viewLifecycleOwner) { loginInfo ->
            mBinding.loginInfo = loginInfo
        }
    }

    override fun showMessage(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        dialogHelper.showMessage(activityOrFragment, txt, cancelEnable)
    }

    override fun onDialogShown(requestCode: Int) {}

    override fun showActivityDialog(activityOrFragment: LifecycleOwner) {
        dialogHelper.showActivityDialog(activityOrFragment)
    }
}
