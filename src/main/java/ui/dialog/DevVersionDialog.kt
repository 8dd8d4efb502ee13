/*
 * Shows a non-cancelable dialog with a formatted prompt and one button that dismisses it. Once the
 * view exists, it may create an IronSource banner, add it to the layout's banner container and
 * start loading it. The banner listener clears that container when loading fails and calls
 * showContainer when it succeeds.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.base.BaseDialogFragment
import app.game.Analytics
import app.dao.meta.AppConfigs
import games.money.free.rewards.lucky.dice.R
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import app.ui.binding.DialogDevVersionBinding

class DevVersionDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView; onViewCreated and the banner callbacks read it, so they need the view
     * to have been inflated first.
     */
    lateinit var mBinding: DialogDevVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so the yes button is the way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogDevVersionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prompt resource is formatted with a fixed string and a fixed integer as its two
        // arguments.
        mBinding.dtText.text = getString(R.string.prompt_dev_version, "2.0.4", 200004)
        mBinding.yesButton.setOnClickListener {
            dismiss()
        }
        // Called last, after inflation, because the banner is added into mBinding's container.
        loadBannerAd()
    }

    // The banner is only shown when today's config enables it.
    private fun loadBannerAd() {
        val todayModel = AppConfigs.getTodayRepository().findFirst()
        // A missing config row counts as disabled, since the safe call yields null and null is not
        // equal to true.
        if (todayModel?.showPopUpsBannerPlaque == true) {
            contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Index 0 puts the banner first in the container, at full width and only as tall as
            // its content.
            mBinding.bannerContainer.addView(contentHolder, 0, params)
            contentHolder!!.setBannerListener(object : BannerListener {
                override fun onBannerAdLoadFailed(adErrorType: IronSourceError?) {
                    // Views are changed only on the UI thread, so the removal is posted there;
                    // with no attached activity, nothing is removed.
                    activity?.runOnUiThread(object: Runnable {
                        override fun run() {
                            mBinding.bannerContainer.removeAllViews()
                        }
                    })
                    // A null error still logs, because toString on a nullable value gives "null".
                    Analytics.logDebug(DevVersionDialog::class.java.simpleName + "#onBannerAdLoadFailed " + adErrorType.toString(), "karma_ad")
                }

                override fun onBannerAdClicked() {
                }

                override fun onBannerAdLoaded() {
                    showContainer()
                    Analytics.logDebug(DevVersionDialog::class.java.simpleName + "#onBannerAdLoaded", "karma_ad")
                }

                override fun onBannerAdScreenPresented() {
                }

                override fun onBannerAdScreenDismissed() {
                }

                override fun onBannerAdLeftApplication() {
                }
            })
            // The listener is attached before the load starts, so the load result reaches these
            // callbacks.
            IronSource.loadBanner(contentHolder)
        }
    }

    companion object {
        /**
         * Takes no arguments; all content is set up in the lifecycle methods.
         */
        fun newInstance(): DevVersionDialog {
            return DevVersionDialog()
        }
    }
}
