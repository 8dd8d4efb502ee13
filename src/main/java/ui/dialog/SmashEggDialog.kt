/*
 * Shows a dialog with three eggs, each tied by index to one entry of a passed reward list. Tapping
 * an egg swings a hammer and reveals that egg's reward. The dialog then either flies the reward
 * into the cash or token balance and offers a rewarded video, or reports back and closes. Progress
 * lives in eggOpened and eggSmashing, which the animation callbacks read and write. Results go out
 * through SmashEggDialogListener, looked up first on the parent fragment and then on the activity,
 * and tagged with the request code given to newInstance. Balance text follows the stored login
 * info and is refreshed on each LoginInfoChangedEvent, and a banner is added only when today's
 * config allows it.
 */
package ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.symero.SymeRoApplication
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.QuestionRewardModel
import games.money.free.rewards.lucky.dice.R
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import app.ui.base.BaseDialogFragment
import app.game.Analytics
import app.util.showToast
import app.dao.meta.AppConfigs
import app.marker.LoginInfoChangedEvent
import app.common.AdStateHolder
import app.common.ClickThrottle
import app.common.DimenUtils
import app.ui.binding.SmashEggBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Observable
import java.util.Observer

/**
 * Implements Observer so AdStateHolder can notify it after a rewarded video, and OnClickListener
 * so a single onClick handles every tappable view.
 */
