/*
 * Runs a three-reel slot machine screen where a spin is paid for by watching an ad or by spending
 * tokens. A spin request goes to the view model. The result comes back through LiveData and drives
 * the reels. When the reels stop, settleSpin pays out matching symbols, either through a
 * double-reward dialog or straight into startRewardAnimation, which updates the shown balance and
 * reports the reward. When an ad finishes, the shared ad singletons call update(). There, the
 * plaquePending and tokenAdPending flags decide whether that ad was a timed plaque, a token-spin
 * ad or a free spin.
 */
package app.dalsatra.propdialog

import android.content.Intent
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.platform.AdManager
import karma.app.LocalPrefs
import app.event.NeedsAdState
import app.event.UiState
import app.util.showToast
import app.home.game.BalanceChecker
import app.ui.base.BaseCasinoFragment
import app.friend.tokens.TokensFragment
import app.dao.meta.AppConfigs
import app.error.NotLoggedInException
import app.marker.LoginInfoChangedEvent
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.DiceDoubleDialog
import app.common.AdStateHolder
import app.common.ClickThrottle
import app.common.DimenUtils
import app.common.DoubleVideoEvents
import com.symero.SymeRoApplication
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.PropSlotsModel
import com.symero.spi.model.QuestionRewardModel
import com.symero.spi.model.Slots2PlayModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.ui.widget.PropSlotsView
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.FragmentCasinoSlotsNewBinding
import org.greenrobot.eventbus.EventBus
import java.util.Observable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * The fragment is itself the listener for clicks, dialogs and the java.util.Observable ad holders.
 * Only one view is ever registered on those singletons, because each registration first removes
 * all other observers.
 */
