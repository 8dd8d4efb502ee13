/*
 * Rating dialog that sends a star rating or a written feedback text and then closes, optionally
 * with a banner ad. Each change to ratingBar updates the binding's locked flag, and tapping
 * titleText acts on whichever child titleFlipper is showing. Child 0 sends the rating, and child 1
 * sends the text together with the rating truncated to an integer. Both requests run on a worker
 * thread through BackgroundExecutor, and the dialog closes at once without waiting for a reply.
 * The banner follows the same config check and load sequence as BuyDiceDialog's, using the
 * container view.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.common.AppUtils
import app.common.BackgroundExecutor
import app.dao.meta.AppConfigs
import app.event.report.EventLogger
import app.game.Analytics
import com.ironsource.mediationsdk.logger.IronSourceError
import app.platform.AdManager
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.sdk.BannerListener
import app.ui.binding.RatingFormBinding
import app.util.showToast
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R

class RatingDialog : BaseDialogFragment() {
    companion object RatingDialogFactory {
        fun newInstance(): RatingDialog {
            return RatingDialog()
        }
    }

    private lateinit var mBinding: RatingFormBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so the event is logged again each time the fragment is recreated,
        // not only on its first show.
        EventLogger.reportByName("feedback_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<RatingFormBinding>(
            inflater, R.layout.dialog_rating, container, false
        ).also { mBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any rating above zero sets the binding's locked variable to true, and a rating of 0 sets
        // it back to false.
        mBinding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            mBinding.setLocked(rating > 0)
        }
        mBinding.titleText.setOnClickListener {
            when (mBinding.titleFlipper.displayedChild) {
                0 -> {
                    //SUBMIT RATING
                    val rating = mBinding.ratingBar.rating
                    // With no stars picked, a toast explains the rule and the dialog stays open.
                    if (rating <= 0) {
                        showToast(getString(R.string.rating_rule))
                        return@setOnClickListener
                    }
                    EventLogger.reportByName("feedback_submit_rating")

                    // The float rating goes to the task unchanged and is truncated only when the
                    // request is built.
                    BackgroundExecutor.runOnWorkThread(RatingSubmitTask(rating))
                    dismiss()
                    // Only an exact 5.0 opens the store, so 4.5 does not. The application instance
                    // is passed because this fragment has just been dismissed.
                    if (rating == 5.0F) {
                        AppUtils.openMarket(SymeRoApplication.instance)
                    }
                }
                1 -> {
                    //SUBMIT FEEDBACK
                    val inputText = mBinding.inputEdit.text
                    // Null, empty and whitespace-only input all show the toast and keep the dialog
                    // open.
                    if (inputText.isNullOrBlank()) {
                        showToast(getString(R.string.feedback_empty))
                        return@setOnClickListener
                    }
                    EventLogger.reportByName("feedback_submit_text")
                    // toInt truncates, so a rating of 3.5 is sent as 3, and an unrated bar is sent
                    // as 0.
                    val rating = mBinding.ratingBar.rating.toInt()
                    // The Editable itself is handed over, so its text is read only when the task
                    // runs on the worker thread.
                    BackgroundExecutor.runOnWorkThread(FeedbackSubmitTask(rating, inputText))
                    dismiss()
                }
                else -> Unit
            }
        }
        // subtitleText closes the dialog without sending anything.
        mBinding.subtitleText.setOnClickListener {
            dismiss()
        }
        showBannerAd()
    }

    private fun showBannerAd() {
        // The banner is shown only when today's config exists and has showPopUpsBannerPlaque set.
        val config = AppConfigs.getTodayRepository().findFirst()
        if (config == null || !config.showPopUpsBannerPlaque) {
            return
        }
        contentHolder = AdManager.createBanner(requireActivity(), ISBannerSize.BANNER)
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding.container.addView(contentHolder, 0, lp)
        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoadFailed(exception: IronSourceError) {
                // On a failed load the banner is removed on the UI thread, and nothing happens if
                // the activity is already gone.
                activity?.runOnUiThread {
                    mBinding.container.removeAllViews()
                }
                Analytics.logDebug("${RatingDialog::class.java.simpleName}#onBannerAdLoadFailed", "karma_ad")
            }

            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug("${RatingDialog::class.java.simpleName}#onBannerAdLoaded", "karma_ad")
            }

            override fun onBannerAdClicked() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdLeftApplication() {}
        })
        AdManager.loadBanner(contentHolder)
    }
}
