/*
 * Runs one scratch-card round. It reads the card from its arguments, draws the mask and results
 * from a fragment-scoped view model, and when scratching completes it opens either a result dialog
 * or a doubling dialog. The dialog callbacks open the result dialog with request code 1 or 2.
 * onGameFinished then shows a rewarded video, a check-in dialog or finishScratch, and may add a
 * rating dialog. finishScratch records the play, hands the card to the activity-scoped view model
 * and pops the back stack, while a bottom banner created in setupBanner can be lent to the
 * doubling dialog and is destroyed with the view.
 */
package com.symero.activity.gamescratch

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.symero.SymeRoApplication
import com.symero.activity.home.LuckyHomeActivity
import com.symero.business.eventmanager.ReportEvent
import com.symero.spi.model.GameItemScratcheModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.QuestionRewardModel
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.ui.widget.LuckScratchView
import karma.app.LocalPrefs
import app.stats.format.CheckInTracker
import app.event.report.EventFactory
import app.event.report.EventLogger
import app.game.Analytics
import app.error.NetworkException
import app.error.ServerErrorException
import app.marker.LoginInfoChangedEvent
import app.dao.meta.AppConfigs
import app.util.showToast
import app.util.ViewUtils
import app.ui.base.BaseCasinoFragment
import app.home.ScratchViewModel
import app.scratch.viewmodel.GameScratchViewModel
import app.common.AdStateHolder
import app.common.ConfigHolder
import app.common.NetworkUtils
import ui.dialog.DiceDoubleDialog
import ui.dialog.GameValueDialog
import com.symero.ui.dialog.CheckInDialog
import ui.dialog.RatingDialog
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.ScratchCardBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Observable

/**
 * Implements java.util.Observer so AdStateHolder can report the end of a rewarded video through
 * update.
 */
