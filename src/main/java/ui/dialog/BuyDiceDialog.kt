/*
 * Shows a prompt built from the maxTimes count passed to newInstance, an OK button that only
 * dismisses, and, when today's config allows it, a banner ad above the dialog content. newInstance
 * stores the count in the fragment arguments, onCreateView inflates the layout and keeps the
 * binding, and onViewCreated fills the text, wires the button and then starts the banner.
 * showBannerAd creates the banner, inserts it into bannerContainer, attaches a listener and only
 * then asks AdManager to load it. A failed load empties the container, and a successful one calls
 * showContainer.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.base.BaseDialogFragment
import app.dao.meta.AppConfigs
import app.game.Analytics
import com.ironsource.mediationsdk.logger.IronSourceError
import app.platform.AdManager
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.sdk.BannerListener
import app.ui.binding.NoSpinDialogBinding
import games.money.free.rewards.lucky.dice.R

class BuyDiceDialog : BaseDialogFragment() {
    companion object DiceDialogFactory {
        /**
         * Keeping the count in the arguments Bundle lets Android restore it when it recreates the
         * fragment.
         */
        fun newInstance(maxTimes: Int): BuyDiceDialog {
            return BuyDiceDialog().apply {
                arguments = Bundle().apply { putInt("key_max_times", maxTimes) }
            }
        }
    }

    private lateinit var mBinding: NoSpinDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        NoSpinDialogBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was built without newInstance, and getInt gives 0
        // when the key is absent.
        mBinding.contentText.text =
            getString(R.string.no_dice_prompt, requireArguments().getInt("key_max_times"))
        mBinding.okButton.setOnClickListener {
            dismiss()
        }
        showBannerAd()
    }

    private fun showBannerAd() {
        val config = AppConfigs.getTodayRepository().findFirst()
        // With no stored config, or with the flag off, no banner is created and the container
        // stays as laid out.
        if (config == null || !config.showPopUpsBannerPlaque) {
            return
        }
        contentHolder = AdManager.createBanner(requireActivity(), ISBannerSize.BANNER)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Index 0 puts the banner ahead of any views already in the container.
        mBinding.bannerContainer.addView(contentHolder, 0, lp)
        // The listener is attached before loadBanner runs, so the load result reaches it.
        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoadFailed(exception: IronSourceError) {
                // The removal is posted to the UI thread, and it is skipped when the dialog is no
                // longer attached to an activity.
                activity?.runOnUiThread {
                    mBinding.bannerContainer.removeAllViews()
                }
                Analytics.logDebug("${BuyDiceDialog::class.java.simpleName}#onBannerAdLoadFailed", "karma_ad")
            }

            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug("${BuyDiceDialog::class.java.simpleName}#onBannerAdLoaded", "karma_ad")
            }

            override fun onBannerAdClicked() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdLeftApplication() {}
        })
        AdManager.loadBanner(contentHolder)
    }
}
