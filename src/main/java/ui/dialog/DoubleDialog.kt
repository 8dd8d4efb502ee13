/*
 * Shows a dialog that cannot be cancelled; it presents an earned amount with a message and lets
 * the user confirm or decline. Confirm comes from the row layout and decline from the footer text,
 * icon or action button. Each choice goes to a listener on the parent fragment or else on the host
 * activity before the dialog dismisses. All inputs travel in the arguments bundle built by
 * newInstance and are bound into the layout in onViewCreated. When doubling is enabled, the footer
 * text fades in after a configured delay, and a banner is loaded when today's record allows one.
 */
package ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.symero.SymeRoApplication
import app.ui.base.BaseDialogFragment
import app.game.Analytics
import app.dao.meta.AppConfigs
import com.symero.spi.model.ConfModel
import com.symero.spi.model.NodelInfo
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.DialogDoubleBinding

class DoubleDialog : BaseDialogFragment(), View.OnClickListener {
    private lateinit var binding: DialogDoubleBinding

    companion object Factory {
        /**
         * message defaults to the earned prompt string, read through the application instance when
         * newInstance is called; all three values go into arguments so they survive recreation.
         */
        fun newInstance(doubleEnabled: Boolean, income: NodelInfo, message: String = SymeRoApplication.instance.getString(R.string.earned_prompt)): DoubleDialog {
            val fragment = DoubleDialog()
            return fragment.apply {
                arguments = Bundle().apply {
                    putBoolean("KEY_DOUBLE_ENABLE", doubleEnabled)
                    putParcelable("KEY_NODE_INFO", income)
                    putString("key_message", message)
                }
            }
        }
    }

    /**
     * Looked up on each call, first on the parent fragment and then on the activity; without
     * either, events are dropped.
     */
    interface OnDoubleDialogListener {
        fun onShown()
        fun onConfirmed()
        fun onDeclined()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot close it, so every close passes through onClick,
        // which reports before dismissing.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_double, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((parentFragment as? OnDoubleDialogListener) ?: (activity as? OnDoubleDialogListener))?.onShown()
        // Without arguments, doubleEnabled is false and income and message are null; these nulls
        // are handed straight to the binding.
        val doubleEnabled = arguments?.getBoolean("KEY_DOUBLE_ENABLE", false) ?: false
        val income: NodelInfo? = arguments?.getParcelable("KEY_NODE_INFO")
        val message = arguments?.getString("key_message")
        binding.rowLayout.setOnClickListener(this)
        binding.iconView.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.setLabel(message)
        binding.setNode(income)
        binding.setSelected(doubleEnabled)
        // When doubling is off, the fade and the visible toggle are skipped, so the footer keeps
        // its initial layout state.
        if(doubleEnabled){
            startNoThanksAnimation();
        }
        loadBannerAd()
    }

    private fun loadBannerAd() {
        AppConfigs.getTodayRepository().findFirst()?.let { today ->
            val workingDay = today.showPopUpsBannerPlaque
            // This return exits loadBannerAd, not only the let block; with no today record the
            // block is skipped and no banner is created.
            if(!workingDay) return
            contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
            val bannerParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Index 0 makes the banner the first child of container.
            binding.container.addView(contentHolder, 0, bannerParams)
            contentHolder!!.setBannerListener(object : BannerListener {
                override fun onBannerAdLoaded() {
                    showContainer()
                    Analytics.logDebug(
                        "${DoubleDialog::class.java.simpleName}#onBannerAdLoaded",
                        "karma_ad"
                    )
                }

                override fun onBannerAdScreenPresented() {}

                override fun onBannerAdClicked() {}

                override fun onBannerAdScreenDismissed() {}

                override fun onBannerAdLeftApplication() {}

                override fun onBannerAdLoadFailed(error: IronSourceError?) {
                    // Removes every child of container on the activity's UI thread; nothing is
                    // removed once the activity is gone.
                    activity?.runOnUiThread { binding.container.removeAllViews() }
                    Analytics.logDebug(
                        "${DoubleDialog::class.java.simpleName}#onBannerAdLoadFailed",
                        "karma_ad"
                    )
                }
            })

            // Starts loading only after the listener is attached, so the loaded and failed
            // callbacks reach it.
            IronSource.loadBanner(contentHolder);
        }
    }

    override fun onClick(v: View?) {
        // rowLayout is the only confirm target; the other three views share the decline path.
        when (v) {
            binding.rowLayout -> {
                ((parentFragment as? OnDoubleDialogListener) ?: (activity as? OnDoubleDialogListener))?.onConfirmed()
                dismiss()
            }
            binding.footerText,
            binding.iconView,
            binding.actionButton -> {
                ((parentFragment as? OnDoubleDialogListener) ?: (activity as? OnDoubleDialogListener))?.onDeclined()
                dismiss()
            }
        }
    }

    private fun startNoThanksAnimation(){
        val confModel: ConfModel? = AppConfigs.getConfRepository().findFirst()
        // The default is 2000 ms; a configured value replaces it only when positive.
        var delayTime:Long = 2 * 1000
        if(confModel!=null){
            if(confModel.noThanksDelayMilliseconds > 0){
                delayTime = confModel.noThanksDelayMilliseconds
            }
        }

        val animatorSets: AnimatorSet = AnimatorSet()
        // Example: with the default delay the footer is fully opaque at 3000 ms, after the 2000 ms
        // wait and the 1000 ms fade.
        val animators = ObjectAnimator.ofFloat(binding.footerText, "alpha", 0f, 1f)
        animators.setStartDelay(delayTime)
        animators.duration = 1000
        animatorSets.play(animators)

        animatorSets.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The set's start callback runs before the child's delay, so the footer is hidden
                // and marked not visible for the whole wait.
                binding.footerText.alpha = 0f
                binding.setVisible(false)
            }

            override fun onAnimationEnd(animator: Animator) {
                // Marks the footer visible again once the set ends.
                binding.setVisible(true)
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

}