class GameScratchFragment : BaseCasinoFragment(),
    GameValueDialog.GameValueListener, CheckInDialog.CheckInDialogListener, java.util.Observer,
    DiceDoubleDialog.DiceDoubleDialogListener {
    /**
     * Assigned in onCreateView, so any code touching it must run while the view exists.
     */
    private lateinit var binding: ScratchCardBinding
    private lateinit var activityViewModel: ScratchViewModel
    /**
     * Stays null unless setupBanner creates it, which happens only when today's config enables the
     * bottom banner; onRewardPicked and onDoubleResult assert it is non-null when restoring it.
     */
    private var bannerView: IronSourceBannerLayout? = null

    /**
     * Scoped to this fragment, unlike activityViewModel, which is shared with the host activity
     * and receives the scratched card in finishScratch.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(GameScratchViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so login events arrive for the fragment's
        // whole life, not only while a view exists.
        EventBus.getDefault().register(this)
        activityViewModel = ViewModelProvider(requireActivity()).get(ScratchViewModel::class.java)
        registerBackPressHandler {
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_scratch, container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The banner was added to binding.container in setupBanner, so it is destroyed together
        // with the view that holds it.
        bannerView?.let {
            IronSource.destroyBanner(it)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        // Only reloads the data; the observer set in observeViewModel rebinds it through
        // loginLiveData.
        viewModel.fetchLoginInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkDisplayCutout()
        applyFonts()
        // createArgs writes this key; without a card there is nothing to show, so the screen
        // leaves at once.
        val gameItem: GameItemScratcheModel? = arguments?.getParcelable("KEY_GROUP_MODEL")
        if (null == gameItem) {
            findNavController().popBackStack()
            return
        }
        val maskBitmap: Bitmap? = arguments?.getParcelable("key_mask")
        // Removed after reading so the bitmap does not stay in the arguments bundle. A recreated
        // view then finds no key_mask and uses the drawable mask instead.
        arguments?.remove("key_mask")
        if (null != maskBitmap) {
            binding.scratchView.setOriginMask(maskBitmap)
        } else {
            binding.scratchView.setMaskLayerDrawableIdres(R.drawable.scratch_mask)
        }
        // Observers are attached before refresh and fetchLoginInfo start loading the card and
        // login data.
        observeViewModel()
        viewModel.refresh(gameItem)
        viewModel.fetchLoginInfo()
        binding.setGameItem(gameItem)
        // The binding's scratched flag is false when a stroke starts and true on any move or on
        // completion.
        binding.scratchView.setOnScratchListener(object : LuckScratchView.OnScratchListener {
            override fun onScratchStart() {
                binding.setScratched(false)
            }

            override fun onScratchMove() {
                binding.setScratched(true)
            }

            // Offline, the card is reset so it can be scratched again. Online, the result dialog
            // with code 1 opens unless doubling is enabled, a rewarded video is available and
            // addRewards holds at least three entries. In that case DiceDoubleDialog opens
            // instead.
            override fun onScratchComplete() {
                binding.setScratched(true)
                // Completion is ignored unless the host is a LuckyHomeActivity.
                val activity = activity as? LuckyHomeActivity ?: return
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (!gameItem.scratcheModel.viewAdsDouble) {
                        val currentModel = viewModel.currentModel!!
                        GameValueDialog.newInstance(buildUpdateInfo(currentModel, isDoubled = false), 1)
                            .show(childFragmentManager, GameValueDialog::class.java.name)
                        return
                    }
                    val addRewards = gameItem.scratcheModel.addRewards
                    // Example: with viewAdsDouble set and a video available, two addRewards
                    // entries still give the plain result dialog, while three or more open the
                    // doubling dialog.
                    if (!isBannerAvailable || addRewards == null || addRewards.size < 3) {
                        val currentModel = viewModel.currentModel!!
                        GameValueDialog.newInstance(buildUpdateInfo(currentModel, isDoubled = false), 1)
                            .show(childFragmentManager, GameValueDialog::class.java.name)
                        return
                    }
                    val banner: IronSourceBannerLayout? = banner

                    // 得到adBanner立即移除
                    if (null != banner) {
                        // The banner is detached and passed on through ConfigHolder.config.
                        // isFromHomeTo tells the dialog a banner was passed, and its callbacks
                        // return restoreAdBanner so it can be put back.
                        binding.container.removeView(banner)
                        ConfigHolder.config = banner
                    }
                    // addRewards is copied into an ArrayList for the dialog, and income is
                    // asserted non-null here.
                    val diceDoubleDialog = DiceDoubleDialog.newInstance(
                        ArrayList(addRewards),
                        gameItem.scratcheModel.income!!,
                        isFromHomeTo = null != banner
                    )
                    diceDoubleDialog.show(childFragmentManager, DiceDoubleDialog::class.java.name)
                } else {
                    binding.scratchView.reset()
                    NetworkException.showNetworkErrorToast()
                }
            }
        })
        // Closing works before scratching is finished or once every item is revealed; a finished
        // but partly hidden card ignores the tap.
        binding.closeButton.setOnClickListener { v: View? ->
            if (!binding.scratchView.isScratchFinished || binding.scratchView.isAllRevealed) {
                findNavController().popBackStack()
            }
        }
        setupBanner()
    }

    /**
     * Goes through finishScratch, so a back request also records the play and reports the card.
     */
    fun onBackRequested() {
        finishScratch()
    }

    override fun onDialogShown3(type: Int) {
        EventLogger.reportByName(EventFactory.clickDoublePageShow("scratch"))
    }

    /**
     * Restores the banner at index 0, the same slot setupBanner used, then opens the result dialog
     * with code 2 and the picked reward added to the income.
     */
    override fun onRewardPicked(nodelInfo: NodelInfo, reward: QuestionRewardModel, restoreAdBanner: Boolean, requestCode: Int) {
        EventLogger.reportByName(EventFactory.clickDouble("scratch"))
        if (restoreAdBanner) {
            ViewUtils.removeFromParent(bannerView!!)
            binding.container.addView(bannerView, 0)
        }
        val currentModel = viewModel.currentModel!!
        GameValueDialog.newInstance(buildUpdateInfo(currentModel, isDoubled = false, reward = reward), 2)
            .show(childFragmentManager, GameValueDialog::class.java.name)
    }

    /**
     * Same as onRewardPicked but with no reward added; it also uses code 2.
     */
    override fun onDoubleResult(info: NodelInfo, restoreAdBanner: Boolean, requestCode: Int) {
        EventLogger.reportByName(EventFactory.clickDoubleSkip("scratch"))
        if (restoreAdBanner) {
            ViewUtils.removeFromParent(bannerView!!)
            binding.container.addView(bannerView, 0)
        }
        val currentModel = viewModel.currentModel!!
        GameValueDialog.newInstance(buildUpdateInfo(currentModel, isDoubled = false), 2)
            .show(childFragmentManager, GameValueDialog::class.java.name)
    }

    /**
     * Builds the result dialog's data from the card's timestamps and action name plus the current
     * time. NodelInfo is always a fresh instance.
     */
    private fun buildUpdateInfo(
        model: GameItemScratcheModel,
        isDoubled: Boolean,
        reward: QuestionRewardModel? = null
    ): UpdateGameValueInfo {
        // Works on income.copy() rather than the card's own income object. Example: income number
        // 100 with reward number 50 puts 150 in the info.
        val income = model.scratcheModel.income!!.copy()
        if (null != reward) {
            income.number += reward.number
        }
        return UpdateGameValueInfo(
            "scratch",
            NodelInfo(),
            income,
            model.gameAddActiontTimestampFromHomeData,
            model.gameAddActiontTodayFromHomeData,
            System.currentTimeMillis(),
            model.gameAddActionName,
            isDoubled
        )
    }

    private fun setupBanner() {
        // Returns with no banner when today's record is missing or has showBottomBannerPlaque off.
        val today = AppConfigs.getTodayRepository().findFirst()
        if (null == today || !today.showBottomBannerPlaque) {
            return
        }
        val activity = requireActivity()
        val bannerAd = IronSource.createBanner(activity, ISBannerSize.BANNER)
        bannerView = bannerAd
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Index 0 puts the banner first among the container's children; onRewardPicked and
        // onDoubleResult reinsert it at the same index.
        binding.container.addView(bannerView, 0, layoutParams)
        bannerAd?.setBannerListener(object : BannerListener {
            override fun onBannerAdLoaded() {
                // Load callbacks can arrive after the fragment is detached, so they are ignored
                // then.
                if (!isAdded) return
                banner?.visibility = View.VISIBLE
                Analytics.logDebug("${GameScratchFragment::class.java.simpleName}#onBannerAdLoaded", "karma_ad")
            }

            override fun onBannerAdLoadFailed(error: IronSourceError) {
                // This may run off the main thread. Only the banner is removed from the
                // container.
                activity?.runOnUiThread { binding.container.removeView(bannerAd) }
                Analytics.logDebug("${GameScratchFragment::class.java.simpleName}#onBannerAdLoadFailed", "karma_ad")
            }

            override fun onBannerAdClicked() {
            }

            override fun onBannerAdScreenPresented() {
            }

            override fun onBannerAdScreenDismissed() {
            }

            override fun onBannerAdLeftApplication() {
            }
        })
        IronSource.loadBanner(bannerAd)
    }

    /**
     * onScratchComplete reads this to decide whether the doubling dialog may open.
     */
    private val isBannerAvailable: Boolean
        get() = IronSource.isRewardedVideoAvailable()
    /**
     * Read-only access to bannerView, used by the banner callbacks and by onScratchComplete.
     */
    val banner: IronSourceBannerLayout?
        get() = bannerView

    private fun observeViewModel() {
        // Any error event pops the screen. This observer uses the fragment as its owner, while the
        // ones below use viewLifecycleOwner.
        viewModel.errorEvents.observe(this, Observer {
            findNavController().popBackStack()
        })
        viewModel.scratcheModelLiveData.observe(viewLifecycleOwner, Observer {
            binding.setScratcheModel(it)
        })
        viewModel.resultsLiveData.observe(
            viewLifecycleOwner,
            Observer { textRes ->
                binding.scratchView.setItemsDrawIds(textRes)
            })
        viewModel.loginLiveData.observe(
            viewLifecycleOwner,
            Observer {
                binding.setLoginInfo(it)
            }
        )
        viewModel.messageLiveData.observe(
            viewLifecycleOwner,
            Observer {
                binding.hintText.setText(it)
            }
        )
    }

    /**
     * The card is reset first, so in every branch the user can scratch again unless the screen
     * closes.
     */
    override fun onGameError(requestCode: Int, ex: Exception) {
        binding.scratchView.reset()
        if (ex is NetworkException) {
            NetworkException.showNetworkErrorToast()
        } else {
            if (ex is ServerErrorException) {
                // Only ServerErrorException with code 5003 shows a long toast and ends the round;
                // other errors show their message and keep the screen open.
                if (ex.code == 5003) {
                    showToast(ex.errorMsg, Toast.LENGTH_LONG)
                    finishScratch()
                    return
                }
            }
            showToast(ex?.message)
        }
    }

    /**
     * Codes 1 and 2 come from the result dialogs opened here and decide between rewarded video,
     * check-in and finishing. Any other code finishes at once, and the rating check below runs in
     * both cases.
     */
    override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo?) {
        if (requestCode == 1 || requestCode == 2) {
            val model = viewModel.scratcheModelLiveData.value!!
            if (model.viewAdsLast && IronSource.isRewardedVideoAvailable()) {
                // 展示广告并监听其状态变化
                AdStateHolder.deleteObservers()
                AdStateHolder.addObserver(this@GameScratchFragment)
                IronSource.showRewardedVideo()
            } else if (CheckInTracker.needsCheckIn()) {
                val guideDialog = CheckInDialog.newInstance()
                guideDialog.show(childFragmentManager, CheckInDialog::class.java.name)
            } else {
                finishScratch()
            }
            run {
                val event = EventFactory.clickActivitySuccess("scratch")
                val model = viewModel.scratcheModelLiveData.value
                val income = model?.income
                EventLogger.sendOrCreate(
                    event,
                    ReportEvent(
                        eventType = event,
                        name = model?.name,
                        incomeUnit = income?.unit,
                        incomeNumber = income?.number,
                        doubled = (requestCode == 2)
                    )
                )
            }
        } else {
            finishScratch()
        }
        // 满足间隔、当日配置和奖励门槛时弹出评分框
        run {
            // The rating dialog needs all three checks to pass. A missing conf record returns from
            // onGameFinished without one.
            val confModel = AppConfigs.getConfRepository().findFirst() ?: return
            val checkShortSpan = fun (): Boolean {
                val lastShowMillis: Long = LocalPrefs.getLong2("key_last_show_rating_dialog_millis")
                // Example: a 3600000 ms interval with the last show 4000000 ms ago passes; the
                // same interval with the last show 1000 ms ago fails.
                return System.currentTimeMillis() - lastShowMillis >= confModel.starShowMinIntervalMillionSeconds
            }
            val checkFiveStarsConfig = fun (): Boolean {
                val todayModel = AppConfigs.getTodayRepository().findFirst()
                return todayModel?.showFiveStars ?: false
            }
            val checkMoneyThreshold = fun (): Boolean {
                val income = info?.income ?: return false
                // Cash income is compared against cashStarThreshold and other income against
                // tokenStarThreshold; missing info or income fails the check.
                return (income.isCahsh() && income.number >= confModel.cashStarThreshold)
                        || (!income.isCahsh() && income.number >= confModel.tokenStarThreshold)
            }
            if (!checkShortSpan() || !checkFiveStarsConfig() || ! checkMoneyThreshold()) {
                return
            }
            // Uses the parent fragment's child manager, falling back to the activity's manager,
            // and skips the dialog when neither is available.
            val fm = parentFragment?.childFragmentManager ?: activity?.supportFragmentManager
            if (null == fm) {
                return
            }
            RatingDialog.newInstance().show(fm, "javaClass")
            // Stored after showing, so the next interval check measures from this show.
            LocalPrefs.putLong2("key_last_show_rating_dialog_millis", System.currentTimeMillis())
        }
    }

    /**
     * The ad state change may arrive off the main thread, hence runOnUiThread. Only AdStateHolder
     * is handled, and it then leads to check-in or finishScratch, like the branch without a video.
     */
    override fun update(o: Observable, arg: Any?) {
        if (!isAdded) {
            return
        }
        activity?.runOnUiThread {
            if (o == AdStateHolder) {
                if (CheckInTracker.needsCheckIn()) {
                    val guideDialog = CheckInDialog.newInstance()
                    guideDialog.show(childFragmentManager, CheckInDialog::class.java.name)
                } else {
                    finishScratch()
                }
            }
        }
    }

    override fun onCheckInCompleted() {
        // The check-in dialog was shown in place of finishScratch, so the scratch ends here.
        finishScratch()
    }

    /**
     * With a top inset, the guideline sits at the inset plus bg_balance_height; otherwise it sits
     * at top_height. Example: an 80 px inset with a 120 px dimen puts it at 200 px.
     */
    override fun onSafeInsetsChanged(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        val resources = SymeRoApplication.instance.resources
        if (safeInsetTop > 0) {
            binding.guideline.setGuidelineBegin(
                safeInsetTop + resources.getDimensionPixelSize(
                    R.dimen.bg_balance_height
                )
            )
        } else {
            val guidelineBegin = resources.getDimensionPixelSize(R.dimen.top_height)
            binding.guideline.setGuidelineBegin(guidelineBegin)
        }
    }

    private fun applyFonts() {
        val res = SymeRoApplication.instance.resources
        // Both texts use the same asset, loaded separately for each.
        binding.cashText.typeface = Typeface.createFromAsset(res.assets, "fonts/roboto_bold.ttf")
        binding.tokenText.typeface = Typeface.createFromAsset(res.assets, "fonts/roboto_bold.ttf")
    }

    /**
     * currentModel is asserted non-null, so it must have been set by refresh. The play is recorded
     * and the card reported before the screen pops.
     */
    private fun finishScratch() {
        CheckInTracker.recordPlay()
        val model = viewModel.currentModel!!
        activityViewModel.onItemScratched(model)
        findNavController().popBackStack()
    }

    companion object {
        /**
         * Writes the keys onViewCreated reads. Without a bitmap, key_mask is left out and the
         * drawable mask is used.
         */
        fun createArgs(scratchGroup: GameItemScratcheModel, bitmap: Bitmap? = null): Bundle {
            val args = Bundle()
            args.putParcelable("KEY_GROUP_MODEL", scratchGroup)
            if (null != bitmap) {
                args.putParcelable("key_mask", bitmap)
            }
            return args
        }
    }
}
