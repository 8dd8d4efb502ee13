package app.casino.dice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.AnalyticsTracker
import app.dao.meta.AppConfigs
import com.symero.spi.model.DiceRollModel
import com.symero.spi.model.NodelInfo
import dagger.hilt.android.AndroidEntryPoint
import games.money.free.rewards.lucky.dice.BuildConfig
import games.money.free.rewards.lucky.dice.R
import games.money.free.rewards.lucky.dice.databinding.CasinoDiceFragmentBinding
import java.security.SecureRandom
import karma.app.LocalPrefs

/**
 * Plays the roll animation, shows the rolled face, moves the player piece by that many steps, then
 * hands the roll back to the view model.
 */
@AndroidEntryPoint
class CasinoDiceFragment : BaseFragment<CasinoDiceFragmentBinding>() {


    /**
     * Indexed by dice number minus one, so a roll of 1 to 6 picks entries 0 to 5. Any other value
     * throws IndexOutOfBoundsException.
     */
    private val diceFaces = listOf(R.drawable.z_dice1to, R.drawable.z_dice_2, R.drawable.z_dice_3, R.drawable.z_dice_4,
        R.drawable.z_dices5, R.drawable.z_dice_6)
    /**
     * The roll being animated. onStop hands it back to the view model, and moveRunnable clears it.
     */
    private var currentDiceRoll: DiceRollModel? = null

    private var coinType: String = ""
    private var dice_rod: String = ""
    private var high_striker: String = ""

    private val diceViewModel: CasinoDiceViewModel by viewModels()

    override fun getLayoutResId() = R.layout.casino_dice_fragment

    companion object {
        fun newInstance() =
            CasinoDiceFragment().apply {
                arguments = bundleOf()
            }
    }

