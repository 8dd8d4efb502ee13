/*
 * Shows a daily check-in calendar in a dialog and lets the user claim today's reward. The cached
 * check-in model from onCreate is drawn first and then replaced by a fresh server copy;
 * buildRewardList turns either copy into the day rows. A title click sends the check-in request,
 * and a successful result opens a GameValueDialog. Its GameValueListener callbacks record the day
 * locally, tell the parent fragment or activity, and close this dialog. Coroutines run in the
 * dialog's own MainScope, which is cancelled in onDestroy, and a banner ad is added only when
 * today's config allows it.
 */
package com.symero.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import app.stats.format.CheckInTracker
import app.event.report.EventLogger
import app.game.Analytics
import app.util.showToast
import app.util.ioAsync
import app.util.launchWithTryCatch
import app.util.responseOrNull
import app.dao.meta.AppConfigs
import ui.dialog.*
import app.error.NetworkException
import app.error.ServerErrorException
import app.network.ApiGateway
import com.symero.spi.model.CheckInDbModel
import com.symero.spi.model.CheckinReq
import com.symero.spi.model.UpdateGameValueInfo
import app.common.NetworkUtils
import androidx.lifecycle.LifecycleOwner
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.DialogCheckinBinding
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.logger.IronSourceError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class CheckInDialog : BaseDialogFragment(), CoroutineScope,
    GameValueDialog.GameValueListener,
    RetryDialog.RetryListener,
    DialogCallback {

    /**
     * The dialog serves as its own CoroutineScope through this MainScope, so coroutines launched
     * from it run on the main thread and are cancelled together in onDestroy.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext = coroutineScope.coroutineContext

    /**
     * Lazy, so the adapter is created on first use in onViewCreated and the same instance is then
     * reused by every rebuild.
     */
    val rewardAdapter by lazy { CheckinAdapter() }

    /**
     * Starts as the locally stored copy and is replaced once refreshCheckinInfo gets valid server
     * data.
     */
    private var checkInModel: CheckInDbModel? = null
    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    private lateinit var mBinding: DialogCheckinBinding

    interface CheckInDialogListener {
        fun onCheckInCompleted()
    }

    companion object {
        fun newInstance(): CheckInDialog {
            return CheckInDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the view exists so onViewCreated can draw something before the network
        // answers.
        checkInModel = AppConfigs.getCheckInDbRepository().findFirst()
        EventLogger.reportByName("check_in_show")
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_checkin,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.recyclerView.apply {
            layoutManager = CheckInLayoutFactory.createLayoutManager(context)
            adapter = rewardAdapter
        }

        mBinding.titleText.setOnClickListener { handleCheckInClick(it) }
        mBinding.closeButton.setOnClickListener {
            dismiss()
        }

        // Show the cached state first, then refresh it from the server
        val canCheckIn = CheckInTracker.needsCheckIn()
        checkInModel?.let { model ->
            buildRewardList(model, canCheckIn)
        }
        // The same needsCheckIn result is used here and in buildRewardList, so the binding flag
        // and the highlighted row agree.
        mBinding.flag = canCheckIn

        refreshCheckinInfo()
        setupBannerAd()
    }

    private fun refreshCheckinInfo() {
        showLoadingWithTxtDialog(this)

        // Runs on the main scope and switches to IO only for the request.
        launchWithTryCatch {
            val dbModel = ioAsync {
                ApiGateway.userService
                    .getCheckInInfo()
                    .responseOrNull()
                    ?.takeIf { it.isCodeOk && it.data != null }
                    ?.data
            }.await()

            if (dbModel != null) {
                checkInModel = dbModel

                // Saved locally so the next opening starts from this server state.
                AppConfigs.getCheckInDbRepository().put(dbModel)

                val canCheckIn = CheckInTracker.needsCheckIn()

                buildRewardList(dbModel, canCheckIn)

                mBinding.flag = canCheckIn
            }

            dismissProgress(this@CheckInDialog)
        }
    }

    /**
     * Index 0 of checkInRewardRules is always skipped, and index i maps to day milestoneStart + i
     * - 1.
     */
    private fun buildRewardList(model: CheckInDbModel, can: Boolean) {
        val items = mutableListOf<CheckInItemModel>()

        // Example: milestoneStart 1 with continueCheckInDays 2 gives days 1 and 2 as checked, then
        // day 3 as the make-up day, and the loop stops there.
        if (model.missCheckIn) {
            // Checked days up to the streak, then the first missed day to make up
            for ((i, info) in model.checkInRewardRules!!.withIndex()) {
                if (i > 0) {
                    val day = model.milestoneStart + i - 1
                    if (day <= model.continueCheckInDays) {
                        items += CheckInItemModel(day, info, checked = true)
                    } else if (day > model.continueCheckInDays) {
                        items += CheckInItemModel(day, info, makeUp = true)
                        break
                    }
                }
            }

            // The following days continue after the make-up day
            val lastDay = items.last().dayNumber
            model.checkInRewardRules!!.forEachIndexed { i, info ->
                if (i > 0) {
                    items += CheckInItemModel(lastDay + i, info, currentUnchecked = i == 1)
                }
            }

        } else {
            model.checkInRewardRules!!.forEachIndexed { i, info ->
                if (i > 0) {
                    val day = model.milestoneStart + i - 1
                    // Example: milestoneStart 8 with continueCheckInDays 9 gives days 8 and 9
                    // checked and days 10 onward unchecked.
                    items += CheckInItemModel(day, info, checked = day <= model.continueCheckInDays)
                }
            }

            // Mark the first unchecked day that follows a checked one (or the first day)
            for ((i, item) in items.withIndex()) {
                // Only when check-in is still due. In the example, day 10 gets the mark, and if
                // every day is checked, no row is marked.
                if (can && !item.checked && (i == 0 || items[i - 1].checked)) {
                    item.currentUnchecked = true
                    break
                }
            }
        }

        rewardAdapter.setItems(items)
        // The whole list is replaced, so a full refresh is signalled.
        rewardAdapter.notifyDataSetChanged()
    }

    private fun handleCheckInClick(v: View) {
        val context = v.context
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Always requests a single reward from this path, and the double flag stays false.
            checkin(false, v)
        } else {
            NetworkException.showNetworkErrorToast()
        }
    }

    private fun checkin(isDouble: Boolean, claimView: View) {
        launchWithTryCatch {
            val gameResult = ioAsync {
                // Today's value may be null, and it is sent as it is.
                val todayModel = AppConfigs.getTodayRepository().findFirst()
                ApiGateway.userService
                    .checkIn(CheckinReq(isDouble, todayModel?.today))
                    .responseOrNull()
                    ?.takeIf { it.isCodeOk && it.data != null }
                    ?.data
            }.await()

            gameResult?.apply {
                // Stamped with the device clock before the result is handed to GameValueDialog.
                userTimestamp = System.currentTimeMillis()
                // The second argument is the multiplier, 2 for a double claim and 1 otherwise.
                val dialog = GameValueDialog.newInstance(this, if (isDouble) 2 else 1)
                dialog.show(childFragmentManager, GameValueDialog::class.java.name)
                EventLogger.reportByName("check_in_claim")
            }
        }
    }

    override fun onGameError(requestCode: Int, e: Exception) {
        // Error code 5003 is treated like a finished check-in for today
        if (e is ServerErrorException && e.code == 5003) {
            showToast(e.errorMsg)

            AppConfigs.getTodayRepository().findFirst()?.today?.let {
                CheckInTracker.saveCheckIn(it)
            }

            when {
                // The parent fragment takes priority, so at most one listener is told.
                parentFragment is CheckInDialog.CheckInDialogListener -> {
                    (parentFragment as CheckInDialog.CheckInDialogListener).onCheckInCompleted()
                }

                activity is CheckInDialog.CheckInDialogListener -> {
                    (activity as CheckInDialog.CheckInDialogListener).onCheckInCompleted()
                }
            }
            dismiss()
            return
        }

        // Other errors offer a retry that carries the same requestCode back to onRetry.
        RetryDialog.newInstance(
            msg = e?.message ?: "",
            code = requestCode
        ).show(childFragmentManager, "javaClass")
    }

    override fun onRetry(requestCode: Int) {
        when (requestCode) {
            1 -> {
                // Request code 1 repeats a title click, which checks the network again before
                // resending. Other codes are ignored.
                mBinding.titleText.performClick()
            }
        }
    }

    override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo?) {
        // The tracker records the day so needsCheckIn reflects the claim.
        val today = AppConfigs.getTodayRepository().findFirst()
        today?.today?.let {
            CheckInTracker.saveCheckIn(it)
        }

        val checkIn = AppConfigs.getCheckInDbRepository().findFirst()
        checkIn?.apply {
            // The streak is bumped locally instead of being fetched again. For example, 2 becomes
            // 3, and lastCheckInDay takes the model's own today field.
            continueCheckInDays += 1
            lastCheckInDay = this.today
            AppConfigs.getCheckInDbRepository().put(this)
        }

        when {
            parentFragment is CheckInDialog.CheckInDialogListener -> {
                (parentFragment as CheckInDialog.CheckInDialogListener).onCheckInCompleted()
            }

            activity is CheckInDialog.CheckInDialogListener -> {
                (activity as CheckInDialog.CheckInDialogListener).onCheckInCompleted()
            }
        }
        dismiss()
    }

    private fun setupBannerAd() {
        val todayModel = AppConfigs.getTodayRepository().findFirst()
        // A missing today model or a null flag counts as off, so no banner is created.
        if (todayModel?.showPopUpsBannerPlaque != true) {
            return
        }

        contentHolder = IronSource.createBanner(
            requireActivity(),
            ISBannerSize.BANNER
        )

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Index 0 places the banner first in the container, at full width.
        mBinding.bannerContainer.addView(contentHolder, 0, params)

        contentHolder!!.setBannerListener(object : BannerListener {
            override fun onBannerAdLoaded() {
                showContainer()
                Analytics.logDebug("${CheckInDialog::class.java.simpleName}#onBannerAdLoaded", "northwind_ad")
            }

            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                // This listener can be called off the main thread, so the view change goes through
                // runOnUiThread. If the fragment has no activity by then, the removal is skipped.
                activity?.runOnUiThread {
                    mBinding.bannerContainer.removeAllViews()
                }
                Analytics.logDebug("${CheckInDialog::class.java.simpleName}#onBannerAdLoadFailed", "northwind_ad")
            }

            override fun onBannerAdScreenPresented() {}
            override fun onBannerAdClicked() {}
            override fun onBannerAdScreenDismissed() {}
            override fun onBannerAdLeftApplication() {}
        })

        IronSource.loadBanner(contentHolder)
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        progressHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    /**
     * Pairs with showLoadingWithTxtDialog and is passed the same owner so the helper can close the
     * matching loader.
     */
    fun dismissProgress(activityOrFragment: LifecycleOwner) {
        progressHelper.dismiss(activityOrFragment)
    }

    /**
     * Property initializers run at construction, so this helper exists before any lifecycle method
     * reaches the progress calls above.
     */
    private val progressHelper = DialogHelper()

}
