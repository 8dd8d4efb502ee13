/*
 * Shows a dialog that cannot be cancelled and asks the user to watch a video ad. It reports shown,
 * rewarded and dismissed events, each with the request code, to a listener on the parent fragment
 * or else on the host activity. When the view is created it wires the clicks, spins the right
 * image without end, binds a gain value from today's record and fades in the decline text after a
 * configured delay. It also loads a banner when today's record allows one. Tapping the main layout
 * shows an ad and registers this dialog as the observer of the matching holder; update then
 * reports the reward and closes the dialog.
 */
package ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import app.ui.base.BaseDialogFragment
import app.game.Analytics
import app.dao.meta.AppConfigs
import app.common.AdStateHolder
import app.common.DoubleVideoEvents
import com.symero.spi.model.ConfModel
import app.util.showToast
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.DialogDiceVideoBinding
import java.util.Observable
import java.util.Observer

class DiceVideoDialog : BaseDialogFragment(), View.OnClickListener,Observer {

    /**
     * Passed back unchanged in every listener callback so one host can tell several dialogs apart;
     * it is 0 when not supplied.
     */
    private var requestCode: Int = 0
    private lateinit var binding: DialogDiceVideoBinding
    private lateinit var rotateAnimation: RotateAnimation

    companion object Factory {
        /**
         * The request code goes into the arguments bundle rather than a field, so it survives the
         * fragment being recreated; onCreate reads it back.
         */
        fun newInstance(requestCode: Int): DiceVideoDialog {
            val fragment = DiceVideoDialog()
            return fragment.apply {
                arguments = Bundle().apply {
                    putInt("key_request_code", requestCode)
                }
            }
        }
    }

    /**
     * Looked up on each call, first on the parent fragment and then on the activity; if neither
     * implements it, the event is silently dropped.
     */
    interface DiceVideoDialogListener {
        fun onShown(requestCode: Int)
        fun onRewarded(requestCode: Int)
        fun onDismissed(requestCode: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot close the dialog, so every close goes through onClick
        // or update, and both report to the listener first.
        setCancelable(false)
        // Missing arguments or a missing key both give 0.
        requestCode = arguments?.getInt("key_request_code", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_dice_video, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the endless rotation started in onViewCreated before the view is torn down.
        binding.imageViewRight.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ((parentFragment as? DiceVideoDialogListener) ?: (activity as? DiceVideoDialogListener))?.onShown(requestCode)
        binding.textViewFirst.setOnClickListener(this)
        binding.imageViewLeft.setOnClickListener(this)
        binding.constraintLayout.setOnClickListener(this)
        startRotateAnimation()
        // Uses 2 when there is no today record.
        val doubleGain = AppConfigs.getTodayRepository().findFirst()?.videoHeartWorth ?: 2L
        binding.setBalance(doubleGain.toLong())
        startNoThanksAnimation();
        loadBannerAd()
    }

    private fun loadBannerAd() {
        AppConfigs.getTodayRepository().findFirst()?.let { today ->
            val workingDay = today.showPopUpsBannerPlaque
            // This return leaves loadBannerAd entirely, so no banner is created when the flag is
            // off; with no today record the let block never runs and there is no banner either.
            if(!workingDay) return
            // Held in the inherited contentHolder field, which the listener setup and loadBanner
            // below use.
            contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
            val bannerParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Index 0 makes the banner the first child of frameLayout.
            binding.frameLayout.addView(contentHolder, 0, bannerParams)
            contentHolder!!.setBannerListener(object : BannerListener {
                override fun onBannerAdLoaded() {
                    showContainer()
                    Analytics.logDebug(
                        "${DiceVideoDialog::class.java.simpleName}#onBannerAdLoaded",
                        "karma_ad"
                    )
                }

                override fun onBannerAdScreenPresented() {}

                override fun onBannerAdClicked() {}

                override fun onBannerAdScreenDismissed() {}

                override fun onBannerAdLeftApplication() {}

                override fun onBannerAdLoadFailed(error: IronSourceError?) {
                    // Removes every child of frameLayout on the activity's UI thread; if the
                    // activity is already gone, nothing is removed.
                    activity?.runOnUiThread { binding.frameLayout.removeAllViews() }
                    Analytics.logDebug(
                        "${DiceVideoDialog::class.java.simpleName}#onBannerAdLoadFailed",
                        "karma_ad"
                    )
                }
            })

            // Loading starts only after the listener is attached, so the loaded and failed
            // callbacks reach it.
            IronSource.loadBanner(contentHolder);
        }
    }

    /**
     * The decline text and the left image both report a dismissal; only the main layout starts an
     * ad, and the reward is reported later from update, not here.
     */
    override fun onClick(v: View?) {
        when {
            v == binding.textViewFirst -> {
                ((parentFragment as? DiceVideoDialogListener) ?: (activity as? DiceVideoDialogListener))?.onDismissed(requestCode)
                dismiss()
            }

            v == binding.imageViewLeft -> {
                ((parentFragment as? DiceVideoDialogListener) ?: (activity as? DiceVideoDialogListener))?.onDismissed(requestCode)
                dismiss()
            }
            // 观看视频
            v == binding.constraintLayout -> {
                // Rewarded video is tried first and an interstitial is the fallback; with neither
                // ready a toast is shown and the dialog stays open.
                if (IronSource.isRewardedVideoAvailable()) {
                    AdStateHolder.apply {
                        // Clearing the observers first leaves this dialog as the only one
                        // notified, so dialogs registered earlier no longer receive the event.
                        deleteObservers()
                        addObserver(this@DiceVideoDialog)
                    }
                    IronSource.showRewardedVideo()
                } else if (IronSource.isInterstitialReady()) {
                    DoubleVideoEvents.apply {
                        deleteObservers()
                        addObserver(this@DiceVideoDialog)
                    }
                    IronSource.showInterstitial()
                } else {
                    showToast(getString(R.string.video_loaded_prompt), 1)
                }
            }
        }
    }

    private fun startRotateAnimation() {
        rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 2000 // one round animation time
            // Keeps the end rotation once the animation stops.
            fillAfter = true
            interpolator = LinearInterpolator()
            repeatMode = Animation.RESTART //设置重复模式
            // Runs until it is cleared in onDestroyView.
            repeatCount = Animation.INFINITE
        }
        binding.imageViewRight.startAnimation(rotateAnimation)
    }

