/*
 * Shows a non-cancelable dialog that names an invited friend, using an InvitedUserReward passed in
 * the newInstance arguments. Tapping the subtitle hands that reward to a listener and closes the
 * dialog. The listener is looked up first on the parent fragment, then on the activity. When
 * today's record allows pop-up banners, an IronSource banner is created, inserted into the
 * container and loaded. Its listener then reveals or clears the container, depending on whether
 * the load succeeded.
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
import app.ui.base.BaseDialogFragment
import com.symero.spi.model.InvitedUserReward
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.DialogInvitationCodeSucceedBinding
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

class InvitationCodeSucceedDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_FRIEND_INFO = "key_friend_info"
        /**
         * Create the dialog through this method. onViewCreated requires the reward under
         * KEY_FRIEND_INFO and throws if it is missing.
         */
        fun newInstance(friendInfo: InvitedUserReward): InvitationCodeSucceedDialog {
            val dialog = InvitationCodeSucceedDialog()
            val bundle = Bundle()
            bundle.putParcelable(KEY_FRIEND_INFO, friendInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var binding: DialogInvitationCodeSucceedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps don't close the dialog, so tapping the subtitle is the
        // only way out.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<DialogInvitationCodeSucceedBinding>(inflater, R.layout.dialog_invitation_code_succeed, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val friendInfo = arguments?.getParcelable<InvitedUserReward>(KEY_FRIEND_INFO)!!
        binding.subtitleView.setOnClickListener {
            // If neither the parent fragment nor the activity implements the listener, the reward
            // is not reported, but the dialog still closes.
            val registerListener = (parentFragment as? OnInvitationCodeSucceedListener) ?: (activity as? OnInvitationCodeSucceedListener)
            registerListener?.onInvitationCodeSucceed(friendInfo)
            dismiss()
        }
        // The reward must have userBaseInfo set; a null value throws here.
        binding.labelText = friendInfo.userBaseInfo!!.name
        showBannerAd()
    }

    private fun showBannerAd() {
        val todayModel = AppConfigs.getTodayRepository().findFirst()
        // No banner is added when there is no today record or its showPopUpsBannerPlaque flag is
        // off.
        if ((todayModel != null) && todayModel.showPopUpsBannerPlaque) {
            contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            // Index 0 places the banner before any other children of the container, filling its
            // width at wrap-content height.
            binding.container.addView(contentHolder, 0, layoutParams)
            contentHolder!!.setBannerListener(object : BannerListener {
                override fun onBannerAdLoaded() {
                    showContainer()
                    Analytics.logDebug("${InvitationCodeSucceedDialog::class.java.simpleName}#onBannerAdLoaded", "karma_ad")
                }

                override fun onBannerAdLoadFailed(error: IronSourceError?) {
                    // Posted to the UI thread because view changes must run there. If the fragment
                    // has no activity by then, the container is left as it is.
                    activity?.runOnUiThread { binding.container.removeAllViews() }
                    Analytics.logDebug("${InvitationCodeSucceedDialog::class.java.simpleName}#onBannerAdLoadFailed", "karma_ad")
                }

                override fun onBannerAdScreenPresented() {
                    /* no-op */
                }

                override fun onBannerAdClicked() {
                    /* no-op */
                }

                override fun onBannerAdScreenDismissed() {

                }

                override fun onBannerAdLeftApplication() {

                }
            })
            IronSource.loadBanner(contentHolder)
        }
    }

    interface OnInvitationCodeSucceedListener {
        fun onInvitationCodeSucceed(reward: InvitedUserReward)
    }

}