class SmashEggDialog : BaseDialogFragment(), Observer, View.OnClickListener {
    private lateinit var mBinding: SmashEggBinding
    private var requestCode: Int = 0
    /**
     * Filled from arguments in onCreate. Index i holds the reward of egg i, so smashEgg needs at
     * least three entries.
     */
    private lateinit var mList: ArrayList<QuestionRewardModel>
    /**
     * One flag per egg, in the order first, second, third. Set at the start of the reveal step,
     * and passed whole to the binding and to listener callbacks.
     */
    private val eggOpened = mutableListOf(false, false, false)
    /**
     * Set when a smash begins and not reset, so a second tap during the hammer swing, before
     * eggOpened turns true, is ignored.
     */
    private val eggSmashing = mutableListOf(false, false, false)
    /**
     * Turns the oval around its own center once every two seconds without end; fillAfter keeps the
     * last angle if it stops.
     */
    private val spinAnimation = RotateAnimation(0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 2000
        fillAfter = true
        interpolator = LinearInterpolator()
        repeatMode = RotateAnimation.RESTART
        repeatCount = RotateAnimation.INFINITE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so balance events arrive for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this)
        // Back press and outside taps do not close the dialog; it closes only through the dismiss
        // calls in this class.
        isCancelable = false
        // Arguments must come from newInstance; the !! throws if the list key is missing.
        mList = requireArguments().getParcelableArrayList("key_reward_list")!!
        requestCode = requireArguments().getInt("key_request_code")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_smash_egg, container, false) as SmashEggBinding
        return mBinding.root
    }

    override fun onSafeInsetsChanged(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        val res = SymeRoApplication.instance.resources
        // With a cutout, the guideline sits below the inset plus the balance bar height, for
        // example an 80 px inset plus that dimension. Without a cutout it falls back to the fixed
        // top height.
        if (safeInsetTop>0) {
            mBinding.guidelineTop.setGuidelineBegin(safeInsetTop+res.getDimensionPixelSize(R.dimen.bg_balance_height))
        } else {
            val guiLineTop = res.getDimensionPixelSize(R.dimen.top_height)
            mBinding.guidelineTop.setGuidelineBegin(guiLineTop)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkDisplayCutout()
        applyBalanceFonts()
        // Start spinning animation
        mBinding.imageSpinOval.startAnimation(spinAnimation)

        // Notify listener that dialog is shown
        (parentFragment as? SmashEggDialogListener ?: activity as? SmashEggDialogListener)?.onDialogShown(requestCode)

        // Set click listeners
        mBinding.actionButton.setOnClickListener(this)
        mBinding.bonusView.setOnClickListener(this)
        mBinding.firstEgg.setOnClickListener(this)
        mBinding.secondEgg.setOnClickListener(this)
        mBinding.thirdEgg.setOnClickListener(this)
        mBinding.rootLayout.setOnClickListener(this)

        // Initialize UI
        mBinding.videoLoaded = false
        // The binding gets the same list instance that smashEgg changes, and smashEgg assigns it
        // again after each change.
        mBinding.rewardOpen = eggOpened
        mBinding.setNodelList(buildRewardInfos())
        mBinding.showSpin = false

        refreshBalance()
        setupBannerAd()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the endless spin so it does not outlive the view.
        mBinding.imageSpinOval.clearAnimation()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        refreshBalance()
    }

    private fun refreshBalance() {
        // If no login info is stored yet, the binding keeps its previous value.
        val loginInfo = AppConfigs.getLoginInfoRepository().findFirst()
        if (loginInfo!=null) mBinding.setLoginInfo(loginInfo)
    }

    private fun applyBalanceFonts() {
        val app = SymeRoApplication.instance
        val res = app.resources
        // Both balance views use the same bold font loaded from the app assets.
        mBinding.tvCash.typeface = Typeface.createFromAsset(res.assets, "fonts/roboto_bold.ttf")
        mBinding.tvToken.typeface = Typeface.createFromAsset(res.assets, "fonts/roboto_bold.ttf")
    }

    private fun smashEgg(eggView: View, index: Int) {
        // Returns at once for an egg that is already opened or mid-swing, so each egg can be
        // smashed only once.
        if (eggOpened[index] || eggSmashing[index]) return
        eggSmashing[index] = true

        // Anchor the hammer to the tapped egg
        val params = mBinding.ivHammer.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = eggView.id
        params.endToEnd = eggView.id
        mBinding.ivHammer.layoutParams = params

        val animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animator: Animator) {
                    mBinding.showSpin = true
                }

                // Runs after the reveal step, when eggOpened[index] is already true. For example,
                // the first tap of three leaves two eggs remaining.
                override fun onAnimationEnd(animator: Animator) {
                    // Animations can finish after the dialog is dismissed. Calling the listener or
                    // dismiss at that point would act on a detached fragment.
                    if (isAdded.not()) return
                    mBinding.showSpin = false
                    // First branch: eggs are left, a video is ready and the reward is cash or
                    // token. The reward flies into the balance and the bonus view fades in, and
                    // onEggOpened is not sent here. onRewardCollected is sent from the flight
                    // callback in playRewardAnimation.
                    if (countRemainingEggs() > 0 && isAdReady()
                        && (mList[index].unit == "cash" || mList[index].unit == "token")) {
                        val addCashOrToken = mList[index].number
                        val unitTypeAddCashOrToken = mList[index].unit
                        playRewardAnimation(NodelInfo(unit = unitTypeAddCashOrToken, number = addCashOrToken), index)
                        mBinding.videoLoaded = true
                        fadeInNoThanks()
                        return
                    }
                    (parentFragment as? SmashEggDialogListener ?: activity as? SmashEggDialogListener)?.onEggOpened(requestCode, index)
                    // Otherwise there are three cases, and each report carries eggOpened. With
                    // eggs left and a video ready, the dialog stays open for the bonus view. With
                    // eggs left and no video, it reports closed. With no eggs left, it reports
                    // completed.
                    if (countRemainingEggs() > 0) {
                        if (isAdReady()) {
                            mBinding.videoLoaded = true
                            fadeInNoThanks()
                        } else {
                            (parentFragment as? SmashEggDialogListener ?: activity as? SmashEggDialogListener)?.onSmashClosed(requestCode, eggOpened)
                            dismiss()
                        }
                    } else {
                        (parentFragment as? SmashEggDialogListener ?: activity as? SmashEggDialogListener)?.onSmashCompleted(requestCode, eggOpened)
                        dismiss()
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
        }

        // Hammer swing
        val objectRotate1 = ObjectAnimator.ofFloat(mBinding.ivHammer, "rotation", 0f, 30f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 400
        }
        val objectRotate2 = ObjectAnimator.ofFloat(mBinding.ivHammer, "rotation", 30f, -30f).apply {
            startDelay = 200
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
        }
        objectRotate1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                mBinding.ivHammer.visibility = View.VISIBLE
            }
            override fun onAnimationCancel(animator: Animator) {
            }
            override fun onAnimationEnd(animator: Animator) {
            }
            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        objectRotate2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }
            override fun onAnimationCancel(animator: Animator) {
            }
            override fun onAnimationEnd(animator: Animator) {
                // Hides the hammer after the downswing unless the fragment is already detached.
                if (isAdded) mBinding.ivHammer.visibility = View.GONE
            }
            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        // Open egg animation
        val frameEgg = ObjectAnimator.ofFloat(eggView, "alpha", 1f, 1f).apply {
            duration = 1000
        }
        frameEgg.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Marking the egg opened here, before the set's end callback runs, is what lets
                // countRemainingEggs already leave this egg out.
                eggOpened[index] = true
                mBinding.rewardOpen = eggOpened
                val addCashOrToken = mList[index].number
                val unitTypeAddCashOrToken = mList[index].unit
                mBinding.setCurrentNodel(NodelInfo(unit = unitTypeAddCashOrToken, number = addCashOrToken))
                mBinding.showEgg = true
            }
            override fun onAnimationCancel(animator: Animator) {
            }
            override fun onAnimationEnd(animator: Animator) {
                if (isAdded) mBinding.showEgg = false
            }
            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        // Play the animation set
        animatorSet.play(objectRotate1)
        // The after chain runs the three animators strictly one after another, so the set's end
        // fires only when the reveal ends.
        animatorSet.play(objectRotate2).after(objectRotate1)
        animatorSet.play(frameEgg).after(objectRotate2)
        animatorSet.start()
    }

    private fun fadeInNoThanks() {
        val conf = AppConfigs.getConfRepository().findFirst()
        // Two seconds by default, unless the stored config gives a positive value. For example,
        // 3500 makes the bonus view fade from 0 to 1 between 3.5 s and 4.5 s.
        var delayMillis: Long = 2000
        if (conf!=null && conf.noThanksDelayMilliseconds>0) {
            delayMillis = conf.noThanksDelayMilliseconds
        }
        AnimatorSet().apply {
            val loadingAnimation = ObjectAnimator.ofFloat(mBinding.bonusView, "alpha", 0f, 1f).apply {
                startDelay = delayMillis
                duration = 1000
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // showNoThanks is reset to false when the fade starts and turns true only
                    // after the fade ends.
                    if (isAdded) mBinding.showNoThanks = true
                }
                override fun onAnimationStart(animator: Animator) {
                    mBinding.bonusView.alpha = 0f
                    mBinding.showNoThanks = false
                }
                override fun onAnimationCancel(animator: Animator) {
                }
                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            play(loadingAnimation)
            start()
        }
    }

    private fun playRewardAnimation(infos: NodelInfo, index: Int) {
        if (infos.isCahsh()) {
            // The balance is read before the flight, and the callback writes that start value plus
            // the reward. For example, 120 cash plus 30 shows 150.
            val currentDollarNumber = if (mBinding.loginInfo!=null) mBinding.loginInfo!!.cash else 0L
            // The target area starts at the balance text's position, is 30 dp wide and is as tall
            // as the text view.
            val dollarRect = RectF(mBinding.tvCash.x, mBinding.tvCash.y,
                mBinding.tvCash.x+DimenUtils.dpToPx(30f),
                mBinding.tvCash.y+mBinding.tvCash.height)
            val animBinding = mBinding.viewAnim
            // Fly the reward into the cash balance
            ClickThrottle.playValueCoverFlight(
                animBinding.animContainer, animBinding.anchorView, animBinding.valueAnimText,
                animBinding.valueCover,
                mBinding.numberOne, dollarRect,
                infos.number, R.drawable.animation_dollar, true, 10
            ) {
                val loginInfo = mBinding.loginInfo
                loginInfo?.cash = currentDollarNumber + infos.number
                mBinding.setLoginInfo(loginInfo)
                val listener = parentFragment as? SmashEggDialogListener ?: activity as? SmashEggDialogListener
                listener?.onRewardCollected(requestCode,index)
            }
        } else if (infos.isToken()) {
            // The start value is captured the same way as for cash. The second callback receives
            // an added amount and writes start plus that amount, so the token balance counts up.
            // The first callback reports onRewardCollected.
            val currentCoinNumber = if (mBinding.loginInfo!=null) mBinding.loginInfo!!.token else 0L
            val coinRect = RectF(mBinding.tvToken.x, mBinding.tvToken.y,
                mBinding.tvToken.x+DimenUtils.dpToPx(30f),
                mBinding.tvToken.y+mBinding.tvToken.height)
            val animBinding = mBinding.viewAnim
            // Fly the reward into the token balance, counting it up on the way
            ClickThrottle.playValueIconFlight(
                animBinding.animContainer, animBinding.anchorView, animBinding.valueAnimText,
                animBinding.valueCover,
                mBinding.numberTwo, coinRect,
                infos.number, R.drawable.animation_coin, true, 20,
                {
                    val listener = parentFragment as? SmashEggDialogListener ?: activity as? SmashEggDialogListener
                    listener?.onRewardCollected(requestCode,index)
                },
                { addNumber: Long ->
                    val loginInfo = mBinding.loginInfo
                    loginInfo?.token = currentCoinNumber + addNumber
                    mBinding.setLoginInfo(loginInfo)
                }
            )
        }
    }

    private fun setupBannerAd() {
        val conf = AppConfigs.getTodayRepository().findFirst()
        // No banner when today's config is absent or its flag is off.
        if (conf==null || conf.showPopUpsBannerPlaque.not()) return
        contentHolder = IronSource.createBanner(requireActivity(),
            ISBannerSize.BANNER)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Inserted at index 0, so the banner is drawn beneath any other children of the ad frame.
        mBinding.frameAd.addView(contentHolder, 0, params)
        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug(SmashEggDialog::class.java.simpleName + "#onBannerAdLoaded", "karma_ad")
            }
            override fun onBannerAdLoadFailed(adError: IronSourceError?) {
                // Removal is posted to the UI thread; with no attached activity, nothing is
                // removed.
                activity?.runOnUiThread(object : Runnable { override fun run() { mBinding.frameAd.removeAllViews() } })
                Analytics.logDebug(SmashEggDialog::class.java.simpleName + "#onBannerAdLoadFailed", "karma_ad")
            }
            override fun onBannerAdClicked() {}
            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdLeftApplication() {}
        })
        IronSource.loadBanner(contentHolder)
    }

    /**
     * The same check the root-layout tap makes before showing a video.
     */
    private fun isAdReady(): Boolean = IronSource.isRewardedVideoAvailable()

    override fun update(observable: Observable?, arg: Any?) {
        // Notifications that arrive after detach are dropped.
        if (isAdded.not()) return
        activity?.runOnUiThread(object : Runnable { override fun run() {
            // Any notification from AdStateHolder clears videoLoaded; other observables are
            // ignored.
            if (observable == AdStateHolder) mBinding.videoLoaded = false
        } })
    }

    override fun onClick(v: View?) {
        when (v) {
            // Both the action button and the bonus view close the dialog and report which eggs
            // were opened.
            mBinding.actionButton, mBinding.bonusView -> {
                (parentFragment as? SmashEggDialogListener ?: activity as? SmashEggDialogListener)?.onSmashClosed(requestCode, eggOpened)
                dismiss()
            }
            mBinding.firstEgg -> smashEgg(mBinding.firstEgg, 0)
            mBinding.secondEgg -> smashEgg(mBinding.secondEgg, 1)
            mBinding.thirdEgg -> smashEgg(mBinding.thirdEgg, 2)
            // Tapping the root layout shows a rewarded video. deleteObservers runs first so this
            // dialog is the only observer, and update receives the result.
            mBinding.rootLayout -> {
                if (IronSource.isRewardedVideoAvailable()) {
                    AdStateHolder.deleteObservers()
                    AdStateHolder.addObserver(this)
                    IronSource.showRewardedVideo()
                } else {
                    showToast(getString(R.string.video_loaded_prompt), Toast.LENGTH_LONG)
                }
            }
        }
    }

    /**
     * Counts eggs whose flag is still false, which is three at the start.
     */
    private fun countRemainingEggs(): Int = eggOpened.count { it.not() }

    /**
     * Keeps the order of mList, so entry i is shown on egg i.
     */
    private fun buildRewardInfos(): List<NodelInfo> {
        val list = ArrayList<NodelInfo>()
        mList.forEach {
            val addCashOrToken = it.number
            val unitTypeAddCashOrToken = it.unit
            list.add(NodelInfo(unit = unitTypeAddCashOrToken, number = addCashOrToken))
        }
        return list
    }

    /**
     * Callbacks carry the request code so one host can tell dialogs apart. onEggOpened,
     * onSmashClosed and onSmashCompleted come from the end of a smash, and onRewardCollected comes
     * from a finished reward flight.
     */
    interface SmashEggDialogListener {
        fun onDialogShown(requestCode: Int)
        fun onEggOpened(requestCode: Int, index: Int)
        fun onRewardCollected(requestCode: Int, index: Int)
        fun onSmashClosed(requestCode: Int, eggOpened: List<Boolean>)
        fun onSmashCompleted(requestCode: Int, eggOpened: List<Boolean>)
    }

    companion object Factory {
        /**
         * These keys must match the ones read in onCreate.
         */
        fun newInstance(list: ArrayList<QuestionRewardModel>, requestCode: Int): SmashEggDialog {
            val dialog = SmashEggDialog()
            val args = Bundle()
            args.putInt("key_request_code", requestCode)
            args.putParcelableArrayList("key_reward_list", list)
            dialog.arguments = args
            return dialog
        }
    }
}
