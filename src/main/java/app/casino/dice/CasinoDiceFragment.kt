/*
 * Runs a board-style dice game. A tap on the throw button asks the view model to roll, rolling
 * animations play, the marker steps across the board cells, and the gift type of the landing cell
 * opens a matching reward dialog. That dialog's callbacks come back here to credit cash, tokens or
 * extra rolls. Roll counts live in playTimes. A DiceCountdown adds one extra roll per
 * freeIntervalMillis while the total is below the max, and saveQuitTime plus the levelLive
 * observer carry the elapsed time across sessions. View model LiveData is observed from onCreate
 * with the fragment as owner, while the one-shot action states are observed in initView and
 * released in onDestroyView.
 */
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
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import games.money.free.rewards.lucky.dice.BuildConfig
import java.security.SecureRandom
import app.game.Analytics
import com.symero.activity.home.LuckyHomeActivity

/**
 * Implements the listener interfaces of every dialog it opens, so each dialog reports back here.
 * The requestCode tells apart the dialogs that share an interface: 1 for the question card and
 * slots, 2 for the double and play-slots dialogs, 3 for the dice video and game value dialogs.
 */
class CasinoDiceFragment :
    BaseCasinoFragment(),
    View.OnClickListener,
    DiceListener,
    DiceDoubleDialog.DiceDoubleDialogListener,
    DiceVideoDialog.DiceVideoDialogListener,
    DrawCardDialog.Listener,
    WelcomeBackDialog.OnWelcomeDialogListener,
    GameValueDialog.GameValueListener,
    InvitationCodeSucceedDialog.OnInvitationCodeSucceedListener,
    WatchAdFirstPromptDialog.WatchAdFirstPromptDialogListener,
    RoadblockDialog.RoadblockDialogListener,
    SmashEggDialog.SmashEggDialogListener,
    FistRewardDialog.Listener,
    PropSlotsDialog.SlotsPropDialogListener,
    BalanceChecker,
    Observer,
    DialogCallback {

    private lateinit var binding: FragmentCasinoDiceBinding
    /**
     * Set by setLevel from levelLive. jump and all the reward callbacks read levelGifts[currentId]
     * with !!, so a level must have loaded before any roll result or reward arrives.
     */
    private var currentLevel: DiceCurrentLevelModel? = null
    /**
     * Pairs a level number with one flag per board cell. setLevel rebuilds it only when the level
     * number changes, so flags set by jump survive reloads of the same level.
     */
    private var smashedState: Pair<Int, List<Boolean>>? = null
    /**
     * The running free-roll timer. It is cancelled when the roll total reaches the max, and
     * replaced whenever a new interval starts.
     */
    private var countdown: DiceCountdown? = null
    /**
     * Milliseconds left in the current free interval, updated on each tick; 0 means no interval is
     * running. saveQuitTime and the countdown restarts read it so a partly elapsed interval
     * resumes instead of starting over.
     */
    private var quitRemainingMillis = 0L
    /**
     * Set when the player cancels the ad confirm prompt and cleared in onConfirm. While it is
     * true, the throw button shows RoadblockDialog instead of rolling.
     */
    private var adPending = false
    /**
     * elapsedRealtime when the throw started. showRollResult measures against it to keep the
     * rolling GIF visible for at least 1200 ms.
     */
    private var rollStartMillis = 0L
    /**
     * Marks that the next DoubleVideoEvents notification belongs to the tab interstitial, so
     * update stores the tab timestamp rather than the dice one.
     */
    private var tabPlaquePending = false
    /**
     * Per instance, so only the first view creation tries the tab interstitial here. Later
     * re-shows of the fragment try it from onHiddenChanged.
     */
    private var firstShow = true
    private val dialogHelper = DialogHelper()
    private val viewModel by lazy { ViewModelProvider(this)[CasinoDiceViewModel::class.java] }
    /**
     * Indexed by point - 1, so point 1 maps to icon_dice_1. A point outside 1..6 throws
     * IndexOutOfBoundsException.
     */
    private val diceFaces: List<Int> = listOf(
        R.drawable.icon_dice_1,
        R.drawable.icon_dice_2,
        R.drawable.icon_dice_3,
        R.drawable.icon_dice_4,
        R.drawable.icon_dice_5,
        R.drawable.icon_dice_6,
    )
    /**
     * Indexed by currentId in updateMarkPosition. The 26 entries cover cells 0..25, so jump's
     * clamp must keep currentId below this size.
     */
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
    /**
     * Read once when the fragment is constructed. With no cached config, or a value of 0 or less,
     * it falls back to 15 * 60 * 1000 = 900000 ms.
     */
    val freeIntervalMillis: Long = run {
        val cached = AppConfigs.getConfRepository().findFirst() as ConfModel?
        cached?.diceFreeIntervalMillis?.takeIf { it > 0L } ?: 15 * 60 * 1000L
    }

    private var currentDiceRoll: DiceRollModel? = null

    /**
     * Chooses the balloon frame set in playAnim when neither dice_rod nor high_striker matches;
     * playAnim re-reads the other two from prefs on every roll.
     */
    private var coinType: String = ""
    private var dice_rod: String = ""
    private var high_striker: String = ""

    companion object {
        // Rating tips shown so far; start() advances it one step per roll.
        var tipsNum = 0

        /**
         * The bundle is empty, so initView's second block takes the Bundle.EMPTY branch, and
         * coinType comes from the KEY_COIN_TYPE pref.
         */
        fun newInstance() =
            CasinoDiceFragment().apply {
                arguments = bundleOf()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so LoginInfoChangedEvent, including the
        // ones updateBalance posts itself, refreshes login info for the whole fragment lifetime.
        EventBus.getDefault().register(this)
        // The observers use the fragment as owner, so they are added once per fragment. LiveData
        // delivers only once the fragment is started, which comes after onCreateView has assigned
        // binding.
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
        // Runs before the view model loads below, so the view-lifecycle action observers exist
        // before any load can trigger them.
        initView()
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

    private fun initView() {

        val argument_1 = arguments

        if (argument_1 != null) {

            // Takes the COIN_TYPE argument; when it is missing or empty, falls back to the
            // KEY_COIN_TYPE pref.
            coinType = ( argument_1.getString("COIN_TYPE") ?: "" ).ifEmpty { LocalPrefs.getString2("KEY_COIN_TYPE", "")!! }

            dice_rod = LocalPrefs.getString2("key_dice_rod", "")!!

            high_striker = LocalPrefs.getString2("key_high_striker", "")!!
        }

        val argument_2 = arguments
        val bundle_decs: Bundle
        var coinTypeStr = ""
        var isDiceRod = false
        var highStriker = ""
        // Only a non-empty arguments bundle is copied, its three keys going into a fresh bundle
        // for the layout. The checkerboard then gets the same coin type, rod flag and striker
        // values, and an empty bundle leaves it with "" and false.
        if (argument_2 != null && !argument_2.isEmpty ) {
            val coinType = argument_2.getString("bundle_decs", "1")
            isDiceRod = argument_2.getBoolean("bundle_dice_rod", false)
            highStriker = argument_2.getString("key_high_striker", "")
            coinTypeStr = coinType
            bundle_decs = Bundle().apply {
                putString("bundle_decs", coinType)
                putBoolean("bundle_dice_rod", isDiceRod)
                putString("key_high_striker", highStriker)
            }
        } else {
            bundle_decs = Bundle.EMPTY
        }
        binding.setVariable(3, bundle_decs)

        binding.viewCheckerboard.lifecycleOwner = this
        binding.viewCheckerboard.coinType = coinTypeStr
        binding.viewCheckerboard.isDiceRod = isDiceRod
        binding.viewCheckerboard.highStriker = highStriker

        // Receives a point, shows its face and moves the player that many cells without the result
        // animation.
        viewModel.moveToEndAction.state.observe(viewLifecycleOwner) {
            binding.viewCheckerboard.ivDiceResult.setImageResource(diceFaces[it - 1])
            moveForward(it)
        }

        viewModel.needShowDiceRollingAnimAction.state.observe(viewLifecycleOwner) {
            start(index = it)
        }

        // If no roll matches the id, the observer returns before assignment and currentDiceRoll
        // keeps its earlier value. A match is kept so moveRunnable and onStop can hand it back to
        // the view model.
        viewModel.needShowResultAnimAction.state.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            currentDiceRoll = viewModel.getCurrentDiceRoll(it) ?: return@Observer
            showResultAnim(currentDiceRoll!!)
        })
        binding.viewCheckerboard.ivMusic.isSelected = LocalPrefs.getBoolean2("key_switch_music", false)
        binding.viewCheckerboard.ivSound.isSelected = LocalPrefs.getBoolean2("key_switch_sound", true)
    }

    /**
     * Finishes a pending move step in the view model. If moveStepComplete throws, the roll goes to
     * addDiceRoll. The finally block then calls removeDiceRoll and clears the roll both here and
     * in the view model.
     */
    private val moveRunnable = Runnable {
        AnalyticsTracker.stop(0)
        try {
            viewModel.moveStepComplete()
        } catch (e: Exception) {
            currentDiceRoll?.let(viewModel::addDiceRoll)
        } finally {
            currentDiceRoll?.let(viewModel::removeDiceRoll)
            viewModel.setCurrentDiceRoll(null)
            currentDiceRoll = null
        }
    }

    /**
     * Posting to the result view defers the work to the next frame on the UI thread. After the
     * face shows, the sequence runs 500 ms hold, 500 ms fade, then moveForward, about 1000 ms in
     * all. A detached fragment skips everything but stopping the tracker.
     */
    private fun showResultAnim(diceRoll: DiceRollModel) {
        val diceAni = binding.diceImage
        val showResult: () -> Unit = showResult@{
            if (isAdded.not()) {
                AnalyticsTracker.stop(0)
                return@showResult
            }
            binding.viewCheckerboard.ivDiceResult.setImageResource(diceFaces[diceRoll.point - 1])
            binding.viewCheckerboard.ivDiceResult.alpha = 1f
            AnalyticsTracker.stop(0)
            diceAni.stop()
            // Animating alpha from 1 to 1 changes nothing visible; it works as a 500 ms pause
            // whose start hides the rolling view.
            val showAnimator = ObjectAnimator
                .ofFloat(binding.viewCheckerboard.ivDiceResult, "alpha", 1f, 1f)
                .apply {
                    duration = 500
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            binding.viewCheckerboard.ivDiceAnim.alpha = 0f
                        }

                        override fun onAnimationEnd(animator: Animator) {}
                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }
            val hiddenAnimator = ObjectAnimator
                .ofFloat(binding.viewCheckerboard.ivDiceResult, "alpha", 1f, 0f)
                .apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            binding.viewCheckerboard.ivDiceAnim.alpha = 1f
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }
            // play(...).after(...) runs the fade only after the hold ends. The end listener
            // re-checks isAdded because the set can finish after the fragment has left.
            AnimatorSet().apply {
                play(showAnimator)
                play(hiddenAnimator).after(showAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        if (isAdded.not()) return
                        moveForward(diceRoll.point)
                    }
                })
                start()
            }
        }
        binding.viewCheckerboard.ivDiceResult.post(showResult)
    }

    /**
     * The three checks are lambdas joined by &&, so each runs only if the one before passed. For
     * example, cash income of 50 with cashStarThreshold 30 passes the first; then now minus the
     * last rating time must reach starShowMinIntervalMillionSeconds, and today's showFiveStars
     * must be true. A missing today record counts as false.
     */
    fun showRatingDialogIfNeeded(info: NodelInfo) {
        val conf = AppConfigs.getConfRepository().findFirst() ?: return
        val reachedStarThreshold = {
            info.isCahsh() && info.number >= conf.cashStarThreshold
                    || info.isToken() && info.number >= conf.tokenStarThreshold
        }
        val ratingIntervalPassed = {
            System.currentTimeMillis() - LocalPrefs.getLong2("key_last_show_rating_dialog_millis") >= conf.starShowMinIntervalMillionSeconds
        }
        val ratingEnabledToday = { AppConfigs.getTodayRepository().findFirst()?.showFiveStars ?: false }
        if (reachedStarThreshold() && ratingIntervalPassed() && ratingEnabledToday()) {
            showRatingDialog()
        }
    }

    /**
     * Puts the player image back at the start anchor, then moves it to drawTops[moveStep - 1]
     * offset by that anchor while spinning 3600 degrees (ten turns). When it lands, the result
     * face fades for 1000 ms, the player hides, and moveRunnable runs 50 ms later.
     */
    private fun moveForward(moveStep: Int) {
        binding.viewCheckerboard.ivDiceAnim.alpha = 0f
        binding.looserPlayerImage.run {
            visibility = View.VISIBLE
            x = binding.looserPlayerStartViewAnchor.x
            y = binding.looserPlayerStartViewAnchor.y
        }

        // 300 ms per cell, so a roll of 4 animates for 1200 ms.
        val moveTime = (300 * moveStep).toLong()
        // moveStep must be at least 1 and within drawTops, or indexing throws.
        val anchor = binding.viewCheckerboard.ivDiceResult.drawTops[moveStep - 1]

        binding.looserPlayerImage.animate()
            .x(anchor.x + binding.looserPlayerStartViewAnchor.x)
            .y(anchor.y + binding.looserPlayerStartViewAnchor.y)
            .rotation(3600f)
            .scaleY(1f)
            .scaleX(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(moveTime)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    binding.viewCheckerboard.ivDiceResult.animate()
                        .alpha(0f)
                        .setDuration(1000)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {}
                            override fun onAnimationCancel(animator: Animator) {}
                            override fun onAnimationRepeat(animator: Animator) {}
                            override fun onAnimationEnd(animator: Animator) {
                                // The fade can end after the fragment is detached; the check keeps
                                // the cleanup and moveRunnable from running then.
                                if (isAdded.not()) return
                                binding.viewCheckerboard.ivDiceResult.run {
                                    alpha = 1f
                                    setImageResource(android.R.color.transparent)
                                }
                                binding.looserPlayerImage.visibility = View.GONE

                                binding.viewCheckerboard.ivDiceResult.postDelayed(
                                    moveRunnable,
                                    50
                                )
                            }
                        }).start()
                }
            }).start()
    }

    private fun showRatingDialog() {

        // In debug builds with debugShowRatingDialog set to 1, resets rateOncePerLaunchState to
        // false before the prompt shows.
        if (BuildConfig.DEBUG && AppConfigs.getConfRepository().findFirst()?.debugShowRatingDialog == 1) {
            AppConfigs.rateOncePerLaunchState.value = false
        }
        activity?.run {
            ProConfirmDialog.of(R.string.rate_the_app, activity = this, icon = R.drawable.rate_the_app)
                .negativeText(R.string.rate_no)
                .positiveText(R.string.rate_yes)
                .onDismiss {
                    Analytics.logDebug("showRatingDialog isPositivity=$isPositive", "dialog_rate")
                    LocalPrefs.putLong2(
                        "key_last_show_rating_dialog_millis",
                        System.currentTimeMillis()
                    )
                    if (isPositive) {
                        Analytics.logDebug("yes_rate_dialog_show")
                        EventLogger.reportByName("yes_rate_dialog_show")
                        RatingDialog.newInstance().show(childFragmentManager, RatingDialog::class.java.name)
                    }else{
                        Analytics.logDebug("no_rate_dialog_show")
                        EventLogger.reportByName("no_rate_dialog_show")
                    }
                    LocalPrefs.putInt2("needShootsJustNowIsDisable", 1)
                    AppConfigs.rateOncePerLaunchState.value = true
                    EventLogger.sendEvent(ReportEvent(eventType = "need_shoots", name = "app_rate_submitted"))
                }.show(activity?.supportFragmentManager)
        }
    }

    /**
     * With countryLevel 0, tipsNum moves 0 to 1; otherwise it moves 1 to 2. Any other value is
     * left alone, so each roll advances it at most one step.
     */
    private fun start(index: Int) {
        AnalyticsTracker.play(0)
        if (DynamicQualificationL10N.countryLevel == 0) {
            if (tipsNum == 0) {
                tipsNum++
            }
        } else {
            if (tipsNum == 1) {
                tipsNum++
            }
        }
        binding.looserPlayerImage.visibility = View.GONE

        // The done callback stops the tracker and then blocks its calling thread for 450 ms.
        // diceRollStarSpeedUp is invoked only when the returned view has one set.
        playAnim(index){
            AnalyticsTracker.stop(0)
            java.lang.Thread.sleep(450)
        }.diceRollStarSpeedUp?.invoke()
        // Reports the result view's checkLocationIndex, or 0 when it is null, as the click count;
        // onDestroyView saves that count to prefs.
        viewModel.setClickCount(binding.viewCheckerboard.ivDiceResult.checkLocationIndex ?: 0)
    }

    /**
     * Picks a frame set by priority: dice_rod first, then high_striker, then coinType. Both prefs
     * are re-read on each call, so a newly chosen rod applies from the next roll. When no index is
     * passed, a random one in 0..8 is used.
     */
    private fun playAnim(index: Int = SecureRandom().nextInt(9), diceImageAnimDone: (() -> Unit)? = null): DiceAnimImageView {
        val diceAni = binding.diceImage
        dice_rod = LocalPrefs.getString2("key_dice_rod", "")!!
        high_striker = LocalPrefs.getString2("key_high_striker", "")!!
        when (dice_rod) {
            "baby drum" -> {
                // Frames are offsets from the first frame's resource id. For baby drum, i = 8
                // gives 8 % 6 = 2, so z_babydrum_1 + 2; any i of 24 or more maps back to the first
                // frame.
                diceAni.animSetProvider = { i -> R.drawable.z_babydrum_1 + if (i >= 24) 0 else i % 6 }
                diceAni.baseFrameCount = 6
                // The repeat count comes from config play_times, or 0 with no config. The cannon
                // and water branches use played_btn_ani instead.
                diceAni.animRepeatTimes = (AppConfigs.getConfRepository().findFirst()?.play_times ?: 0)
            }
            "cannon fire" -> {
                diceAni.animSetProvider = { i -> R.drawable.z_gun_1 + if (i >= 23) 0 else i % 47 }
                diceAni.baseFrameCount = 46
                diceAni.animRepeatTimes = (AppConfigs.getConfRepository().findFirst()?.played_btn_ani ?: 0)
            }
            "big drum" -> {
                diceAni.animSetProvider = { i -> R.drawable.z_bigdrum_1 + if (i >= 40) 0 else i % 41 }
                diceAni.baseFrameCount = 40
                diceAni.animRepeatTimes = (AppConfigs.getConfRepository().findFirst()?.play_times ?: 0)
            }
            "water cannon" -> {
                diceAni.animSetProvider = { i -> R.drawable.z_waterpao_1 + if (i >= 20) 0 else i % 21 }
                diceAni.baseFrameCount = 20
                diceAni.animRepeatTimes = (AppConfigs.getConfRepository().findFirst()?.played_btn_ani ?: 0)
            }
            else -> {
                when (high_striker) {
                    "dice ball" -> {
                        diceAni.animSetProvider = { i -> R.drawable.z_highstriking_1 + if (i >= 24) 0 else i % 25 }
                        diceAni.baseFrameCount = 24
                        diceAni.animRepeatTimes = (AppConfigs.getConfRepository().findFirst()?.play_times ?: 0)
                    }
                    "luckboy" -> {
                        diceAni.animSetProvider = { i -> R.drawable.z_highstriking_2_1 + if (i >= 39) 0 else i % 40 }
                        diceAni.baseFrameCount = 39
                        diceAni.animRepeatTimes = (AppConfigs.getConfRepository().findFirst()?.play_times ?: 0)
                    }
                    "rakt ball" -> {
                        diceAni.animSetProvider = { i -> R.drawable.z_highstriking_3_1 + if (i >= 47) 0 else i % 48 }
                        diceAni.baseFrameCount = 47
                        diceAni.animRepeatTimes = (AppConfigs.getConfRepository().findFirst()?.play_times ?: 0)
                    }
                    else -> when (coinType) {
                        "1" -> {
                            Log.i("TAG", "playAnim: for 01")
                            diceAni.animRes = R.drawable.anim_ballonincone_01
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_01_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                        "2" -> {
                            Log.i("TAG", "playAnim: for 02")
                            diceAni.animRes = R.drawable.anim_ballonincone_02
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_02_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                        "3" -> {
                            Log.i("TAG", "playAnim: for 03")
                            diceAni.animRes = R.drawable.anim_ballonincone_03
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_03_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                        "4" -> {
                            Log.i("TAG", "playAnim: for 04")
                            diceAni.animRes = R.drawable.anim_ballonincone_04
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_04_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                        "5" -> {
                            Log.i("TAG", "playAnim: for 05")
                            diceAni.animRes = R.drawable.anim_ballonincone_05
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_05_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                        "6" -> {
                            Log.i("TAG", "playAnim: for 06")
                            diceAni.animRes = R.drawable.anim_ballonincone_06
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_06_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                        else -> {
                            Log.i("TAG", "playAnim: for 01")
                            diceAni.animRes = R.drawable.anim_ballonincone_01
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_01_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                    }
                }
            }
        }
        // Hands the view the index, the done callback and a lambda that updates the shown result
        // with the same index.
        diceAni.setResultFrameIndex(index, diceImageAnimDone) { diceAni.updResult(index) }
        return diceAni
    }

    /**
     * Flushes any move step left pending from before the stop, and clears the current roll.
     */
    override fun onStart() {
        super.onStart()
        moveRunnable.run()
    }

    override fun onStop() {
        // Hands the in-flight roll back to the view model so it is not lost while stopped. The
        // interstitial shows only inside LuckyHomeActivity and only when it is ready.
        currentDiceRoll?.also(viewModel::addDiceRoll)
        (activity as? LuckyHomeActivity)?.run {
            if (AdManager.isInterstitialReady()) AdManager.showInterstitial()
        }
        super.onStop()
    }

    private fun isFirstShow(): Boolean = firstShow

    private fun setFirstShow(firstShow: Boolean) {
        this.firstShow = firstShow
    }

    private fun observeViewModel() {
        // A NotLoggedInException closes the host activity; any other error shows its message as a
        // toast, or an empty one when the message is null.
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
            LocalPrefs.remove2("key_dice_quit_millis")
            val now = System.currentTimeMillis()
            // Counts whole free intervals since the stored quit time. With a 15-minute interval
            // and a quit 40 minutes ago, elapsedIntervals = 2.
            val elapsedIntervals = if (quitMillis > 0L) {
                (now - quitMillis) / freeIntervalMillis
            } else {
                0L
            }
            // Time left in the interval that was running at quit. In the same example, (quit + 15
            // - (quit + 40)) mod 15 = (-25) mod 15 = 5 minutes; Kotlin's mod keeps the result
            // non-negative for a positive divisor.
            quitRemainingMillis = if (quitMillis > 0L) {
                (quitMillis + freeIntervalMillis - now).mod(freeIntervalMillis)
            } else {
                0L
            }
            playTimes[0] = model.remainingTimes
            playTimes[1] = model.maxTimes
            // Credits elapsed intervals without passing the max. With remaining 2, specific 1, max
            // 10: elapsed 3 gives 6 < 10, so extra becomes 4 and 3 are synced. Elapsed 20 gives 23
            // >= 10, so 10 - 2 - 1 = 7 are synced and extra becomes 10 - 2 = 8, totalling 10.
            if (model.remainingTimes + model.specificTimes < model.maxTimes && elapsedIntervals > 0L) {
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
            countdown?.cancel()
            // The timer runs only while the total is below the max. It resumes from the leftover
            // quit time when there is one, otherwise it starts a full interval.
            if (playTimes[0] + playTimes[2] < playTimes[1]) {
                val millis = if (quitRemainingMillis > 0L) quitRemainingMillis else freeIntervalMillis
                countdown = DiceCountdown(millis, 1000L)
                countdown?.start()
                binding.viewCheckerboard.tvCountdown.visibility = View.VISIBLE
            } else {
                binding.viewCheckerboard.tvCountdown.visibility = View.GONE
            }
            viewModel.setAvailableTimes(playTimes[0] + playTimes[2])
            // A player back on a new day is greeted with the dice credited for the time away;
            // otherwise the next reward a friend's code brought shows.
            viewModel.handleWelcomeDialog(playTimes[2] - model.specificTimes)
        }
        // A roll spends one roll: extra ones first, then remaining ones. If the total was at the
        // max, for example 10 of 10, no timer was running, so the drop to 9 starts one. Below the
        // max the running timer is kept and only made visible.
        viewModel.rollLive.observe(this) { model ->
            showRollResult(model)
            if (playTimes[0] + playTimes[2] - 1L < playTimes[1]) {
                if (playTimes[0] + playTimes[2] >= playTimes[1]) {
                    val millis = if (quitRemainingMillis > 0L) quitRemainingMillis else freeIntervalMillis
                    countdown = DiceCountdown(millis, 1000L)
                    countdown?.start()
                }
                binding.viewCheckerboard.tvCountdown.visibility = View.VISIBLE
            }
            if (playTimes[2] > 0L) {
                playTimes[2] = playTimes[2] - 1L
            } else if (playTimes[0] > 0L) {
                playTimes[0] = playTimes[0] - 1L
            }
            updatePlayTimes(playTimes)
        }
        // updateBalance posts LoginInfoChangedEvent, which this fragment also receives, so login
        // info is re-synced after every balance report.
        viewModel.reportLive.observe(this) { model ->
            updateBalance(model)
        }
        // The throw button stays disabled while rolling; onRollFinished turns it back on after
        // jump handles the landing cell.
        viewModel.rollingLive.observe(this) { enabled ->
            binding.viewCheckerboard.ivThrow.isEnabled = enabled
        }
        // A stopped roll with no result halts the rolling GIF and hides the face.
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
        // Request code 1 is the slots prize and 2 the play-slots prize; onPropAccepted reads the
        // value back from the same event by that code.
        viewModel.slotsEvent.observe(this) { model ->
            PropSlotsDialog.newInstance(1, model).show(childFragmentManager, PropSlotsDialog::class.java.name)
        }
        viewModel.slotsPlayEvent.observe(this) { model ->
            PropSlotsDialog.newInstance(2, model).show(childFragmentManager, PropSlotsDialog::class.java.name)
        }
    }

    /**
     * Shows the tab interstitial only when today's showTablePlaque is true, a config interval
     * exists, that interval has passed since key_last_time_show_tab_plaque_millis (0 if never
     * shown), and an interstitial is ready. deleteObservers leaves this fragment as the only
     * DoubleVideoEvents observer.
     */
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

    /**
     * Restarts the dice GIF at 32x speed with loop count 0, which makes it loop until stopped. The
     * cast throws if the view's drawable is not a GifDrawable.
     */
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
        // Keeps the rolling GIF on screen for at least 1200 ms: 500 ms elapsed waits another 700
        // ms, and 1500 ms elapsed shows the result on the next post.
        val remainingDelay = when {
            elapsedBeforeResult >= 1200L -> 0L
            elapsedBeforeResult > 0L -> 1200L - elapsedBeforeResult
            else -> 1200L
        }
        // Stops the GIF, shows the rolled face, then starts stepping the marker.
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

    /**
     * Runs in a coroutine so it can wait 300 ms between cell steps without blocking. currentLevel
     * must be set, or the first !! throws.
     */
    fun jump(steps: Int) {
        launchWithTryCatch {
            val startId = currentLevel!!.currentId
            val giftCount = currentLevel?.levelGifts?.size ?: 0
            var stepCount = steps
            // Never move past the last cell of the level
            if (startId + stepCount >= giftCount) {
                // With 26 gifts, currentId 23 and a roll of 5: 23 + 5 = 28 >= 26, so stepCount =
                // 26 - 1 - 23 = 2 and the marker lands on cell 25.
                stepCount = giftCount - 1 - startId
            }
            for (i in 0 until stepCount) {
                val level = currentLevel!!
                level.currentId = level.currentId + 1
                // Each step rebinds the level and moves the marker one cell; the wait is skipped
                // after the last step.
                binding.setSmashedList(getSmashedState()?.second)
                binding.setLevelModel(currentLevel)
                updateMarkPosition()
                AnalyticsTracker.play(1, 0)
                if (i < stepCount - 1) {
                    ioAsync { delay(300L) }.await()
                }
            }
            // startId + stepCount equals the new currentId, so this flags the landing cell.
            getSmashedState()?.second?.set(startId + stepCount, true)
            val giftModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
            // The landing cell's type selects the handler; an unlisted type gets no dialog.
            // onRollFinished runs right after dispatch, without waiting for any dialog to close.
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
            onRollFinished()
        }
    }

    override fun onQuestionClose(requestCode: Int) {
        EventLogger.reportByName(EventNames.closed("dice_question_draw"))
    }

    /**
     * Resolves the prize from the event that matches the request code. In the first round a
     * doubled result takes doubleReward, otherwise rules[slotIndices[0]]; later rounds use
     * doubleAgainReward or rules[slotAgainIndices[0]]. A missing model, today record, list or
     * reward returns silently, so cacheSlots is skipped as well.
     */
    override fun onPropAccepted(requestCode: Int, first: Boolean, doubled: Boolean, waitingDouble: Boolean) {
        val propSlotsModel =
            (if (requestCode == 1) viewModel.slotsEvent else viewModel.slotsPlayEvent).value ?: return
        val todayModel = AppConfigs.getTodayRepository().findFirst() as TodayModel? ?: return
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
        // Adding the current time makes each prize report name distinct.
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
            // Play-slots prizes reload the level after crediting, and may show an interstitial
            // unless the player is still waiting for a doubled prize.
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

    /**
     * When limited is false, only interstitial readiness counts. When it is true, today's
     * showDicePlaque must also be true and dicePlaqueIntervalMillis must have passed since the
     * last dice plaque; with no config that interval is 0.
     */
    private fun canShowDicePlaque(limited: Boolean): Boolean {
        if (!limited) return AdManager.isInterstitialReady()
        val today = (AppConfigs.getTodayRepository().findFirst() as TodayModel?)?.showDicePlaque ?: false
        val confModel = AppConfigs.getConfRepository().findFirst() as ConfModel?
        val dicePlaqueIntervalMillis = confModel?.dicePlaqueIntervalMillis ?: 0L
        val lastShownDicePlaqueMillis = LocalPrefs.getLong2("key_last_time_show_dice_plaque_millis", 0L)
        return if (today && System.currentTimeMillis() - lastShownDicePlaqueMillis >= dicePlaqueIntervalMillis) {
            AdManager.isInterstitialReady()
        } else {
            false
        }
    }

    /**
     * Request code 3 is the dice video dialog. The reward is today's videoHeartWorth, or 2 with no
     * record. The timer stops only when the reward lifts the total from below the max to at least
     * the max: 8 of 10 plus 2 stops it, 5 of 10 plus 2 keeps it running.
     */
    override fun onRewarded(requestCode: Int) {
        if (requestCode == 3) {
            val reward = (AppConfigs.getTodayRepository().findFirst() as TodayModel?)?.videoHeartWorth?.toLong() ?: 2L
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

    override fun onWatchAdConfirmed(requestCode: Int) {
        // The watch-ad-first prompt: a yes shows the rewarded video.
        if (AdManager.isRewardedReady()) {
            AdManager.showRewarded()
        } else {
            showToast(getString(R.string.video_loaded_prompt), 1)
        }
    }

    /**
     * Moves to the next invited-user reward the view model holds.
     */
    override fun onContinueClicked() {
        viewModel.showNextInvitedReward()
    }

    fun onRewardClose(requestCode: Int) {
        EventLogger.reportByName(EventNames.closed("dice_draw"))
    }

    override fun onPromptCancelled(requestCode: Int) {
    }

    fun onVideoError(requestCode: Int, exception: Exception) {
    }

    fun onVideoSkip(requestCode: Int) {
    }

    override fun onPromptShown(requestCode: Int) {
    }

    fun onDialogHide(requestCode: Int) {
    }

    override fun onShown(requestCode: Int) {
        if (requestCode == 3) {
            EventLogger.sendEvent(ReportEvent(eventType = "dice_video_show", name = "no_dice"))
        }
    }

    override fun onDismissed(requestCode: Int) {
        if (requestCode == 3) {
            EventLogger.sendEvent(ReportEvent(eventType = "dice_video_click_cross", name = "no_dice"))
        }
    }

    /**
     * Registers as the only AdStateHolder observer before showing the rewarded ad; update ignores
     * notifications from that source.
     */
    override fun onConfirm(requestCode: Int) {
        adPending = false
        if (AdManager.isRewardedReady()) {
            AdStateHolder.deleteObservers()
            AdStateHolder.addObserver(this)
            AdManager.showRewarded()
        } else {
            showToast(getString(R.string.video_loaded_prompt), 1)
        }
    }

    override fun onCancel(requestCode: Int) {
        adPending = true
    }

    fun onInviteDismiss() {
    }

    /**
     * Egg rewards need at least three entries, the same rule onDrawEgg applies. A "times" reward
     * adds extra rolls, using the same timer rule as onRewarded. The prize name takes the 1-based
     * pick, so idx 1 gives name + "_2".
     */
    override fun onEggOpened(requestCode: Int, idx: Int) {
        val levelModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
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

    /**
     * Request code 2 is the token or cash double dialog from onDrawToken; the chosen income
     * replaces the cell's base measure.
     */
    override fun onDoubleResult(income: NodelInfo, restoreBanner: Boolean, requestCode: Int) {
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

    /**
     * handleWinGift only reports the prize, with no balance animation and no roll credit.
     */
    override fun onRewardCollected(requestCode: Int, idx: Int) {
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

    override fun onRewardPicked(income: NodelInfo, reward: QuestionRewardModel, restoreBanner: Boolean, requestCode: Int) {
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

    /**
     * Request code 1 is the question card from onDrawQuestion. A watched video doubles the reward
     * in place, so 3 becomes 6 before it is credited.
     */
    override fun onQuestionReward(reward: QuestionRewardModel, videoShown: Boolean, requestCode: Int) {
        if (!isAdded) return
        if (requestCode == 1) {
            if (videoShown) {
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

    /**
     * Request code 3 matches the GameValueDialog opened from gameValueEvent.
     */
    override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo?) {
        if (requestCode == 3) {
            viewModel.showNextInvitedReward()
        }
    }

    /**
     * With a top inset, for example from a cutout, the guideline sits at that inset plus the
     * balance bar height; otherwise it sits at top_height.
     */
    override fun onSafeInsetsChanged(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        val resources = SymeRoApplication.instance.resources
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

    /**
     * Offers the double dialog only when the cell allows ad doubling, has a doubleReward and a
     * rewarded ad is ready; otherwise the cell's base measure is credited directly. It reads the
     * cell at currentId, which is the cell jump just dispatched.
     */
    override fun onDrawToken(giftModel: DiceGiftModel) {
        val levelModel = currentLevel!!.levelGifts!![currentLevel!!.currentId]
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

    /**
     * With fewer than three rewards no egg dialog opens.
     */
    override fun onDrawEgg(giftModel: DiceGiftModel) {
        val rewards = giftModel.rewards
        if (rewards != null && rewards.size >= 3) {
            SmashEggDialog.newInstance(ArrayList(rewards), 1)
                .show(childFragmentManager, SmashEggDialog::class.java.name)
        }
    }

    override fun onDrawFist(giftModel: DiceGiftModel) {
        // Without a ready rewarded ad, fist cells open nothing; roadblock cells below follow the
        // same rule.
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

    /**
     * Copies only cash and token onto the stored login record and saves it; nothing happens when
     * there is no record.
     */
    private fun updateBalance(model: LoginInfo) {
        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst() as LoginInfo?
        if (loginInfo != null) {
            loginInfo.cash = model.cash
            loginInfo.token = model.token
            AppConfigs.getLoginInfoRepository().put(loginInfo)
            EventBus.getDefault().post(LoginInfoChangedEvent())
        }
    }

    /**
     * Cash keeps the balance from before the animation and sets balance + income when the flight
     * ends. Tokens update the shown balance step by step through midCallback: start 100 and amount
     * 12 show 112. Income that is neither skips reporting and only runs onComplete. If the
     * fragment is detached when the animation ends, reporting and onComplete are skipped.
     */
    private fun handleIncome(updateInfo: UpdateGameValueInfo, onComplete: (() -> Unit)?) {
        if (updateInfo.income.isCahsh()) {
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
                binding.viewAnim.animContainer,
                binding.viewAnim.anchorView,
                binding.viewAnim.valueAnimText,
                binding.viewAnim.valueCover,
                binding.tvAppendCash,
                appendCashRect,
                updateInfo.income.number,
                R.drawable.animation_dollar,
                true,
                10,
            ) {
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
                binding.viewAnim.animContainer,
                binding.viewAnim.anchorView,
                binding.viewAnim.valueAnimText,
                binding.viewAnim.valueCover,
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
                        loginInfo2.token = token + amount
                    }
                    viewModel.loginLive.value = loginInfo2
                }
            )
        } else {
            onComplete?.invoke()
        }
    }

    /**
     * Needs a today record, since the !! throws without one. A passed measure or name overrides
     * the cell's own; with neither name, "" is used. Only cash and token go through the animated
     * path; other units, such as "times", are just reported.
     */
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
        if ("token" == updateInfo.income.unit || "cash" == updateInfo.income.unit) {
            handleIncome(updateInfo, null)
        } else {
            viewModel.reportReward(updateInfo)
        }
    }

    /**
     * Builds the same report as handleTokenGift but always reports directly, even for cash or
     * token.
     */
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
        // The saved quit time is what the levelLive observer later turns into credited intervals.
        saveQuitTime()
        viewModel.clickCountState.state.value?.also { LocalPrefs.putInt2("KEY_CLICK_COUNT", it) }
        // Releasing the three action states here matches their observation on the view lifecycle
        // in initView.
        viewModel.moveToEndAction.release()
        viewModel.needShowDiceRollingAnimAction.release()
        viewModel.needShowResultAnimAction.release()
        (activity as? LuckyHomeActivity)?.run {
            if (AdManager.isInterstitialReady()) AdManager.showInterstitial()
        }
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
        // Each time the fragment is shown again, the tab interstitial gets another chance.
        if (!hidden) {
            maybeShowTabPlaque()
        }
    }

    /**
     * Pins the marker's start, end and bottom to the cell view for currentId, which must be 0..25.
     */
    private fun updateMarkPosition() {
        val currentId = currentLevel!!.currentId
        val layoutParams = binding.viewCheckerboard.ivMark.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = boardCellIds[currentId]
        layoutParams.endToEnd = boardCellIds[currentId]
        layoutParams.bottomToBottom = boardCellIds[currentId]
        binding.viewCheckerboard.ivMark.layoutParams = layoutParams
    }

    private fun updatePlayTimes(
        timesArr: Array<Long>,
        reward: Long = 0L,
        anim: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // Shows remaining plus extra against the max: [3, 10, 2] reads as 5 of 10.
        binding.viewCheckerboard.tvProgress.text = SymeRoApplication.instance.getString(
            R.string.dice_remaining_times,
            timesArr[0] + timesArr[2],
            timesArr[1]
        )
    }

    private fun setLevel(curLevelModel: DiceCurrentLevelModel) {
        currentLevel = curLevelModel
        // The flag list is rebuilt all false on first use or when the level number changes, so
        // reloading the same level after a prize keeps the landed marks.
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

    /**
     * Works like onEggOpened without the three-reward check; idx must still be inside rewards.
     */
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

    override fun onSmashCompleted(requestCode: Int, smashedList: List<Boolean>) {
    }

    override fun onSmashClosed(requestCode: Int, eggOpened: List<Boolean>) {
    }

    override fun onDialogShown(requestCode: Int) {
    }

    override fun onDialogShown3(requestCode: Int) {
    }

    override fun onDialogReady(requestCode: Int) {
    }

    override fun onGameError(requestCode: Int, e: Exception) {
    }

    override fun onFistsSmashed(requestCode: Int, smashedList: List<Boolean>) {
    }

    private fun isVideoReady(): Boolean = AdManager.isRewardedReady()

    /**
     * The unchecked cast lets jump set flags; setLevel builds the list as an ArrayList, so it is
     * mutable.
     */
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

    /**
     * For the throw button the order is: a pending cancelled ad shows the roadblock; any remaining
     * or extra roll rolls; otherwise a ready rewarded or interstitial ad offers the dice video;
     * otherwise the buy dialog opens for the max count, or a toast shows when the max is 0.
     */
    override fun onClick(view: View) {
        if (view == binding.tvCash) {
            claimCash(view)
            EventLogger.sendEvent(ReportEvent(eventType = "click_cash", page = "dice"))
            return
        }
        when (view) {
            binding.tvShop -> {
                TokensFragment.create().show(childFragmentManager, TokensFragment::class.java.name)
            }
            binding.tvToken -> {
                claimToken(view)
                EventLogger.sendEvent(ReportEvent(eventType = "click_token", page = "dice"))
            }
            binding.viewCheckerboard.ivThrow -> {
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

    /**
     * Each tick stores the time left for saveQuitTime. When it finishes, one extra roll is added
     * and synced; another full interval starts while the total is still below the max, so 8 of 10
     * becomes 9 and the timer restarts.
     */
    inner class DiceCountdown(millisInFuture: Long, countDownInterval: Long) :
        CountdownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            quitRemainingMillis = millisUntilFinished
            val resources = SymeRoApplication.instance.resources
            binding.viewCheckerboard.tvCountdown.text = resources.getString(
                R.string.dice_times_countdown,
                TimeFormatter.formatMillis(millisUntilFinished)
            )
        }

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
        // Moves the stored time back by the part of the interval already spent: with 15 minutes
        // per interval and 5 left, it stores now minus 10 minutes. With no interval running it
        // stores now.
        val quitMillis = if (quitRemainingMillis > 0L) {
            System.currentTimeMillis() - (freeIntervalMillis - quitRemainingMillis)
        } else {
            System.currentTimeMillis()
        }
        LocalPrefs.putLong2("key_dice_quit_millis", quitMillis)
    }

    /**
     * Runs only while attached and on the UI thread. AdStateHolder notifications are ignored. A
     * DoubleVideoEvents notification stores the tab or the dice plaque time, depending on
     * tabPlaquePending, and maybeShowTabPlaque and canShowDicePlaque measure their intervals from
     * those times.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (!isAdded) return
        activity?.runOnUiThread {
            val key = observable
            if (key == AdStateHolder) return@runOnUiThread
            if (key == DoubleVideoEvents) {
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

    /**
     * Opens the cash screen only when the balance meets the configured cashViewMin; claimToken
     * does the same with tokenViewMin.
     */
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

    /**
     * After each credited income it shows either the watch-ad-first prompt or the rating check,
     * never both.
     */
    private fun handleIncomeStatic(updateInfo: UpdateGameValueInfo) {
        if (PromptPolicy.shouldShow()) {
            WatchAdFirstPromptDialog.create().show(childFragmentManager, WatchAdFirstPromptDialog::class.java.name)
        } else {
            showRatingDialogIfNeeded(updateInfo.income)
        }
    }

    /**
     * Unless tabPlaquePending is still set, the observer registered here makes update store the
     * dice plaque time once the interstitial reports back.
     */
    private fun showDiceVideo() {
        if (AdManager.isInterstitialReady()) {
            DoubleVideoEvents.deleteObservers()
            DoubleVideoEvents.addObserver(this)
            AdManager.showInterstitial()
        } else {
            showToast(getString(R.string.video_loaded_prompt), 1)
        }
    }
}