    override fun initView() {
        super.initView()

        val argument_1 = arguments

        if (argument_1 != null) {

            // A missing or empty COIN_TYPE argument falls back to the stored retention value.
            coinType = ( argument_1.getString("COIN_TYPE") ?: "" ).ifEmpty { LocalPrefs.getRetentionParam("KEY_COIN_TYPE") }

            dice_rod = LocalPrefs.getRetentionParam("key_dice_rod")

            high_striker = LocalPrefs.getRetentionParam("key_high_striker")
        }

        val argument_2 = arguments
        val bundle_decs: Bundle
        var coinTypeStr = ""
        var isDiceRod = false
        var highStriker = ""
        // newInstance passes an empty bundle, so by default the else branch binds Bundle.EMPTY and
        // the checkerboard gets "", false and "".
        if (argument_2 != null && !argument_2.isEmpty ) {
            // The default "1" applies only when the key is absent, not when the key holds an empty
            // value.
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

        // Shows the face and moves the piece directly, skipping the rolling and result animations.
        diceViewModel.moveToEndAction.state.observe(viewLifecycleOwner) {
            binding.viewCheckerboard.ivDiceResult.setImageResource(diceFaces[it - 1])
            moveForward(it)
        }

        diceViewModel.needShowDiceRollingAnimAction.state.observe(viewLifecycleOwner) {
            start(index = it)
        }

        diceViewModel.needShowResultAnimAction.state.observe(viewLifecycleOwner, Observer {
            // When no roll is found, this returns before assigning, so the previous roll stays
            // current.
            currentDiceRoll = diceViewModel.getCurrentDiceRoll(it) ?: return@Observer
            showResultAnim(currentDiceRoll!!)
        })
        binding.viewCheckerboard.ivMusic.isSelected = App.isMusicy
        binding.viewCheckerboard.ivSound.isSelected = App.isSound
    }

    /**
     * Runs after each move and from onStart. If moveStepComplete throws, the roll goes to
     * addDiceRoll first. In every case it then goes to removeDiceRoll and the current roll is
     * cleared.
     */
    private val moveRunnable = Runnable {
        // Pairs with AnalyticsTracker.start(0) in start().
        AnalyticsTracker.stop(0)
        try {
            diceViewModel.moveStepComplete()
        } catch (e: Exception) {
            currentDiceRoll?.let(diceViewModel::addDiceRoll)
        } finally {
            currentDiceRoll?.let(diceViewModel::removeDiceRoll)
            diceViewModel.setCurrentDiceRoll(null)
        }
    }

    private fun showResultAnim(diceRoll: DiceRollModel) {
        val diceAni = binding.diceImage
        // Posted to the result view so it runs on a later frame. The fragment may be detached by
        // then, so it checks isAdded first.
        val showResult: () -> Unit = showResult@{
            if (isAdded.not()) {
                AnalyticsTracker.stop(0)
                return@showResult
            }
            binding.viewCheckerboard.ivDiceResult.setImageResource(diceFaces[diceRoll.diceNumber - 1])
            binding.viewCheckerboard.ivDiceResult.alpha = 1f
            AnalyticsTracker.stop(0)
            diceAni.stop()
            // An alpha of 1 to 1 only holds the face fully visible for 500 ms while the rolling
            // image is hidden.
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
            // Fades the face out over 500 ms, then shows the rolling image again.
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
            // Hold, then fade, then move: the piece starts moving about 1000 ms after the face
            // appears.
            AnimatorSet().apply {
                play(showAnimator)
                play(hiddenAnimator).after(showAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        if (isAdded.not()) return
                        moveForward(diceRoll.diceNumber)
                    }
                })
                start()
            }
        }
        binding.viewCheckerboard.ivDiceResult.post(showResult)
    }

    /**
     * Prompts only when the amount reaches the configured threshold, the minimum interval has
     * passed and today's config is active. With no config loaded, nothing happens.
     */
    fun showRatingDialogIfNeeded(info: NodelInfo) {
        val conf = AppConfigs.confRepository.value ?: return
        // && binds tighter than ||, so this reads (cash and cash threshold) or (token and token
        // threshold).
        val reachedStarThreshold = {
            info.isCahsh && info.number >= conf.cashStarThreshold
                    || info.isToken && info.number >= conf.tokenStarThreshold
        }
        val ratingIntervalPassed = {
            System.currentTimeMillis() - LocalPrefs.getLong2("key_last_show_rating_dialog_millis") >= conf.starShowMinIntervalMillionSeconds
        }
        // Counts as inactive when today's config is not loaded.
        val ratingEnabledToday = { AppConfigs.todayRepository.value?.isActive ?: false }
        // The lambdas run left to right and stop at the first false check.
        if (reachedStarThreshold() && ratingIntervalPassed() && ratingEnabledToday()) {
            showRatingDialog()
        }
    }

    private fun moveForward(moveStep: Int) {
        binding.viewCheckerboard.ivDiceAnim.alpha = 0f
        binding.looserPlayerImage.run {
            visibility = View.VISIBLE
            x = binding.looserPlayerStartViewAnchor.x
            y = binding.looserPlayerStartViewAnchor.y
        }

        // The move lasts 300 ms per step, so a roll of 4 takes 1200 ms.
        val moveTime = (300 * moveStep).toLong()
        // drawTops is indexed by step minus one and needs at least six entries. Its offsets are
        // relative to the start anchor.
        val anchor = binding.viewCheckerboard.ivDiceResult.drawTops[moveStep - 1]

        // A rotation of 3600 degrees is ten full turns during the move.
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
                    // After landing, the face fades over 1000 ms, is cleared, the piece is hidden,
                    // and the move completes 50 ms later.
                    binding.viewCheckerboard.ivDiceResult.animate()
                        .alpha(0f)
                        .setDuration(1000)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {}
                            override fun onAnimationCancel(animator: Animator) {}
                            override fun onAnimationRepeat(animator: Animator) {}
                            override fun onAnimationEnd(animator: Animator) {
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

        // Debug-only config switch that resets the once-per-launch flag so the dialog can show
        // again.
        if (BuildConfig.DEBUG && AppConfigs.confRepository.safeValue.debugShowRatingDialog == 1) {
            AppConfigs.rateOncePerLaunchState.value = false
        }
        activity?.run {
            ProConfirmDialog.of(R.string.rate_the_app, activity = this, icon = R.drawable.rate_the_app)
                .negativeText(R.string.rate_no)
                .positiveText(R.string.rate_yes)
                .onDismiss {
                    Analytics.logDebug("showRatingDialog isPositivity=$isPositive", "dialog_rate")
                    // Written on dismiss for either answer, which restarts the minimum interval.
                    LocalPrefs.putLong2(
                        "key_last_show_rating_dialog_millis",
                        System.currentTimeMillis()
                    )
                    if (isPositive) {
                        Analytics.logDebug("yes_rate_dialog_show")
                        AnalyticsTracker.logEvent("yes_rate_dialog_show")
                        StarDialog.show(parentFragmentManager, isBlurStyle = true)
                    }else{
                        Analytics.logDebug("no_rate_dialog_show")
                        AnalyticsTracker.logEvent("no_rate_dialog_show")
                    }
                    LocalPrefs.putInt2("needShootsJustNowIsDisable", 1)
                    AppConfigs.rateOncePerLaunchState.value = true
                    AnalyticsTracker.logEvent("need_shoots", "tag", "app_rate_submitted")
                }.show(activity?.supportFragmentManager)
        }
    }

    /**
     * Starts tracker 0 and advances tipsNum one step: from 0 to 1 at country level 0, otherwise
     * from 1 to 2. Any other value is left unchanged.
     */
    private fun start(index: Int) {
        AnalyticsTracker.start(0)
        if (DynamicQualificationL10N.countryLevel == 0) {
            if (StarDialog.tipsNum == 0) {
                StarDialog.tipsNum++
            }
        } else {
            if (StarDialog.tipsNum == 1) {
                StarDialog.tipsNum++
            }
        }
        binding.looserPlayerImage.visibility = View.GONE

        playAnim(index){
            AnalyticsTracker.stop(0)
            java.lang.Thread.sleep(450)
        }.diceRollStarSpeedUp?.invoke()
        // A null checkLocationIndex counts as 0.
        diceViewModel.setClickCount(binding.viewCheckerboard.ivDiceResult.checkLocationIndex ?: 0)
    }

    /**
     * When no index is given, a random index from 0 to 8 is used. dice_rod and high_striker are
     * reread on every call. dice_rod wins over high_striker, which wins over coinType.
     */
    private fun playAnim(index: Int = SecureRandom().nextInt(9), diceImageAnimDone: (() -> Unit)? = null): r.a.a.b {
        val diceAni = binding.diceImage
        dice_rod = LocalPrefs.getRetentionParam("key_dice_rod")
        high_striker = LocalPrefs.getRetentionParam("key_high_striker")
        when (dice_rod) {
            "baby drum" -> {
                // Frame indices at or past the limit fall back to the first frame, for example i =
                // 7 gives the base id + 1 and i = 24 gives the base id. This relies on consecutive
                // drawable ids for each frame set.
                diceAni.animSetProvider = { i -> R.drawable.z_babydrum_1 + if (i >= 24) 0 else i % 6 }
                diceAni.baseFrameCount = 6
                // A missing config gives 0 repeats.
                diceAni.animRepeatTimes = (AppConfigs.confRepository.value?.play_times ?: 0)
            }
            "cannon fire" -> {
                diceAni.animSetProvider = { i -> R.drawable.z_gun_1 + if (i >= 23) 0 else i % 47 }
                diceAni.baseFrameCount = 46
                diceAni.animRepeatTimes = (AppConfigs.confRepository.value?.played_btn_ani ?: 0)
            }
            "big drum" -> {
                diceAni.animSetProvider = { i -> R.drawable.z_bigdrum_1 + if (i >= 40) 0 else i % 41 }
                diceAni.baseFrameCount = 40
                diceAni.animRepeatTimes = (AppConfigs.confRepository.value?.play_times ?: 0)
            }
            "water cannon" -> {
                diceAni.animSetProvider = { i -> R.drawable.z_waterpao_1 + if (i >= 20) 0 else i % 21 }
                diceAni.baseFrameCount = 20
                diceAni.animRepeatTimes = (AppConfigs.confRepository.value?.played_btn_ani ?: 0)
            }
            else -> {
                when (high_striker) {
                    "dice ball" -> {
                        diceAni.animSetProvider = { i -> R.drawable.z_highstriking_1 + if (i >= 24) 0 else i % 25 }
                        diceAni.baseFrameCount = 24
                        diceAni.animRepeatTimes = (AppConfigs.confRepository.value?.play_times ?: 0)
                    }
                    "luckboy" -> {
                        diceAni.animSetProvider = { i -> R.drawable.z_highstriking_2_1 + if (i >= 39) 0 else i % 40 }
                        diceAni.baseFrameCount = 39
                        diceAni.animRepeatTimes = (AppConfigs.confRepository.value?.play_times ?: 0)
                    }
                    "rakt ball" -> {
                        diceAni.animSetProvider = { i -> R.drawable.z_highstriking_3_1 + if (i >= 47) 0 else i % 48 }
                        diceAni.baseFrameCount = 47
                        diceAni.animRepeatTimes = (AppConfigs.confRepository.value?.play_times ?: 0)
                    }
                    else -> when (coinType) {
                        "1" -> {
                            Log.i("TAG", "playAnim: for 01")
                            // The coin-type branches set animRes and leave animRepeatTimes at
                            // whatever it already was.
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
                            // An unknown or empty coin type uses set 01.
                            Log.i("TAG", "playAnim: for 01")
                            diceAni.animRes = R.drawable.anim_ballonincone_01
                            diceAni.animSetProvider = { i -> R.drawable.z_ballonincone_01_00000 + if (i >= 35) 0 else i % 36 }
                            diceAni.baseFrameCount = 35
                        }
                    }
                }
            }
        }
        // The result callback shows the same index that the animation stops on.
        diceAni.setResultFrameIndex(index, diceImageAnimDone) { diceAni.updResult(index) }
        return diceAni
    }

    override fun onStart() {
        super.onStart()
        // Completes any move left pending. With no current roll, only moveStepComplete and the
        // reset run.
        moveRunnable.run()
    }

    override fun onStop() {
        // Hands the roll still in flight back to the view model before stopping.
        currentDiceRoll?.also(diceViewModel::addDiceRoll)
        (activity as? HomeActivity)?.run {
            App.mNextScreenAdLoader.show {}
        }
        super.onStop()
    }

    override fun onDestroyView() {
        // Saves the click count before the actions are released.
        diceViewModel.clickCountState.state.value?.also { LocalPrefs.putInt2("KEY_CLICK_COUNT", it) }
        diceViewModel.moveToEndAction.release()
        diceViewModel.needShowDiceRollingAnimAction.release()
        diceViewModel.needShowResultAnimAction.release()
        (activity as? HomeActivity)?.run {
            App.mNextScreenAdLoader.show {}
        }
        super.onDestroyView()
    }
}
