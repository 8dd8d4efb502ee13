package app.casino.dice

import android.content.Intent
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.platform.AdManager
import app.home.game.BalanceChecker
import app.ui.base.BaseCasinoFragment
import app.dalsatra.propdialog.PropSlotsDialog
import app.friend.tokens.TokensFragment
import app.home.CountdownTimer
import karma.app.LocalPrefs
import app.event.report.EventLogger
import app.core.analytics.EventNames
import app.game.TimeFormatter
import app.core.prompt.PromptPolicy
import app.event.NeedsAdState
import app.dao.meta.AppConfigs
import app.error.NotLoggedInException
import app.marker.LoginInfoChangedEvent
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.util.showToast
import app.common.AdStateHolder
import app.common.ClickThrottle
import app.common.DimenUtils
import app.common.DoubleVideoEvents
import app.common.AnalyticsTracker
import ui.dialog.BuyDiceDialog
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.DiceDoubleDialog
import ui.dialog.DiceVideoDialog
import ui.dialog.DrawCardDialog
import ui.dialog.FistRewardDialog
import ui.dialog.GameValueDialog
import ui.dialog.InvitationCodeSucceedDialog
import ui.dialog.WatchAdFirstPromptDialog
import ui.dialog.RatingDialog
import ui.dialog.RoadblockDialog
import ui.dialog.SmashEggDialog
import ui.dialog.WelcomeBackDialog
import com.symero.SymeRoApplication
import com.symero.activity.reward.RewardCashActivity
import com.symero.activity.reward.RewardTokenActivity
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.dao.TodayModel
import com.symero.spi.model.ConfModel
import com.symero.spi.model.DiceCurrentLevelModel
import com.symero.spi.model.DiceGiftModel
import com.symero.spi.model.DiceListener
import com.symero.spi.model.DiceRollModel
import com.symero.spi.model.InvitedUserReward
import com.symero.spi.model.LoginInfo
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.QuestionRewardModel
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.FragmentCasinoDiceBinding
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifDrawable
import java.util.Observable
import java.util.Observer

