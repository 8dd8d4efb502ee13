package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseDialogFragment
import app.ui.binding.DialogWatchAdVideoBinding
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
import h.j.f.l_2
import app.platform.b0
import app.platform.h0
import kotlinx.coroutines.GlobalScope

/**
 * Prompt to link a Facebook account. Its text comes from the first stored card, falling back to
 * string resources, and it may show a banner ad.
 */
class BindFacebookDialog : BaseDialogFragment() {

    private lateinit var binding: DialogWatchAdVideoBinding
    private lateinit var source: String
    private lateinit var dataObject: l_2

    companion object {
        fun newInstance(source: String): BindFacebookDialog {
            val dialog = BindFacebookDialog()
            val bundles = Bundle()
            bundles.putString("key_source", source)
            dialog.arguments = bundles
            return dialog
        }

        /**
         * Sends the bind request on IO. On success it overwrites the stored login info and returns
         * the response data; otherwise it yields null and nothing below runs.
         */
        fun startBind(curUserId: String?, fm: FragmentManager, source: String) {
            GlobalScope.launchWithTryCatch {
                val asyncToAwait =
                    ioAsync {
                        val result = ApiCallHelper.call(
                            ApiGateway.userService.bindFacebook(
                                BindFacebookReq(userId = curUserId, source)
                            )
                        )
                        // A response with an ok code but no userBaseInfo counts as a failure.
                        if (result != null && result.isCodeOk && result.data?.userBaseInfo != null) {
                            val userInfoNew = result.data!!.userBaseInfo
                            // 直接覆盖
                            AppConfigs.loginInfoRepository.put(userInfoNew)
                            return@ioAsync result.data!!
                        }
                        null
                    }
                asyncToAwait.await()?.let {
                    // Notify subscribers that the account has been bound
                    q.a.b.c.c().k(BindFacebookEvent())
                    val rewardValue = it.reward
                    // The stored card is cleared on every successful bind, whether or not a reward
                    // is shown.
                    AppConfigs.bindFacebookCardRepository.clear()
                    // A null showReward counts as false.
                    if (rewardValue != null && (it.showReward == true)) {
                        // The custom title and description are used only when both are non-blank.
                        // Otherwise the reward dialog uses its own text.
                        if (!it.title.isNullOrBlank() && !it.content.isNullOrBlank()) {
                            SpecialRewardDialog.create(
                                rewardValue,
                                "facebook",
                                title = it.title!!,
                                desc = it.content!!
                            ).showDialog(fm, SpecialRewardDialog::class.java.name)
                        } else {
                            SpecialRewardDialog.create(
                                rewardValue,
                                "facebook"
                            ).showDialog(fm, SpecialRewardDialog::class.java.name)
                        }
                    }
                    val dataObject = l_2()
                    dataObject.r("source", source)
                    EventLogger.sendOrCreate(
                        "bind_facebook_successful",
                        ReportEvent(eventName = "bind_facebook_successful", extra = dataObject)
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
        // The source argument is required, and the !! throws if the dialog was created without
        // newInstance.
        source = requireArguments().getString("key_source")!!
        // Built once and shared as the extra for both click events.
        dataObject = l_2()
        dataObject.r("source", source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogWatchAdVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card may be null, and title and content fall back to resources independently of each
        // other.
        val card = AppConfigs.bindFacebookCardRepository.findFirst()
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
            // Parent fragment first, then activity. The listener is told on click and no bind
            // request is sent from here. If neither implements it, the dialog just closes.
            val target = (parentFragment as? BindFacebookListener) ?: activity as? BindFacebookListener
            target?.onBindSuccess()
            dismiss()
            EventLogger.sendOrCreate(
                "bind_facebook_click_continue",
                ReportEvent(eventName = "bind_facebook_click_continue", extra = dataObject)
            )
        }
        binding.btnClose.setOnClickListener {
            dismiss()
            EventLogger.sendOrCreate(
                "bind_facebook_click_continue",
                ReportEvent(eventName = "bind_facebook_click_continue", extra = dataObject)
            )
        }
        loadBanner()
    }

    private fun loadBanner() {
        // The banner appears only when today's record exists and its pop-up banner flag is set.
        val dataInfo = AppConfigs.todayRepository.findFirst() ?: return
        if (!dataInfo.isShowPopUpsBannerPlaque) return
        // Create the banner view and load it into the ad container
        contentHolder = h0.a(requireActivity(), b0.d)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Inserted at index 0, so it sits before any other children of the container.
        binding.adContainer.addView(contentHolder, 0, params)
        contentHolder!!.setBannerListener(object : h.l.e.s1.a {
            override fun n() {
                showContainer()
                Analytics.logDebug(
                    tag = "${BindFacebookDialog::class.java.simpleName}#onBannerAdLoaded",
                    plat = "karma_ad"
                )
            }

            override fun l() {}
            override fun b(error: h.l.e.p1.c) {
                // Removal is posted to the UI thread and is skipped when the fragment is detached.
                activity?.runOnUiThread {
                    binding.adContainer.removeAllViews()
                }
                Analytics.logDebug(
                    tag = "${BindFacebookDialog::class.java.simpleName}#onBannerAdLoadFailed",
                    plat = "karma_ad"
                )
            }

            override fun h() {}
            override fun m() {}
            override fun f() {}
        })
        h0.g(contentHolder)
    }
}