    private fun startNoThanksAnimation(){
        val confModel: ConfModel? = AppConfigs.getConfRepository().findFirst()
        // The default is 2000 ms; the configured value replaces it only when positive, so a
        // missing config, 0 or a negative value keeps the default.
        var delayTime:Long = 2 * 1000
        if(confModel!=null){
            if(confModel.noThanksDelayMilliseconds > 0){
                delayTime = confModel.noThanksDelayMilliseconds
            }
        }

        val animatorSets: AnimatorSet = AnimatorSet()
        val animators = ObjectAnimator.ofFloat(binding.textViewFirst, "alpha", 0f, 1f)
        // Example: with the default delay the text is fully opaque at 3000 ms, after the 2000 ms
        // wait and the 1000 ms fade.
        animators.setStartDelay(delayTime)
        animators.duration = 1000
        animatorSets.play(animators)

        animatorSets.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The set's start callback fires as soon as start() is called, before the child's
                // delay, so the text stays invisible and disabled for the whole wait.
                binding.textViewFirst.alpha = 0f
                binding.setEnabledState(false)
            }

            override fun onAnimationEnd(animator: Animator) {
                // Enables the decline text again once the set ends.
                binding.setEnabledState(true)
            }

            override fun onAnimationCancel(animator: Animator) {
                // do nothing
            }

            override fun onAnimationRepeat(animator: Animator) {
                // do nothing
            }
        })

        animatorSets.start()
    }

    override fun update(b: Observable?, arg: Any?) {
        // Ignores notifications that arrive once the fragment is no longer added.
        if(!isAdded) return
        // The listener call and dismiss are posted to the UI thread, whatever thread the
        // notification came from.
        activity?.runOnUiThread {
            // Either holder counts as a finished ad, so both branches report onRewarded and
            // dismiss; any other observable is ignored and arg is never read.
            when (b) {
                AdStateHolder -> {
                    ((parentFragment as? DiceVideoDialogListener)
                        ?: (activity as? DiceVideoDialogListener))?.onRewarded(requestCode)
                    dismiss()
                }
                DoubleVideoEvents -> {
                    ((parentFragment as? DiceVideoDialogListener)
                        ?: (activity as? DiceVideoDialogListener))?.onRewarded(requestCode)
                    dismiss()
                }
            }
        }
    }
}