class CasinoDiceFragment :
    BaseCasinoFragment(),
    View.OnClickListener,
    DiceListener,
    DiceDoubleDialog.Listener,
    DiceVideoDialog.Listener,
    DrawCardDialog.Listener,
    WelcomeBackDialog.OnWelcomeDialogListener,
    GameValueDialog.Listener,
    InvitationCodeSucceedDialog.OnInvitationCodeSucceedListener,
    WatchAdFirstPromptDialog.WatchAdFirstPromptDialogListener,
    RoadblockDialog.Listener,
    SmashEggDialog.Listener,
    FistRewardDialog.Listener,
    PropSlotsDialog.SlotsPropDialogListener,
    BalanceChecker,
    Observer,
    DialogCallback {

    private lateinit var binding: FragmentCasinoDiceBinding
    private var currentLevel: DiceCurrentLevelModel? = null
    private var smashedState: Pair<Int, List<Boolean>>? = null
    private var countdown: DiceCountdown? = null
    private var quitRemainingMillis = 0L
    private var adPending = false
    private var rollStartMillis = 0L
    private var tabPlaquePending = false
    private val dialogHelper = DialogHelper()
    private val viewModel by lazy { ViewModelProvider(this)[CasinoDiceViewModel::class.java] }
    private val diceFaces: List<Int> = listOf(
        R.drawable.icon_dice_1,
        R.drawable.icon_dice_2,
        R.drawable.icon_dice_3,
        R.drawable.icon_dice_4,
        R.drawable.icon_dice_5,
        R.drawable.icon_dice_6,
    )
    private val boardCellIds: List<Int> = listOf(
        R.id.iv_board_0, R.id.iv_board_1, R.id.iv_board_2, R.id.iv_board_3, R.id.iv_board_4,
        R.id.iv_board_5, R.id.iv_board_6, R.id.iv_board_7, R.id.iv_board_8, R.id.iv_board_9,
        R.id.iv_board_10, R.id.iv_board_11, R.id.iv_board_12, R.id.iv_board_13, R.id.iv_board_14,
        R.id.iv_board_15, R.id.iv_board_16, R.id.iv_board_17, R.id.iv_board_18, R.id.iv_board_19,
        R.id.iv_board_20, R.id.iv_board_21, R.id.iv_board_22, R.id.iv_board_23, R.id.iv_board_24,
        R.id.iv_board_25
    )

    // [0] remaining times, [1] max times, [2] extra (specific) times
    private val playTimes = arrayOf(0L, 0L, 0L)
    val freeIntervalMillis: Long = run {
        val cached = AppConfigs.getConfRepository().findFirst() as ConfModel?
        cached?.diceFreeIntervalMillis?.takeIf { it > 0L } ?: 15 * 60 * 1000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_casino_dice, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkDisplayCutout()
        applyFonts()
        binding.viewCheckerboard.ivThrow.setOnClickListener(this)
        binding.tvShop.setOnClickListener(this)
        binding.tvCash.setOnClickListener(this)
        binding.tvToken.setOnClickListener(this)
        viewModel.loadCurrentLevel()
        viewModel.cacheSlots()
        viewModel.syncLoginInfo()
        if (isFirstShow()) {
            setFirstShow(false)
            maybeShowTabPlaque()
        }
    }

    private fun observeViewModel() {
        viewModel.errorEvents.observe(this) { error ->
            if (error is NotLoggedInException) {
                activity?.finish()
            } else {
                showToast(error.message ?: "")
            }
        }
        viewModel.progressState().observe(this) { state ->
            if (state is NeedsAdState) {
                showLoadingWithTxtDialog(this)
            } else {
                dismissLoading(this)
            }
        }
        viewModel.levelLive.observe(this) { model ->
            setLevel(model)
            // Credit the free times that accrued while the player was away
            val quitMillis = LocalPrefs.getLong2("key_dice_quit_millis", 0L)
            // The key is removed once it is read, so a later level reload does not credit the same
            // time away again.
            LocalPrefs.remove2("key_dice_quit_millis")
            val now = System.currentTimeMillis()
            // Whole free intervals that passed since the stored interval start. Example: 15 min
            // interval, 40 min away, gives 2 intervals.
            val elapsedIntervals = if (quitMillis > 0L) {
                (now - quitMillis) / freeIntervalMillis
            } else {
                0L
            }
            quitRemainingMillis = if (quitMillis > 0L) {
                (quitMillis + freeIntervalMillis - now) % freeIntervalMillis
            } else {
                0L
            }
            playTimes[0] = model.remainingTimes
            playTimes[1] = model.maxTimes
            // Free rolls are only credited while the total (remaining plus specific) is under the
            // cap and at least one interval has passed.
            if (model.remainingTimes + model.specificTimes < model.maxTimes && elapsedIntervals > 0L) {
                // Credit every elapsed interval when that keeps the total under the cap. Otherwise
                // credit only up to the cap. Example: max 10, remaining 3, specific 2, elapsed 8
                // gives 5 credited and specific 7.
                if (model.remainingTimes + model.specificTimes + elapsedIntervals < model.maxTimes) {
                    playTimes[2] = model.specificTimes + elapsedIntervals
                    viewModel.syncTimes(elapsedIntervals)
                } else {
                    viewModel.syncTimes(model.maxTimes - model.remainingTimes - model.specificTimes)
                    playTimes[2] = model.maxTimes - model.remainingTimes
                }
            } else {
                playTimes[2] = model.specificTimes
            }
            updatePlayTimes(playTimes)
            // Any older countdown is cancelled before a new one may start, so two timers never
            // tick at once.
            countdown?.cancel()
            // The countdown runs only while the total is below the cap. It resumes with the
            // leftover time when one exists.
            if (playTimes[0] + playTimes[2] < playTimes[1]) {
                val millis = if (quitRemainingMillis > 0L) quitRemainingMillis else freeIntervalMillis
                countdown = DiceCountdown(millis, 1000L)
                countdown?.start()
                binding.viewCheckerboard.tvCountdown.visibility = View.VISIBLE
            } else {
                binding.viewCheckerboard.tvCountdown.visibility = View.GONE
            }
            viewModel.setAvailableTimes(playTimes[0] + playTimes[2])
        }
        viewModel.rollLive.observe(this) { model ->
            showRollResult(model)
            // The count still includes the roll being used. The countdown starts only when this
            // roll moves the total from at or above the cap to below it. If the total was already
            // under the cap, a timer is running already.
            if (playTimes[0] + playTimes[2] - 1L < playTimes[1]) {
                if (playTimes[0] + playTimes[2] >= playTimes[1]) {
                    val millis = if (quitRemainingMillis > 0L) quitRemainingMillis else freeIntervalMillis
                    countdown = DiceCountdown(millis, 1000L)
                    countdown?.start()
                }
                binding.viewCheckerboard.tvCountdown.visibility = View.VISIBLE
            }
            // Specific (extra) rolls are spent before the regular remaining rolls.
            if (playTimes[2] > 0L) {
                playTimes[2] = playTimes[2] - 1L
            } else if (playTimes[0] > 0L) {
                playTimes[0] = playTimes[0] - 1L
            }
            updatePlayTimes(playTimes)
        }
        viewModel.reportLive.observe(this) { model ->
            updateBalance(model)
        }
        viewModel.rollingLive.observe(this) { enabled ->
            binding.viewCheckerboard.ivThrow.isEnabled = enabled
        }
        viewModel.resultLive.observe(this) { stopped ->
            if (stopped) {
                showRollResult(null)
            }
        }
        viewModel.welcomeEvent.observe(this) { info ->
            WelcomeBackDialog.newInstance(info).show(childFragmentManager, WelcomeBackDialog::class.java.name)
        }
        viewModel.rewardEvent.observe(this) { reward ->
            InvitationCodeSucceedDialog.newInstance(reward)
                .show(childFragmentManager, InvitationCodeSucceedDialog::class.java.name)
        }
        viewModel.gameValueEvent.observe(this) { info ->
            GameValueDialog.newInstance(info, 3).show(childFragmentManager, GameValueDialog::class.java.name)
        }
        viewModel.loginLive.observe(this) { info ->
            binding.setLoginInfo(info)
        }
        viewModel.slotsEvent.observe(this) { model ->
            PropSlotsDialog.newInstance(1, model).show(childFragmentManager, PropSlotsDialog::class.java.name)
        }
        viewModel.slotsPlayEvent.observe(this) { model ->
            PropSlotsDialog.newInstance(2, model).show(childFragmentManager, PropSlotsDialog::class.java.name)
        }
    }

    private fun maybeShowTabPlaque() {
        val today = (AppConfigs.getTodayRepository().findFirst() as TodayModel?)?.showTablePlaque
        val confModel = AppConfigs.getConfRepository().findFirst() as ConfModel?
        val tabPlaqueIntervalMillis = confModel?.tablePlaqueIntervalMillis
        val lastShownTabPlaqueMillis = LocalPrefs.getLong2("key_last_time_show_tab_plaque_millis", 0L)
        if (today == true && tabPlaqueIntervalMillis != null) {
            if (System.currentTimeMillis() - lastShownTabPlaqueMillis >= tabPlaqueIntervalMillis &&
                AdManager.isInterstitialReady()
            ) {
                tabPlaquePending = true
                DoubleVideoEvents.deleteObservers()
                DoubleVideoEvents.addObserver(this)
                AdManager.showInterstitial()
            }
        }
    }

    private fun startDiceAnimation() {
        rollStartMillis = SystemClock.elapsedRealtime()
        val drawable = binding.viewCheckerboard.ivDiceAnim.drawable
        val gif = drawable as GifDrawable
        gif.stop()
        gif.setSpeed(32.0f)
        gif.setLoopCount(0)
        gif.start()
    }

    private fun showRollResult(rollModel: DiceRollModel?) {
        val iconView = binding.viewCheckerboard.ivDiceAnim
        val gif = iconView.drawable as GifDrawable
        if (rollModel == null) {
            AnalyticsTracker.stop(0)
            gif.stop()
            binding.viewCheckerboard.ivDiceResult.alpha = 0f
            return
        }
        // The rolling animation runs for at least 1200 ms before the result shows
        val elapsedBeforeResult = SystemClock.elapsedRealtime() - rollStartMillis
        // Keeps the rolling animation on screen for at least 1200 ms. Example: the result arrives
        // 500 ms after the tap, so it waits 700 ms more. A non-positive elapsed time (for example,
        // no roll started) waits the full 1200 ms.
        val remainingDelay = when {
            elapsedBeforeResult >= 1200L -> 0L
            elapsedBeforeResult > 0L -> 1200L - elapsedBeforeResult
            else -> 1200L
        }
        val showResult = {
            AnalyticsTracker.stop(0)
            gif.stop()
            binding.viewCheckerboard.ivDiceResult.setImageResource(diceFaces[rollModel.point - 1])
            binding.viewCheckerboard.ivDiceResult.alpha = 1f
            jump(rollModel.point)
        }
        if (remainingDelay > 0L) {
            iconView.postDelayed(showResult, remainingDelay)
        } else {
            iconView.post(showResult)
        }
    }

    fun jump(steps: Int) {
        launchWithTryCatch {
            val startId = currentLevel!!.currentId
            val giftCount = currentLevel?.levelGifts?.size ?: 0
            var stepCount = steps
            // Never move past the last cell of the level
            if (startId + stepCount >= giftCount) {
                stepCount = giftCount - 1 - startId
            }
            for (i in 0 until stepCount) {
                val level = currentLevel!!
                level.currentId = level.currentId + 1
                binding.setSmashedList(getSmashedState()?.second)
                binding.setLevelModel(currentLevel)
                updateMarkPosition()
                AnalyticsTracker.play(1, 0)
                // A 300 ms pause between hops, but none after the last hop, so the landing gift
                // opens right away.
                if (i < stepCount - 1) {
                    ioAsync { delay(300L) }.await()
                }
            }
            // Marks the landing cell as visited in the smashed list for this level.
            getSmashedState()?.second?.set(startId + stepCount, true)
            val giftModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
            when (giftModel.type) {
                "q_mark" -> onDrawQuestion(giftModel)
                "box" -> onDrawChest(giftModel)
                "egg" -> onDrawEgg(giftModel)
                "cash" -> onDrawCash(giftModel)
                "fist" -> onDrawFist(giftModel)
                "star" -> onDrawStar(giftModel)
                "wall" -> onDrawRoadblock(giftModel)
                "empty" -> onDrawEmpty(giftModel)
                "token" -> onDrawToken(giftModel)
                "wheel" -> onLevelFinished(giftModel)
            }
            // Re-enables the throw button once any landing dialog or action has been started.
            onRollFinished()
        }
    }

    override fun onQuestionClose(requestCode: Int) {
        EventLogger.reportByName(EventNames.closed("dice_question_draw"))
    }

    override fun onPropAccepted(requestCode: Int, first: Boolean, doubled: Boolean, waitingDouble: Boolean) {
        // requestCode 1 reads the normal slots result and 2 reads the big slots result. Any other
        // code leaves no result to read.
        val propSlotsModel =
            (if (requestCode == 1) viewModel.slotsEvent else viewModel.slotsPlayEvent).value ?: return
        val todayModel = AppConfigs.getTodayRepository().findFirst() as TodayModel? ?: return
        // Four cases choose the income: the first spin or the repeat spin, each doubled or not. A
        // plain spin takes the rule at the first slot index.
        val resolvedIncome = if (first) {
            if (doubled) {
                propSlotsModel.doubleReward?.toNodeInfo() ?: return
            } else {
                propSlotsModel.rules.isNullOrEmpty().let { if (it) return else Unit }
                propSlotsModel.slotIndices.isNullOrEmpty().let { if (it) return else Unit }
                propSlotsModel.rules!![propSlotsModel.slotIndices!![0]].toNodeInfo()
            }
        } else if (doubled) {
            propSlotsModel.doubleAgainReward?.toNodeInfo() ?: return
        } else {
            propSlotsModel.rules.isNullOrEmpty().let { if (it) return else Unit }
            propSlotsModel.slotAgainIndices.isNullOrEmpty().let { if (it) return else Unit }
            propSlotsModel.rules!![propSlotsModel.slotAgainIndices!![0]].toNodeInfo()
        }
        val type = propSlotsModel.type!!
        // The current time is added to the name so that each claim is recorded under its own name.
        val name = propSlotsModel.name!! + "_" + System.currentTimeMillis()
        val updateInfo = UpdateGameValueInfo(
            type,
            NodelInfo(),
            resolvedIncome,
            todayModel.timestamp,
            todayModel.today,
            System.currentTimeMillis(),
            name,
            false
        )
        when (requestCode) {
            1 -> handleIncome(updateInfo, null)
            // Only the big slots result reloads the level. It then offers an interstitial when no
            // doubling video is still waiting.
            2 -> handleIncome(updateInfo, onComplete = {
                viewModel.loadCurrentLevel()
                if (!waitingDouble && canShowDicePlaque(limited = true)) {
                    showDiceVideo()
                }
            })
        }
        viewModel.cacheSlots()
    }

    override fun onPropDeclined(requestCode: Int, rewardedAdShown: Boolean) {
        if (requestCode == 2) {
            viewModel.loadCurrentLevel()
            if (!rewardedAdShown && canShowDicePlaque(limited = true)) {
                showDiceVideo()
            }
        }
        viewModel.cacheSlots()
    }

    private fun canShowDicePlaque(limited: Boolean): Boolean {
        // The unlimited check ignores the daily flag and the interval, so it only needs an
        // interstitial ad to be ready.
        if (!limited) return AdManager.isInterstitialReady()
        val today = (AppConfigs.getTodayRepository().findFirst() as TodayModel?)?.showDicePlaque ?: false
        val confModel = AppConfigs.getConfRepository().findFirst() as ConfModel?
        val dicePlaqueIntervalMillis = confModel?.dicePlaqueIntervalMillis ?: 0L
        val lastShownDicePlaqueMillis = LocalPrefs.getLong2("key_last_time_show_dice_plaque_millis", 0L)
        // The limited check needs the daily flag on and at least dicePlaqueIntervalMillis since
        // the last dice interstitial. A missing interval counts as 0.
        return if (today && System.currentTimeMillis() - lastShownDicePlaqueMillis >= dicePlaqueIntervalMillis) {
            AdManager.isInterstitialReady()
        } else {
            false
        }
    }

    override fun onDiceVideoConfirm(requestCode: Int) {
        if (requestCode == 3) {
            // When today's value is missing, 2 rolls are granted.
            val reward = (AppConfigs.getTodayRepository().findFirst() as TodayModel?)?.videoRewardTimes ?: 2L
            // The countdown is stopped only when this reward lifts the total from below the cap up
            // to or over it. The same check appears at every place that adds times.
            if (playTimes[0] + playTimes[2] + reward >= playTimes[1] && playTimes[0] + playTimes[2] < playTimes[1]) {
                countdown?.cancel()
                binding.viewCheckerboard.tvCountdown.visibility = View.GONE
            }
            playTimes[2] = playTimes[2] + reward
            updatePlayTimes(playTimes, reward, true)
            viewModel.syncTimes(reward)
        }
        if (requestCode == 3) {
            EventLogger.sendEvent(ReportEvent(eventType = "dice_video_click_ok", name = "no_dice"))
        }
    }

    override fun onVideoStart(requestCode: Int) {
    }

    override fun onContinueClicked() {
        viewModel.showNextInvitedReward()
    }

    override fun onRewardClose(requestCode: Int) {
        EventLogger.reportByName(EventNames.closed("dice_draw"))
    }

    override fun onDialogCancel(requestCode: Int) {
    }

    override fun onVideoError(requestCode: Int, exception: Exception) {
    }

    override fun onVideoSkip(requestCode: Int) {
    }

    override fun onDialogShow(requestCode: Int) {
    }

    override fun onDialogHide(requestCode: Int) {
    }

    override fun onDiceVideoShown(requestCode: Int) {
        if (requestCode == 3) {
            EventLogger.sendEvent(ReportEvent(eventType = "dice_video_show", name = "no_dice"))
        }
    }

    override fun onDiceVideoCancel(requestCode: Int) {
        if (requestCode == 3) {
            EventLogger.sendEvent(ReportEvent(eventType = "dice_video_click_cross", name = "no_dice"))
        }
    }

    override fun onRoadblockVideo(requestCode: Int) {
        // Clearing this lets the next throw go through. Closing the roadblock sets it, so the
        // roadblock shows again on the next tap.
        adPending = false
        if (AdManager.isRewardedReady()) {
            AdStateHolder.deleteObservers()
            AdStateHolder.addObserver(this)
            AdManager.showRewarded()
        } else {
            showToast(getString(R.string.video_loaded_prompt), 1)
        }
    }

    override fun onRoadblockClose(requestCode: Int) {
        adPending = true
    }

    override fun onInviteDismiss() {
    }

    override fun onEggReward(requestCode: Int, idx: Int) {
        val levelModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
        // The index is used only when at least 3 rewards exist, which matches the three choices in
        // the egg and bonus dialogs.
        if (levelModel.rewards != null && levelModel.rewards!!.size >= 3) {
            val reward = levelModel.rewards!![idx]
            if ("times" == reward.unit) {
                if (playTimes[0] + playTimes[2] + reward.number >= playTimes[1] && playTimes[0] + playTimes[2] < playTimes[1]) {
                    countdown?.cancel()
                    binding.viewCheckerboard.tvCountdown.visibility = View.GONE
                }
                playTimes[2] = playTimes[2] + reward.number
                updatePlayTimes(playTimes, reward.number, true)
            }
            handleTokenGift(
                levelModel,
                NodelInfo(unit = reward.unit, number = reward.number),
                if (levelModel.name.isNullOrBlank()) "" else levelModel.name + "_" + (idx + 1)
            )
        }
    }

    override fun onRewardClaim(income: NodelInfo?, restoreBanner: Boolean, requestCode: Int) {
        if (requestCode == 2) {
            val levelModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
            handleTokenGift(
                levelModel,
                NodelInfo(unit = income!!.unit, number = income.number),
                null
            )
        }
        EventLogger.reportByName(EventNames.withoutVideo("dice_draw"))
    }

    override fun onBonusReward(requestCode: Int, idx: Int) {
        val levelModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
        if (levelModel.rewards != null && levelModel.rewards!!.size >= 3) {
            val reward = levelModel.rewards!![idx]
            handleWinGift(
                levelModel,
                NodelInfo(unit = reward.unit, number = reward.number),
                if (levelModel.name.isNullOrBlank()) "" else levelModel.name + "_" + (idx + 1)
            )
        }
    }

    override fun onRewardDoubled(income: NodelInfo?, reward: QuestionRewardModel, restoreBanner: Boolean, requestCode: Int) {
        if (!isAdded) return
        if (requestCode == 2) {
            handleTokenGift(
                currentLevel!!.levelGifts!![currentLevel!!.currentId],
                NodelInfo(unit = reward.unit, number = reward.number),
                null
            )
        }
        EventLogger.reportByName(EventNames.withVideo("dice_draw"))
    }

    override fun onQuestionReward(reward: QuestionRewardModel, videoShown: Boolean, requestCode: Int) {
        if (!isAdded) return
        if (requestCode == 1) {
            if (videoShown) {
                // A video view doubles the reward before it is applied. The same doubled number is
                // then both credited and recorded.
                reward.number = reward.number * 2
            }
            if ("times" == reward.unit) {
                if (playTimes[0] + playTimes[2] + reward.number >= playTimes[1] && playTimes[0] + playTimes[2] < playTimes[1]) {
                    countdown?.cancel()
                    binding.viewCheckerboard.tvCountdown.visibility = View.GONE
                }
                playTimes[2] = playTimes[2] + reward.number
                updatePlayTimes(playTimes, reward.number, true)
            }
            handleTokenGift(
                currentLevel!!.levelGifts!![currentLevel!!.currentId],
                NodelInfo(unit = reward.unit, number = reward.number),
                null
            )
        }
        EventLogger.reportByName(EventNames.withVideo("dice_question_draw"))
    }

    override fun onGameValueClose(requestCode: Int, info: UpdateGameValueInfo) {
        if (requestCode == 3) {
            viewModel.showNextInvitedReward()
        }
    }

    override fun onSafeInsetsChanged(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        val resources = SymeRoApplication.instance.resources
        // When there is a top inset (a notch), the guideline sits below it plus the balance bar.
        // Otherwise it uses the plain top height.
        if (safeInsetTop > 0) {
            binding.sGuideline.setGuidelineBegin(
                safeInsetTop + resources.getDimensionPixelSize(R.dimen.bg_balance_height)
            )
        } else {
            binding.sGuideline.setGuidelineBegin(
                resources.getDimensionPixelSize(R.dimen.top_height)
            )
        }
    }

    override fun onDrawEmpty(giftModel: DiceGiftModel) {
    }

    override fun onDrawToken(giftModel: DiceGiftModel) {
        val levelModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
        // The plain reward is granted unless the gift allows doubling, has a double reward and a
        // rewarded video is ready.
        if (!levelModel.viewAdsDouble || levelModel.doubleReward == null || !isVideoReady()) {
            handleTokenGift(levelModel, null, null)
        } else {
            val rewards = ArrayList<QuestionRewardModel>()
            rewards.add(levelModel.doubleReward!!)
            DiceDoubleDialog.newInstance(
                rewards,
                levelModel.measure!!,
                2
            ).show(childFragmentManager, DiceDoubleDialog::class.java.name)
        }
    }

    override fun onDrawQuestion(giftModel: DiceGiftModel) {
        DrawCardDialog.newInstance(ArrayList(giftModel.rewards!!), 1)
            .show(childFragmentManager, DrawCardDialog::class.java.name)
        AnalyticsTracker.play(2, 0)
    }

    override fun onDrawEgg(giftModel: DiceGiftModel) {
        val rewards = giftModel.rewards
        if (rewards != null && rewards.size >= 3) {
            SmashEggDialog.newInstance(ArrayList(rewards), 1)
                .show(childFragmentManager, SmashEggDialog::class.java.name)
        }
    }

    override fun onDrawFist(giftModel: DiceGiftModel) {
        if (isVideoReady()) {
            FistRewardDialog.newInstance(ArrayList(giftModel.rewards!!), 1)
                .show(childFragmentManager, FistRewardDialog::class.java.name)
        }
    }

    override fun onDrawChest(giftModel: DiceGiftModel) {
        viewModel.playSlotsProcess()
    }

    override fun onDrawStar(giftModel: DiceGiftModel) {
        viewModel.playSlotsProcess()
    }

    override fun onDrawRoadblock(giftModel: DiceGiftModel) {
        if (isVideoReady()) {
            RoadblockDialog.newInstance().show(childFragmentManager, RoadblockDialog::class.java.name)
        }
    }

    override fun onLevelFinished(giftModel: DiceGiftModel) {
        viewModel.playSlotsTerminus()
    }

    override fun onRollFinished() {
        binding.viewCheckerboard.ivThrow.isEnabled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        viewModel.syncLoginInfo()
    }

    private fun updateBalance(model: LoginInfo) {
        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst() as LoginInfo?
        if (loginInfo != null) {
            loginInfo.cash = model.cash
            loginInfo.token = model.token
            AppConfigs.getLoginInfoRepository().put(loginInfo)
            EventBus.getDefault().post(LoginInfoChangedEvent())
        }
    }

    private fun handleIncome(updateInfo: UpdateGameValueInfo, onComplete: (() -> Unit)?) {
        if (updateInfo.income.isCahsh()) {
            // The starting balance is captured before the animation, so the final value is that
            // start plus the income and not a sum that builds up over time.
            var cash = 0L
            val loginInfo = viewModel.loginLive.value
            if (loginInfo != null) {
                cash = loginInfo.cash
            }
            val appendCashRect = RectF(
                binding.tvCash.x,
                binding.tvCash.y,
                binding.tvCash.x + DimenUtils.dpToPx(30.0f),
                binding.tvCash.y + binding.tvCash.height
            )
            ClickThrottle.playValueCoverFlight(
                binding.viewAnim.containerAnim,
                binding.viewAnim.viewAnchor,
                binding.viewAnim.tvValueAnim,
                binding.viewAnim.viewValueCover,
                binding.tvAppendCash,
                appendCashRect,
                updateInfo.income.number,
                R.drawable.animation_dollar,
                true,
                10,
            ) {
                // The animation can end after the fragment is detached. In that case nothing is
                // recorded or shown.
                if (!isAdded) return@playValueCoverFlight
                val loginInfo2 = viewModel.loginLive.value
                if (loginInfo2 != null) {
                    loginInfo2.cash = cash + updateInfo.income.number
                }
                viewModel.loginLive.value = loginInfo2
                viewModel.reportReward(updateInfo)
                handleIncomeStatic(updateInfo)
                onComplete?.invoke()
            }
        } else if (updateInfo.income.isToken()) {
            var token = 0L
            val loginInfo = viewModel.loginLive.value
            if (loginInfo != null) {
                token = loginInfo.token
            }
            val appendTokenRect = RectF(
                binding.tvToken.x,
                binding.tvToken.y,
                binding.tvToken.x + DimenUtils.dpToPx(30.0f),
                binding.tvToken.y + binding.tvToken.height
            )
            ClickThrottle.playValueIconFlight(
                binding.viewAnim.containerAnim,
                binding.viewAnim.viewAnchor,
                binding.viewAnim.tvValueAnim,
                binding.viewAnim.viewValueCover,
                binding.tvAppendToken,
                appendTokenRect,
                updateInfo.income.number,
                R.drawable.animation_coin,
                true,
                20,
                callback = {
                    if (!isAdded) return@playValueIconFlight
                    viewModel.reportReward(updateInfo)
                    handleIncomeStatic(updateInfo)
                    onComplete?.invoke()
                },
                midCallback = { amount ->
                    val loginInfo2 = viewModel.loginLive.value
                    if (loginInfo2 != null) {
                        // The shown token count rises with the animation, starting from the
                        // balance captured before it began.
                        loginInfo2.token = token + amount
                    }
                    viewModel.loginLive.value = loginInfo2
                }
            )
        } else {
            onComplete?.invoke()
        }
    }

    private fun handleTokenGift(levelModel: DiceGiftModel, measure: NodelInfo?, name: String?) {
        val todayModel = AppConfigs.getTodayRepository().findFirst()!! as TodayModel
        val updateInfo = UpdateGameValueInfo(
            levelModel.type ?: "",
            NodelInfo(),
            measure ?: levelModel.measure!!,
            todayModel.timestamp,
            todayModel.today,
            System.currentTimeMillis(),
            if (name.isNullOrBlank()) levelModel.name ?: "" else name,
            false
        )
        // Only token and cash units animate the balance. Other units, such as times, are recorded
        // directly.
        if ("token" == updateInfo.income.unit || "cash" == updateInfo.income.unit) {
            handleIncome(updateInfo, null)
        } else {
            viewModel.reportReward(updateInfo)
        }
    }

    private fun handleWinGift(levelModel: DiceGiftModel, measure: NodelInfo?, name: String?) {
        val todayModel = AppConfigs.getTodayRepository().findFirst()!! as TodayModel
        val updateInfo = UpdateGameValueInfo(
            levelModel.type ?: "",
            NodelInfo(),
            measure ?: levelModel.measure!!,
            todayModel.timestamp,
            todayModel.today,
            System.currentTimeMillis(),
            if (name.isNullOrBlank()) levelModel.name ?: "" else name,
            false
        )
        viewModel.reportReward(updateInfo)
    }

    override fun onDrawCash(giftModel: DiceGiftModel) {
        onDrawToken(giftModel)
    }

    override fun onDestroyView() {
        // Saves the quit time whenever the view is destroyed, so that the next level load can
        // credit the time spent away.
        saveQuitTime()
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onQuestionClaim(requestCode: Int) {
        EventLogger.reportByName(EventNames.withoutVideo("dice_question_draw"))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            maybeShowTabPlaque()
        }
    }

    private fun updateMarkPosition() {
        val currentId = currentLevel!!.currentId
        val layoutParams = binding.viewCheckerboard.ivMark.layoutParams as ConstraintLayout.LayoutParams
        // The marker is pinned on all three constrained sides of the current board cell. currentId
        // must stay within 0..25.
        layoutParams.q = boardCellIds[currentId]
        layoutParams.s = boardCellIds[currentId]
        layoutParams.k = boardCellIds[currentId]
        binding.viewCheckerboard.ivMark.layoutParams = layoutParams
    }

    private fun updatePlayTimes(
        timesArr: Array<Long>,
        reward: Long = 0L,
        anim: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        binding.viewCheckerboard.tvProgress.text = SymeRoApplication.instance.getString(
            R.string.dice_remaining_times,
            timesArr[0] + timesArr[2],
            timesArr[1]
        )
    }

    private fun setLevel(curLevelModel: DiceCurrentLevelModel) {
        currentLevel = curLevelModel
        // The visited list is rebuilt only when the level number changes, so reloading the same
        // level keeps its marks.
        if (smashedState == null || smashedState!!.first != curLevelModel.level) {
            val size = curLevelModel.levelGifts?.size ?: 0
            smashedState = Pair(
                curLevelModel.level,
                ArrayList<Boolean>(size).apply {
                    repeat(size) {
                        this.add(false)
                    }
                }
            )
        }
        binding.setSmashedList(smashedState?.second)
        binding.setLevelModel(currentLevel)
        updateMarkPosition()
    }

    override fun onFistReward(requestCode: Int, idx: Int) {
        val levelModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
        val reward = levelModel.rewards!![idx]
        if (reward.unit == "times") {
            if (playTimes[0] + playTimes[2] + reward.number >= playTimes[1] && playTimes[0] + playTimes[2] < playTimes[1]) {
                countdown?.cancel()
                binding.viewCheckerboard.tvCountdown.visibility = View.GONE
            }
            playTimes[2] = playTimes[2] + reward.number
            updatePlayTimes(playTimes, reward.number, true)
        }
        handleTokenGift(levelModel, NodelInfo(unit = reward.unit, number = reward.number), null)
    }

    override fun onEggsSmashed(requestCode: Int, smashedList: List<Boolean>) {
    }

    override fun onFistsSmashed(requestCode: Int, smashedList: List<Boolean>) {
    }

    private fun isVideoReady(): Boolean = AdManager.isRewardedReady()

    @Suppress("UNCHECKED_CAST")
    fun getSmashedState(): Pair<Int, MutableList<Boolean>>? = smashedState as Pair<Int, MutableList<Boolean>>?

    private fun applyFonts() {
        val assets = SymeRoApplication.instance.resources.assets
        binding.tvCash.typeface = Typeface.createFromAsset(assets, "fonts/roboto_bold.ttf")
        binding.tvToken.typeface = Typeface.createFromAsset(assets, "fonts/roboto_bold.ttf")
        binding.viewCheckerboard.tvProgress.typeface =
            Typeface.createFromAsset(assets, "fonts/roboto_regular.ttf")
        binding.viewCheckerboard.tvCountdown.typeface =
            Typeface.createFromAsset(assets, "fonts/roboto_medium.ttf")
        binding.viewCheckerboard.ivThrow.typeface =
            Typeface.createFromAsset(assets, "fonts/roboto_medium.ttf")
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(
            activityOrFragment,
            txt,
            cancelEnable
        )
    }

    fun dismissLoading(activityOrFragment: LifecycleOwner) =
        dialogHelper.dismiss(activityOrFragment)

    override fun onClick(view: View) {
        if (view == binding.tvCash) {
            claimCash(view)
            EventLogger.sendEvent(ReportEvent(eventType = "click_cash", page = "dice"))
            return
        }
        when (view) {
            binding.tvShop -> {
                TokensFragment.newInstance().show(childFragmentManager, TokensFragment::class.java.name)
            }
            binding.tvToken -> {
                claimToken(view)
                EventLogger.sendEvent(ReportEvent(eventType = "click_token", page = "dice"))
            }
            binding.viewCheckerboard.ivThrow -> {
                // While a roadblock is pending, every throw reopens the roadblock dialog and no
                // roll happens.
                if (adPending) {
                    RoadblockDialog.newInstance().show(childFragmentManager, RoadblockDialog::class.java.name)
                    return
                } else if (playTimes[0] > 0L || playTimes[2] > 0L) {
                    AnalyticsTracker.play(0)
                    startDiceAnimation()
                    viewModel.roll()
                    EventLogger.reportByName("dice_click_roll")
                } else if (isVideoReady() || canShowDicePlaque(limited = false)) {
                    DiceVideoDialog.newInstance(3).show(childFragmentManager, DiceVideoDialog::class.java.name)
                } else {
                    if (playTimes[1] > 0L) {
                        BuyDiceDialog.newInstance(playTimes[1].toInt())
                            .show(childFragmentManager, BuyDiceDialog::class.java.name)
                    } else {
                        showToast(SymeRoApplication.instance.getString(R.string.no_dice_toast))
                    }
                }
            }
        }
    }

    inner class DiceCountdown(millisInFuture: Long, countDownInterval: Long) :
        CountdownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // The leftover time is kept on each tick so that saveQuitTime and a later level load
            // can resume mid-interval.
            quitRemainingMillis = millisUntilFinished
            val resources = SymeRoApplication.instance.resources
            binding.viewCheckerboard.tvCountdown.text = resources.getString(
                R.string.dice_times_countdown,
                TimeFormatter.formatMillis(millisUntilFinished)
            )
        }

        /**
         * Each finished interval grants one specific roll, both locally and through the view
         * model. A new full interval starts only while the total is still under the cap.
         */
        override fun onFinish() {
            quitRemainingMillis = 0L
            viewModel.syncTimes(1L)
            playTimes[2] = playTimes[2] + 1L
            updatePlayTimes(playTimes)
            if (playTimes[0] + playTimes[2] < playTimes[1]) {
                countdown = DiceCountdown(freeIntervalMillis, 1000L)
                countdown?.start()
                binding.viewCheckerboard.tvCountdown.visibility = View.VISIBLE
            } else {
                binding.viewCheckerboard.tvCountdown.visibility = View.GONE
            }
        }
    }

    // Stores the time the current free-roll interval started so it can be resumed later
    private fun saveQuitTime() {
        val quitMillis = if (quitRemainingMillis > 0L) {
            // Works back to when the running interval started. Example: interval 900000 ms and
            // 300000 ms left gives now minus 600000. With no countdown left it stores now.
            System.currentTimeMillis() - (freeIntervalMillis - quitRemainingMillis)
        } else {
            System.currentTimeMillis()
        }
        LocalPrefs.putLong2("key_dice_quit_millis", quitMillis)
    }

    override fun update(observable: Observable?, data: Any?) {
        if (!isAdded) return
        activity?.runOnUiThread {
            val key = observable
            // Rewarded-ad state changes are ignored here. Only interstitial events record a
            // timestamp.
            if (key == AdStateHolder) return@runOnUiThread
            if (key == DoubleVideoEvents) {
                // The pending flag tells a tab interstitial from a dice interstitial, so that each
                // one's own last-shown time is updated.
                if (tabPlaquePending) {
                    tabPlaquePending = false
                    LocalPrefs.putLong2(
                        "key_last_time_show_tab_plaque_millis",
                        System.currentTimeMillis()
                    )
                } else {
                    LocalPrefs.putLong2(
                        "key_last_time_show_dice_plaque_millis",
                        System.currentTimeMillis()
                    )
                }
            }
        }
    }

    override fun onInvitationCodeSucceed(info: InvitedUserReward) {
        viewModel.handleInviteFriend(info)
    }

    private fun claimCash(view: View) {
        val cash = viewModel.loginLive.value?.cash ?: 0L
        if (cash.meetsCashViewMin()) {
            val intent = Intent(view.context, RewardCashActivity::class.java)
            startActivity(intent)
        }
    }

    private fun claimToken(view: View) {
        val token = viewModel.loginLive.value?.token ?: 0L
        if (token.meetsTokenViewMin()) {
            val intent = Intent(view.context, RewardTokenActivity::class.java)
            startActivity(intent)
        }
    }

    private fun handleIncomeStatic(updateInfo: UpdateGameValueInfo) {
        if (PromptPolicy.shouldShow()) {
            WatchAdFirstPromptDialog.create().show(childFragmentManager, WatchAdFirstPromptDialog::class.java.name)
        } else {
            showRatingIfNeeded(updateInfo.income)
        }
    }

    private fun showDiceVideo() {
        if (AdManager.isInterstitialReady()) {
            DoubleVideoEvents.deleteObservers()
            DoubleVideoEvents.addObserver(this)
            AdManager.showInterstitial()
        } else {
            showToast(getString(R.string.video_loaded_prompt), 1)
        }
    }

    private fun showRatingIfNeeded(income: NodelInfo) {
        val confModel = AppConfigs.getConfRepository().findFirst() as ConfModel?
        if (confModel != null) {
            val ratingEnabled = { confModel.ratingEnabled }
            // The rating dialog is shown at most once. The stored time, once set, blocks it for
            // good.
            val notRatedYet = { LocalPrefs.getLong2("key_last_show_rating_dialog_millis", 0L) == 0L }
            val incomeWorthRating = { isResumed && income.number >= confModel.ratingMinIncome }
            if (ratingEnabled() && notRatedYet() && incomeWorthRating() && isAdded) {
                RatingDialog.newInstance().show(childFragmentManager, RatingDialog::class.java.name)
                // The time is recorded right after the dialog is shown, so later income never
                // shows it again.
                LocalPrefs.putLong2("key_last_show_rating_dialog_millis", System.currentTimeMillis())
            }
        }
    }
}
