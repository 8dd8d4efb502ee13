/*
 * Shows a prompt inviting the user to bind a Facebook account, and its companion carries out the
 * bind itself. The dialog reads its source tag from arguments in onCreate and fills its title and
 * body from the first stored bind card. A Continue tap goes to a BindFacebookListener on the
 * parent fragment or activity, and a banner ad may be added. startBind sends the request in an IO
 * coroutine and stores the returned user info. Back on the awaiting side it posts a
 * BindFacebookEvent, clears the stored bind cards, may show a SpecialRewardDialog and logs
 * success.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseDialogFragment
import app.ui.binding.WatchAdDialogBinding
import app.dao.meta.AppConfigs
import app.game.Analytics
import app.marker.BindFacebookEvent
import app.util.ApiCallHelper
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.network.ApiGateway
import app.event.report.EventLogger
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.BindFacebookReq
import games.money.free.rewards.lucky.dice.R
import com.google.gson.JsonObject
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.logger.IronSourceError
import kotlinx.coroutines.GlobalScope

class BindFacebookDialog : BaseDialogFragment() {

    private lateinit var binding: WatchAdDialogBinding
    private lateinit var source: String
    /**
     * Built once in onCreate, this object carries the source tag that is attached to every click
     * event this dialog reports.
     */
    private lateinit var dataObject: JsonObject

    companion object {
        /**
         * Stores the source under "key_source". onCreate reads that key back with !!, so a dialog
         * created without this factory, or without the key, throws in onCreate.
         */
        fun newInstance(source: String): BindFacebookDialog {
            val dialog = BindFacebookDialog()
            val bundles = Bundle()
            bundles.putString("key_source", source)
            dialog.arguments = bundles
            return dialog
        }

        /**
         * Runs on GlobalScope, so the work continues independently of any fragment lifecycle, and
         * fm is still used after the request returns to show the reward dialog. curUserId is sent
         * as the request's facebookAccessToken field.
         */
        fun startBind(curUserId: String?, fm: FragmentManager, source: String) {
            GlobalScope.launchWithTryCatch {
                val asyncToAwait =
                    ioAsync {
                        val result = ApiCallHelper.call(
                            ApiGateway.userService.bindFacebook(
                                BindFacebookReq(facebookAccessToken = curUserId, source)
                            )
                        )
                        // Data comes back only when the result is non-null, has an OK code and
                        // includes a userBaseInfo. Every other outcome yields null, and the
                        // awaiting side then does nothing.
                        if (result != null && result.isCodeOk && result.data?.userBaseInfo != null) {
                            val userInfoNew = result.data!!.userBaseInfo
                            // 直接覆盖
                            AppConfigs.getLoginInfoRepository().put(userInfoNew)
                            return@ioAsync result.data!!
                        }
                        null
                    }
                // Everything in this let block runs only when the IO block returned data.
                asyncToAwait.await()?.let {
                    // Notify subscribers that the account has been bound
                    org.greenrobot.eventbus.EventBus.getDefault().post(BindFacebookEvent())
                    val rewardValue = it.reward
                    // Clearing the bind card repository removes the title and content that
                    // onViewCreated would otherwise show the next time the prompt opens.
                    AppConfigs.getBindFacebookCardRepository().clear()
                    // A reward dialog appears only when reward is present and showReward is
                    // exactly true. A null showReward counts as false.
                    if (rewardValue != null && (it.showReward == true)) {
                        // The server's title and message are used only when both are non-blank. If
                        // either is missing, the two-argument create is used instead.
                        if (!it.title.isNullOrBlank() && !it.content.isNullOrBlank()) {
                            SpecialRewardDialog.create(
                                rewardValue,
                                "facebook",
                                title = it.title!!,
                                msg = it.content!!
                            ).show(fm, SpecialRewardDialog::class.java.name)
                        } else {
                            SpecialRewardDialog.create(
                                rewardValue,
                                "facebook"
                            ).show(fm, SpecialRewardDialog::class.java.name)
                        }
                    }
                    // This is a local object, separate from the instance field, because the
                    // companion has no dialog instance to read it from.
                    val dataObject = JsonObject()
                    dataObject.addProperty("source", source)
                    EventLogger.sendOrCreate(
                        "bind_facebook_successful",
                        ReportEvent(eventType = "bind_facebook_successful", dataObject = dataObject)
                    )
                }
            }
        }
    }

    interface BindFacebookListener {
        fun onBindSuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = requireArguments().getString("key_source")!!
        dataObject = JsonObject()
        dataObject.addProperty("source", source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WatchAdDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val card = AppConfigs.getBindFacebookCardRepository().findFirst()
        // The card!! branch is reached only when card?.title is non-blank, which means card is
        // non-null there. A null card or a blank title falls back to the string resource, and the
        // content below follows the same rule.
        binding.dialogTitle.text = if (card?.title.isNullOrBlank()) {
            getString(R.string.bind_facebook)
        } else {
            card!!.title
        }
        binding.dialogContent.text = if (card?.content.isNullOrBlank()) {
            getString(R.string.bind_facebook_reward)
        } else {
            card!!.content
        }
        binding.btnContinue.text = getString(R.string.connect_now)
        binding.btnContinue.setOnClickListener {
            // The parent fragment is tried before the host activity. If neither implements
            // BindFacebookListener, the tap only dismisses the dialog and logs the click; the
            // listener, not this dialog, starts the actual bind.
            val target = (parentFragment as? BindFacebookListener) ?: activity as? BindFacebookListener
            target?.onBindSuccess()
            dismiss()
            EventLogger.sendOrCreate(
                "bind_facebook_click_continue",
                ReportEvent(eventType = "bind_facebook_click_continue", dataObject = dataObject)
            )
        }
        binding.btnNotNow.setOnClickListener {
            dismiss()
            EventLogger.sendOrCreate(
                "bind_facebook_click_not_now",
                ReportEvent(eventType = "bind_facebook_click_not_now", dataObject = dataObject)
            )
        }
        loadBanner()
    }

    /**
     * A banner is added only when today's record exists and its showPopUpsBannerPlaque flag is
     * set. Otherwise the container is left as laid out.
     */
    private fun loadBanner() {
        val dataInfo = AppConfigs.getTodayRepository().findFirst() ?: return
        if (!dataInfo.showPopUpsBannerPlaque) return
        // Create the banner view and load it into the ad container
        contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Index 0 places the banner ahead of any other child already in bannerContainer.
        binding.bannerContainer.addView(contentHolder, 0, params)
        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug(
                    message = "${BindFacebookDialog::class.java.simpleName}#onBannerAdLoaded",
                    tag = "karma_ad"
                )
            }

            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                // The removal goes through runOnUiThread so that the view change happens on the
                // main thread. If the activity is already gone, nothing is removed.
                activity?.runOnUiThread {
                    binding.bannerContainer.removeAllViews()
                }
                Analytics.logDebug(
                    message = "${BindFacebookDialog::class.java.simpleName}#onBannerAdLoadFailed",
                    tag = "karma_ad"
                )
            }

            override fun onBannerAdClicked() {}
            override fun onBannerAdLeftApplication() {}
            override fun onBannerAdScreenPresented() {}
        })
        // The listener is attached before loading starts, so the loaded and failed callbacks
        // cannot be missed.
        IronSource.loadBanner(contentHolder)
    }
}
