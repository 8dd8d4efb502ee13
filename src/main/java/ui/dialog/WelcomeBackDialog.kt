/*
 * Shows a welcome-back dialog bound to a WelcomeInfo passed as an argument, and each time its view
 * is created it records today as the last day it was shown. Tapping the title notifies a listener
 * in the parent fragment or activity and dismisses the dialog. As in the cherry reward dialog, a
 * banner is loaded into the layout only when today's config enables it, and the banner container
 * is cleared if loading fails.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.dao.meta.AppConfigs
import app.game.Analytics
import com.ironsource.mediationsdk.logger.IronSourceError
import app.platform.AdManager
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.sdk.BannerListener
import app.ui.base.BaseDialogFragment
import app.ui.binding.WelcomeDialogBinding
import com.symero.activity.gamedice.WelcomeInfo
import com.symero.spi.model.WelcomeBackModel
import games.money.free.rewards.lucky.dice.R

class WelcomeBackDialog : BaseDialogFragment() {

    lateinit var mWelcomeInfo: WelcomeInfo

    interface OnWelcomeDialogListener {
        fun onContinueClicked()
    }

    companion object {
        /**
         * Packs the WelcomeInfo under the key that onCreate reads, and creating the dialog any
         * other way makes onCreate throw.
         */
        fun newInstance(welcomeInfo: WelcomeInfo): WelcomeBackDialog =
            WelcomeBackDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("key_welcome_info", welcomeInfo)
                }
            }
    }

    private lateinit var mBinding: WelcomeDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWelcomeInfo = requireArguments().getParcelable("key_welcome_info")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_welcome_back, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The welcome-back record is overwritten with today's value each time. Nothing is stored
        // when there is no today record, and a record whose today is null throws.
        val todayModel = AppConfigs.getTodayRepository().findFirst()
        if (todayModel != null) {
            AppConfigs.getWelcomeBackRepository()
                .put(WelcomeBackModel(showWelcomeLastDay = todayModel.today!!))
        }
        mBinding.welcomeInfo = mWelcomeInfo
        // The title text doubles as the continue control. The parent fragment is checked before
        // the activity, and the dialog dismisses even if neither one listens.
        mBinding.titleText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val listener = when {
                    parentFragment is OnWelcomeDialogListener -> parentFragment as OnWelcomeDialogListener
                    activity is OnWelcomeDialogListener -> activity as OnWelcomeDialogListener
                    else -> null
                }
                listener?.onContinueClicked()
                dismiss()
            }

        })
        loadBannerAd()
    }

    private fun loadBannerAd() {
        // The steps are to create a BANNER-sized banner, insert it first in bannerContainer at
        // full width, attach the listener and then load. This order matters because the listener
        // must be set before loading starts.
        val todayModel = AppConfigs.getTodayRepository().findFirst() ?: return
        if (!todayModel.showPopUpsBannerPlaque) return

        contentHolder = AdManager.createBanner(
            requireActivity(),
            ISBannerSize.BANNER
        )
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        mBinding.bannerContainer.addView(contentHolder, 0, params)
        val container = contentHolder!!
        container.bannerListener = object : BannerListener {
            override fun onBannerAdClicked() {}
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                // View changes are posted through runOnUiThread and skipped once the dialog is
                // detached from its activity.
                if (activity != null) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            mBinding.bannerContainer.removeAllViews()
                        }

                    })
                }
                Analytics.logDebug(
                    "${this@WelcomeBackDialog.javaClass.simpleName}#onBannerAdLoadFailed",
                    "karma_ad"
                )
            }

            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug(
                    "${this@WelcomeBackDialog.javaClass.simpleName}#onBannerAdLoaded",
                    "karma_ad"
                )
            }

            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdLeftApplication() {}
        }
        AdManager.loadBanner(container)
    }
}