class SlotsFragment : BaseCasinoFragment(), View.OnClickListener, DialogCallback, DiceDoubleDialog.DiceDoubleDialogListener,
    java.util.Observer, BalanceChecker {

    /**
     * Assigned in onCreateView, so any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCasinoSlotsNewBinding
    private val dialogHelper = DialogHelper()

    /**
     * Scoped to the fragment rather than its view, so spin state survives view recreation. It is
     * created on first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PropSlotsViewModel::class.java)
    }

    /**
     * One shared default income object, passed as the first argument of playSlots2 on every spin
     * path.
     */
    private val zeroIncome = NodelInfo()

    /**
     * Held only in memory, so a new fragment instance starts true again and tries the plaque once
     * more.
     */
    private var firstShow = true

    /**
     * These flags tell update() what a finished interstitial was for. plaquePending is checked
     * first, so if both are set the plaque case wins and the token cost waits.
     */
    private var tokenAdPending = false
    private var plaquePending = false

    /**
     * Scales each icon from 100% to 110% around its centre over 500 ms and back, forever, until
     * clearSpinAnimations removes it.
     */
    private val pulseAnimation = ScaleAnimation(
        1.0f, 1.1f, 1.0f, 1.1f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 500
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_casino_slots_new,
            container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the endless pulse before the view goes away, while the binding still points at the
        // icons.
        clearSpinAnimations()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs again whenever a hide/show transaction reveals this fragment. maybeShowPlaque
        // applies its own time and config gates.
        if (!hidden) {
            maybeShowPlaque()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkDisplayCutout()
        applyFonts()
        // Observers are registered here, before the view model is asked to load login info and the
        // slots model below.
        observeLiveData()
        binding.btnTokens.setOnClickListener(this)
        binding.tvCash.setOnClickListener(this)
        binding.tvToken.setOnClickListener(this)
        binding.btnVideoSpin.setOnClickListener(this)
        binding.btnTokenSpin.setOnClickListener(this)
        binding.viewPropSlots.run {
            // isBlocked returning false means no reel is held. onResult ignores its arguments, so
            // settleSpin runs on every result callback the view makes.
            setSlotMachineListener(object : PropSlotsView.PropResultListener {
                override fun isBlocked(reelIndex: Int): Boolean {
                    return false
                }

                override fun onResult(
                    totalStopped: Int,
                    reelIndex: Int,
                    finalIndex: Int
                ) {
                    settleSpin()
                }
            })
        }
        binding.setFlags(4_000L)
        viewModel.refreshLoginInfo()
        viewModel.cacheSlots2(showLoading = true, updateModel = true)

        // Only the first view of this instance shows the plaque from here. Later appearances go
        // through onHiddenChanged.
        if (isFirstShow()) {
            setFirstShow(false)
            maybeShowPlaque()
        }
    }

    override fun onClick(v: View) {
        // Picks the first branch whose view equals the clicked one. Other views do nothing.
        when (true) {
            (v == binding.btnTokens) -> {
                val dialog = TokensFragment.create()
                dialog.show(childFragmentManager, TokensFragment::class.java.name)
            }
            (v == binding.tvCash) -> openCashReward(v)
            (v == binding.tvToken) -> openTokenReward(v)
            (v == binding.btnVideoSpin) -> {
                // The prize display and pulse are cleared on every press, even when a guard below
                // then refuses the spin.
                val propInfo = binding.pickerBinding
                propInfo.setPrize(null)
                clearSpinAnimations()
                // No spin while loading is shown or while the reel view reports it cannot spin.
                if (viewModel.getLoadingPie().value == true) return
                if (!binding.viewPropSlots.canSpin()) return
                // A rewarded ad is preferred and an interstitial is the fallback. Completion of
                // either returns through update(), which requests a spin with an empty cost.
                if (isVideoReady()) {
                    // Clearing observers first means a repeated press cannot register this
                    // fragment twice, so each ad completion triggers one spin.
                    AdStateHolder.deleteObservers()
                    AdStateHolder.addObserver(this)
                    AdManager.showRewarded()
                } else if (isPlaqueReady()) {
                    DoubleVideoEvents.deleteObservers()
                    DoubleVideoEvents.addObserver(this)
                    AdManager.showInterstitial()
                } else {
                    showToast(getString(R.string.video_loaded_prompt), Toast.LENGTH_LONG)
                }
            }
            (v == binding.btnTokenSpin) -> {
                val propInfo = binding.pickerBinding
                propInfo.setPrize(null)
                clearSpinAnimations()
                if (viewModel.getLoadingPie().value == true) return
                if (!binding.viewPropSlots.canSpin()) return
                // The counter is kept in LocalPrefs across sessions and bumped before the check.
                // Counts 4, 8 and 12 qualify. If no interstitial is ready at 4, the tokens are
                // spent directly and the next chance is 8.
                val key = "key_slots_token_ad_times"
                val count = LocalPrefs.getInt2(key, 0) + 1
                LocalPrefs.putInt2(key, count)
                // Every fourth token spin shows a plaque ad before the token cost is spent
                if (isPlaqueReady() && count > 0 && count % 4 == 0) {
                    // update() sees this flag after the ad and then calls spendTokenCost instead
                    // of requesting a free spin.
                    tokenAdPending = true
                    DoubleVideoEvents.deleteObservers()
                    DoubleVideoEvents.addObserver(this)
                    AdManager.showInterstitial()
                } else {
                    spendTokenCost()
                }
            }
            else -> {}
        }
    }

    override fun onSafeInsetsChanged(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        // With a top cutout, the guideline sits at bg_balance_height plus the inset; for example,
        // 48 px + 24 px gives 72 px. Without one, it uses top_height alone.
        val resources = SymeRoApplication.instance.resources
        if (safeInsetTop > 0) {
            val gap = resources.getDimensionPixelSize(R.dimen.bg_balance_height)
            binding.guidelineTop.setGuidelineBegin(gap + safeInsetTop)
        } else {
            val gap = resources.getDimensionPixelSize(R.dimen.top_height)
            binding.guidelineTop.setGuidelineBegin(gap)
        }
    }

    /**
     * The dialog reports the doubled income here. If there is no play model or today config, this
     * returns silently. restoreBanner and requestCode are unused.
     */
    override fun onDoubleResult(
        income: NodelInfo,
        restoreBanner: Boolean,
        requestCode: Int
    ) {
        val model = viewModel.getLoginInfo1().value
        if (model == null) return
        val config = AppConfigs.getTodayRepository().findFirst()
        if (config == null) return
        if (income != null) {
            val type = model.type ?: ""
            val name = model.name ?: ""
            val outcome = NodelInfo()
            val info = UpdateGameValueInfo(
                type,
                outcome,
                income,
                config.timestamp,
                config.today,
                System.currentTimeMillis(),
                name,
                false
            )
            startRewardAnimation(info)
        }
    }

    /**
     * Pays the picked reward converted by toNodeInfo. The income argument is ignored.
     */
    override fun onRewardPicked(
        income: NodelInfo,
        reward: QuestionRewardModel,
        restoreBanner: Boolean,
        requestCode: Int
    ) {
        val model = viewModel.getLoginInfo1().value
        if (model == null) return
        val config = AppConfigs.getTodayRepository().findFirst()
        if (config == null) return
        val type = model.type ?: ""
        val name = model.name ?: ""
        val outcome = NodelInfo()
        val rewardIncome = reward.toNodeInfo()
        val info = UpdateGameValueInfo(
            type,
            outcome,
            rewardIncome,
            config.timestamp,
            config.today,
            System.currentTimeMillis(),
            name,
            false
        )
        startRewardAnimation(info)
    }

    /**
     * Required by the dialog interface. Nothing happens when the dialog is shown.
     */
    override fun onDialogShown3(requestCode: Int) {}

    /**
     * Returns true if the first [PropSlotsView.REEL_COUNT] indices are all the same.
     */
    private fun allSlotsMatch(indices: List<Int>?): Boolean {
        // Null, empty or too-short lists are never a match. Adjacent pairs are compared, so
        // [2,2,2] matches, [2,2,5] does not, and entries past SLOT_COUNT are ignored.
        if (indices.isNullOrEmpty()) return false
        if (indices.size < PropSlotsView.SLOT_COUNT) return false

        for (i in 0 until PropSlotsView.SLOT_COUNT - 1) {
            if (indices[i] != indices[i + 1]) {
                return false
            }
        }
        return true
    }

    private fun openCashReward(view: View) {
        // Missing login info counts as 0. If meetsCashViewMin rejects the amount, the press does
        // nothing.
        val loginInfo = viewModel.getLoginInfoData().value
        val cash = loginInfo?.cash ?: 0L
        if (!cash.meetsCashViewMin()) return
        val intent = Intent(view.context, RewardCashActivity::class.java)
        startActivity(intent)
    }

    private fun openTokenReward(view: View) {
        // Same gate as openCashReward, applied to the token balance with meetsTokenViewMin.
        val loginInfo = viewModel.getLoginInfoData().value
        val token = loginInfo?.token ?: 0L
        if (!token.meetsTokenViewMin()) return
        val intent = Intent(view.context, RewardTokenActivity::class.java)
        startActivity(intent)
    }

    private fun isFirstShow(): Boolean = firstShow

    private fun setFirstShow(firstShow: Boolean) {
        this.firstShow = firstShow
    }

    /**
     * Both checks ask AdManager on every call, so readiness is never cached here.
     */
    private fun isPlaqueReady(): Boolean = AdManager.isInterstitialReady()

    private fun isVideoReady(): Boolean = AdManager.isRewardedReady()

    /**
     * Reads the latest play model after the reels stop. With no model, or symbols that do not all
     * match, nothing happens.
     */
    private fun settleSpin() {
        val model = viewModel.getLoginInfo1().value
        if (model != null) {
            if (allSlotsMatch(model.slotIndices)) {
                // The payout is the rules entry at the shared index; for example, slotIndices
                // [3,3,3] pays rules[3]. That index must lie inside rules.
                val income = model.rules!![model.slotIndices!![0]].toNodeInfo()
                // The double dialog is offered only when the model allows it and a rewarded ad is
                // ready. Its callbacks, onDoubleResult and onRewardPicked, then finish the payout.
                if (model.doubleD && isVideoReady()) {
                    val rewards = ArrayList<QuestionRewardModel>()
                    rewards.add(model.doubleReward!!)
                    val dialog = DiceDoubleDialog.newInstance(rewards, income, 1)
                    dialog.show(childFragmentManager, DiceDoubleDialog::class.java.name)
                } else {
                    val config = AppConfigs.getTodayRepository().findFirst()
                    // A missing today config returns here, which also skips the prize highlight
                    // below.
                    if (config == null) return
                    val type = model.type ?: ""
                    val name = model.name ?: ""
                    val outcome = NodelInfo()
                    val info = UpdateGameValueInfo(
                        type,
                        outcome,
                        income,
                        config.timestamp,
                        config.today,
                        System.currentTimeMillis(),
                        name,
                        false
                    )
                    startRewardAnimation(info)
                }
                (binding.viewPropSlots.getDataList(0).firstOrNull { it.value == model.slotIndices?.get(0) })?.also {
                    binding.pickerBinding.setPrize(it)
                    startSpinAnimations()
                }
            }
        }
    }

    private fun observeLiveData() {
        // The error and UI-state observers are tied to the view lifecycle, so each recreated view
        // registers them once.
        viewModel.errorEvents.observe(viewLifecycleOwner, object : Observer<Exception> {
            override fun onChanged(t: Exception) {
                // NotLoggedInException closes the host activity. Any other error shows its
                // message, or an empty toast if it has none.
                if (t is NotLoggedInException) {
                    activity?.finish()
                } else {
                    this@SlotsFragment.showToast(t.message ?: "")
                }
            }
        })
        viewModel.getActions().observe(viewLifecycleOwner, object : Observer<UiState> {
            override fun onChanged(t: UiState) {
                // NeedsAdState shows the text loading dialog, and any other state dismisses it.
                if (t is NeedsAdState) {
                    showLoadingWithTxtDialog(this@SlotsFragment)
                } else {
                    dismissLoading(this@SlotsFragment)
                }
            }
        })
        viewModel.getLoginInfoData().observe(viewLifecycleOwner, object : Observer<LoginInfo> {
            override fun onChanged(t: LoginInfo) {
                binding.setLoginInfo(t)
            }
        })
        // Every new play model reshuffles all three reels.
        viewModel.getLoginInfo1().observe(viewLifecycleOwner, object : Observer<Slots2PlayModel> {
            override fun onChanged(t: Slots2PlayModel) {
                setupReels(t)
            }
        })
        // A new spin result drives the reels to the first three stored indices, and then reports
        // the result. The unit and number are copied into a new income object before it is
        // reported.
        viewModel.getLivedAmount().observe(viewLifecycleOwner, object : Observer<NodelInfo> {
            override fun onChanged(t: NodelInfo) {
                val model = viewModel.getLoginInfo1().value
                if (model == null) return
                val indices = model.slotIndices
                if (indices.isNullOrEmpty()) return
                // At least SLOT_COUNT indices are needed, but only the first three are passed to
                // the reels.
                if (indices.size < PropSlotsView.SLOT_COUNT) return
                binding.viewPropSlots.startSpinByValues(
                    indices[0],
                    indices[1],
                    indices[2]
                )
                viewModel.cacheSlots2(NodelInfo(unit = t.unit, number = t.number), false, false)
            }
        })
    }

    /**
     * Requests a play costing 4,000 tokens and then deducts them locally straight away; for
     * example, 10,000 becomes 6,000. The new value is pushed to LiveData, saved to the login
     * repository and announced on EventBus.
     */
    private fun spendTokenCost() {
        val tokenCost = 4_000
        val income = NodelInfo(unit = "token", number = tokenCost.toLong())
        viewModel.playSlots2(zeroIncome, income)

        val profile = viewModel.getLoginInfoData().value
        if (profile != null) {
            profile.token -= income.number
            // LiveData.setValue must run on the main thread. The callers are onClick and
            // update()'s runOnUiThread block.
            viewModel.getLoginInfoData().value = profile
            AppConfigs.getLoginInfoRepository().put(profile)
            EventBus.getDefault().post(LoginInfoChangedEvent())
        }
    }

    /**
     * All reels come from one Random seeded with nanoTime. Each reel shuffles its own copy of the
     * same entries, so the orders differ between reels and between calls. If there are no entries,
     * the reels keep their old data.
     */
    private fun setupReels(model: Slots2PlayModel) {
        val entries = PropSlotsModel.getData(model.rules)
        if (entries.isNullOrEmpty()) return
        val seed = System.nanoTime()
        val random = Random(seed)
        val firstReel = CopyOnWriteArrayList(entries.shuffled(random))
        val secondReel = CopyOnWriteArrayList(entries.shuffled(random))
        val thirdReel = CopyOnWriteArrayList(entries.shuffled(random))
        binding.viewPropSlots.setData(firstReel, secondReel, thirdReel)
    }

    /**
     * The isAdded check happens before posting, not inside the runnable. Work is moved to the UI
     * thread because it touches LiveData and views.
     */
    override fun update(o: Observable, arg: Any?) {
        if (!isAdded) return
        activity?.runOnUiThread {
            // A finished rewarded ad always gives a spin with an empty cost.
            if (o == AdStateHolder) {
                viewModel.playSlots2(zeroIncome, NodelInfo())
            } else if (o == DoubleVideoEvents) {
                if (plaquePending) {
                    plaquePending = false
                    // Records when the plaque was shown so that maybeShowPlaque waits a full
                    // interval before showing it again.
                    LocalPrefs.putLong2(
                        "key_last_time_show_tab_plaque_millis",
                        System.currentTimeMillis()
                    )
                } else if (tokenAdPending) {
                    tokenAdPending = false
                    spendTokenCost()
                } else {
                    viewModel.playSlots2(zeroIncome, NodelInfo())
                }
            }
        }
    }

    /**
     * The same asset font is loaded twice on each view creation, once for each balance label.
     */
    private fun applyFonts() {
        val resources = SymeRoApplication.instance.resources
        binding.tvCash.typeface = Typeface.createFromAsset(
            resources.assets,
            "fonts/roboto_bold.ttf"
        )
        binding.tvToken.typeface = Typeface.createFromAsset(
            resources.assets,
            "fonts/roboto_bold.ttf"
        )
    }

    /**
     * Only cash and token incomes animate. Any other unit does nothing. The target rectangle is 30
     * dp wide at the label's position and matches its height.
     */
    private fun startRewardAnimation(c: UpdateGameValueInfo) {
        if (c.income.isCahsh()) {
            val loginInfo = viewModel.getLoginInfoData().value
            // The cash value is captured before the flight. At the end it is set to captured plus
            // income (500 + 100 = 600), so cash changes made during the flight are overwritten.
            // The reward is reported after the balance is updated.
            val cash = loginInfo?.cash ?: 0L
            ClickThrottle.playValueCoverFlight(
                binding.timingBinding.animContainer,
                binding.timingBinding.anchorView,
                binding.timingBinding.valueAnimText,
                binding.timingBinding.valueCover,
                binding.titleText,
                binding.tvCash.run {
                    RectF(x, y, x + DimenUtils.dpToPx(30f), y + height)
                },
                c.income.number,
                R.drawable.animation_dollar,
                true,
                10,
                {
                    val profile = viewModel.getLoginInfoData().value
                    if (profile != null) {
                        profile.cash = cash + c.income.number
                        viewModel.getLoginInfoData().value = profile
                        viewModel.diceReportReward(c)
                    }
                }
            )
        } else if (c.income.isToken()) {
            val loginInfo = viewModel.getLoginInfoData().value
            // In the token branch, the first callback reports the reward. The second adds the
            // value it receives to the token count captured before the flight.
            val token = loginInfo?.token ?: 0L
            ClickThrottle.playValueIconFlight(
                binding.timingBinding.animContainer,
                binding.timingBinding.anchorView,
                binding.timingBinding.valueAnimText,
                binding.timingBinding.valueCover,
                binding.subtitleText,
                binding.tvToken.run {
                    RectF(x, y, x + DimenUtils.dpToPx(30f), y + height)
                },
                c.income.number,
                R.drawable.animation_coin,
                true,
                20,
                {
                    viewModel.diceReportReward(c)
                },
                {
                    val profile = viewModel.getLoginInfoData().value
                    if (profile != null) {
                        profile.token = token + it
                        viewModel.getLoginInfoData().value = profile
                    }
                }
            )
        }
    }

    /**
     * All four gates must pass: today's flag is true, an interval is configured, at least that
     * interval has passed since the stored time, and an interstitial is ready. The stored time
     * defaults to 0, so the first check passes the time gate. With an interval of 600,000 ms and
     * only 300,000 ms elapsed, it returns.
     */
    private fun maybeShowPlaque() {
        val todayModel = AppConfigs.getTodayRepository().findFirst()
        val shouldShow = todayModel?.showTablePlaque
        val confModel = AppConfigs.getConfRepository().findFirst()
        val interval = confModel?.tablePlaqueIntervalMillis
        val lastShowAt = LocalPrefs.getLong2("key_last_time_show_tab_plaque_millis", 0L)
        if (shouldShow != true) return
        if (interval == null) return
        if (System.currentTimeMillis() - lastShowAt < interval) return
        if (!AdManager.isInterstitialReady()) return

        // Marks this interstitial as the plaque, so update() records the show time instead of
        // requesting a spin.
        plaquePending = true
        DoubleVideoEvents.deleteObservers()
        DoubleVideoEvents.addObserver(this)
        AdManager.showInterstitial()
    }

    private fun startSpinAnimations() {
        // One animation instance is shared by all three icons, so they pulse in step.
        binding.pickerBinding.iconStart.startAnimation(pulseAnimation)
        binding.pickerBinding.iconCenter.startAnimation(pulseAnimation)
        binding.pickerBinding.iconEnd.startAnimation(pulseAnimation)
    }

    private fun clearSpinAnimations() {
        binding.pickerBinding.iconStart.clearAnimation()
        binding.pickerBinding.iconCenter.clearAnimation()
        binding.pickerBinding.iconEnd.clearAnimation()
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        cancelEnable: Boolean
    ) {
        // Delegates to the shared DialogHelper, whose dismiss call below closes it for the same
        // owner.
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    fun dismissLoading(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismiss(activityOrFragment)
    }
}
