/*
 * Shows a non-cancelable reward dialog built from the arguments that create() packs: a NodelInfo,
 * a title, a message and an action type. onCreate reads the NodelInfo. onViewCreated then logs
 * "finish_all_game", binds the texts, wires the action button and calls loadBannerAd, which may
 * put an IronSource banner into the content container. Pressing the button passes the NodelInfo
 * and type to the parent fragment or, failing that, to the host activity, and then dismisses the
 * dialog.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.dao.meta.AppConfigs
import app.event.report.EventLogger
import app.game.Analytics
import com.symero.SymeRoApplication
import com.symero.spi.model.NodelInfo
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.DialogSpecialRewardBinding
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

class SpecialRewardDialog : BaseDialogFragment(){
    private lateinit var binding: DialogSpecialRewardBinding
    private lateinit var specialRewardInfo: NodelInfo
    interface OnSpecialRewardDialogListener {
        fun onSpecialRewardConfirmed(nodelInfo: NodelInfo, type: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // This throws if the dialog was built without create(), because the argument is required
        // and the code does not check it for null.
        specialRewardInfo = requireArguments().getParcelable("KEY_SPECIAL_REWARD_INFO")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_special_reward, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.reportByName("finish_all_game")
        // key_title feeds the subtitle binding and key_msg feeds the title binding, so create()'s
        // title text appears wherever the layout binds its subtitle.
        binding.setSubtitle(arguments?.getString("key_title"))
        binding.setTitle(arguments?.getString("key_msg"))

        binding.actionButton.setOnClickListener {
            // The parent fragment takes precedence over the host activity as listener
            val listener = when {
                parentFragment is OnSpecialRewardDialogListener -> parentFragment as OnSpecialRewardDialogListener
                activity is OnSpecialRewardDialogListener -> activity as OnSpecialRewardDialogListener
                else -> null
            }
            if (listener != null){
                // create() always sets key_type (default "specialReward"), so this !! can only
                // fail for a dialog constructed by hand.
                listener.onSpecialRewardConfirmed(specialRewardInfo, requireArguments().getString("key_type")!!)
            }
            // The dialog dismisses whether or not a listener was found, so the button never leaves
            // it open.
            dismiss()
        }
        loadBannerAd()
    }

    // Adds a banner only when today's config allows banners in pop-ups
    fun loadBannerAd() {
        // If there is no config row for today, or its flag is off, no banner is created and
        // contentHolder is left unchanged.
        val today = AppConfigs.getTodayRepository().findFirst()
        if (today == null || !today.showPopUpsBannerPlaque) {
            return
        }
        contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
        // Index 0 puts the banner before any existing children of the container, at full width and
        // its own height.
        binding.contentContainer.addView(contentHolder, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                // The removal is posted through the activity; if the dialog is already detached,
                // activity is null and nothing runs.
                activity?.runOnUiThread { binding.contentContainer.removeAllViews() }
                Analytics.logDebug("${SpecialRewardDialog::class.java.simpleName}#onBannerAdLoadFailed", "karma_ad")
            }

            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug("${SpecialRewardDialog::class.java.simpleName}#onBannerAdLoaded", "karma_ad")
            }

            override fun onBannerAdScreenPresented() {

            }

            override fun onBannerAdClicked() {
            }

            override fun onBannerAdScreenDismissed() {
            }

            override fun onBannerAdLeftApplication() {
            }
        })
        // Loading starts only after the listener is set, so the load result reaches the callbacks
        // above.
        IronSource.loadBanner(contentHolder)
    }

    companion object Factory {
        /**
         * The default title and message are read from the application's string resources each time
         * create() is called.
         */
        fun create(reward: NodelInfo, actionType: String = "specialReward",
                   title: String = SymeRoApplication.instance.getString(R.string.congratulations),
                   msg: String = SymeRoApplication.instance.getString(R.string.get_reward_by_ending_all_games)): SpecialRewardDialog {
            val params = Bundle().apply {
                putParcelable("KEY_SPECIAL_REWARD_INFO", reward)
                putString("key_title", title)
                putString("key_msg", msg)
                putString("key_type", actionType)
            }
            val dialog = SpecialRewardDialog()
            dialog.arguments = params
            return dialog
        }
    }
}
