/*
 * Runs a two-step lotto pick screen. A view flipper first shows a ten-column grid of normal
 * numbers and then a grid for one lucky number, while a horizontal row lists the chosen numbers.
 * The submit button drives the flow: it fills the normal grid by quick pick, moves to the lucky
 * page, draws a random lucky number and finally uploads the list through LottoViewModel. LiveData
 * streams from the view model feed back into the screen: ball state updates the lucky-number view
 * and the button label, event states toggle a loading dialog, and a stored result opens a check-in
 * dialog or the timing screen.
 */
package com.symero.activity.gamelotto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import karma.app.LocalPrefs
import app.event.report.EventFactory
import app.event.report.EventLogger
import app.common.NetworkUtils
import app.stats.format.CheckInTracker
import app.event.NeedsAdState
import app.dao.meta.AppConfigs
import app.util.showToast
import app.ui.base.ActivityRef
import app.lotto.adapter.SpaceItemDecoration
import app.lotto.adapter.LottoViewModel
import app.lotto.adapter.LottoResultAdapter
import app.lotto.adapter.LottoNumberAdapter
import app.lotto.adapter.LottoSelectionAdapter
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import com.symero.ui.dialog.CheckInDialog
import ui.dialog.LottoInstructionsDialog
import com.symero.spi.model.LottoBaseInfo
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixGridLayoutManager
import com.symero.ui.layout.FixLinearLayoutManager
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.ActivityGameLottoBinding

class GameLottoActivity : ActivityRef(), View.OnClickListener, DialogCallback,
    CheckInDialog.CheckInDialogListener {

    /**
     * Both helpers use the same extra key. getLottoInfo casts with a non-null "as", so a missing
     * extra or one of another type throws instead of returning null.
     */
    companion object Launcher {

        fun getLottoInfo(intent: Intent): LottoBaseInfo {
            return intent.getParcelableExtra<Parcelable>("KEY_LOTTO_MODEL") as LottoBaseInfo
        }

        fun createIntent(ctx: Context, lottoBaseInfo: LottoBaseInfo): Intent {
            val intent = Intent(ctx, GameLottoActivity::class.java)
            intent.putExtra("KEY_LOTTO_MODEL", lottoBaseInfo)
            return intent
        }

    }

    private lateinit var mBinding: ActivityGameLottoBinding

    /**
     * The labels are lazy so that getString runs only once the activity is attached to its
     * resources; each string is read once and then cached.
     */
    private val quickPickLabel by lazy { getString(R.string.quick_pick) }
    private val continueLabel by lazy { getString(R.string.continue_capital) }
    private val confirmLabel by lazy { getString(R.string.confirm) }
    private val normalNumLabel by lazy { getString(R.string.lotto_pick_normal_num) }
    private val luckyTitle by lazy { getString(R.string.lotto_pick_lucky_num) }

    /**
     * selectAdapter holds the normal-grid picks, pickAdapter the lucky-grid pick and
     * numbersAdapter the result row. The listeners set in the posted block below keep the three in
     * step.
     */
    private val selectAdapter by lazy { LottoSelectionAdapter() }
    private val pickAdapter by lazy { LottoNumberAdapter() }
    private val numbersAdapter by lazy { LottoResultAdapter() }
    /**
     * This one decoration instance is added to both grids.
     */
    private val decoration by lazy { SpaceItemDecoration() }

    /**
     * ViewModelProvider scoped to this activity hands back the same LottoViewModel after a
     * configuration change, while init() still runs on every onCreate.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(LottoViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityGameLottoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // This must be set before the date text is filled and before any upload reads
        // nextRevealDay.
        mLottoBaseInfo = getLottoInfo(intent)
        mBinding.closeIcon.setOnClickListener(this)
        mBinding.submitButton.setOnClickListener(this)
        mBinding.luckNumberBinding.root.setOnClickListener(this)
        mBinding.instructionsIcon.setOnClickListener(this)

        mBinding.dateText.text = mLottoBaseInfo.nextRevealFormatDay

        mViewModel.init()

        mViewModel.errorEvents.observe(this, Observer {
            showToast(it.message)
        })

        // NeedsAdState shows the loading dialog, and any other event hides it.
        mViewModel.events.observe(this, Observer {
            when (it) {
                is NeedsAdState -> {
                    showLoadingWithTxtDialog(this)
                }
                else -> {
                    hideLoading(this)
                }
            }
        })

        // A stored upload result ends the round. With a network, the check-in dialog opens and its
        // completion callback navigates on. Offline, the screen goes straight to the timing
        // screen. In both cases the play is recorded and the success event is reported.
        mViewModel.resultData.observe(this, Observer {
            if (NetworkUtils.isNetworkAvailable(this)) {
                val dialog = CheckInDialog.newInstance()
                dialog.show(supportFragmentManager, CheckInDialog::class.java.name)
            } else {
                navigateToTiming()
            }
            CheckInTracker.recordPlay()
            EventLogger.reportByName(EventFactory.clickActivitySuccess("lotto"))
        })

        mViewModel.ballsLiveData.observe(this, Observer {
            mBinding.luckNumberBinding.run {
                // A negative number means no lucky number is drawn yet, so "?" is shown.
                text = if (it.number < 0) "?" else "${it.number}"
                setIsRed(it.isLuckNumber)
                setIsRevealed(it.isChecked)
                root.visibility = if (it.showing) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            }
            when {
                // A non-negative number marks that cell in the lucky grid. Otherwise, an earlier
                // mark (if any) is taken from pickAdapter and its cell is redrawn.
                it.number >= 0 -> {
                    pickAdapter.selectPosition(it.number)
                    pickAdapter.notifyItemChanged(it.number)
                }
                pickAdapter.hasSelection() -> {
                    pickAdapter.notifyItemChanged(pickAdapter.takeSelectedPosition())
                }
            }

            // The label is continue only when no lucky number is selected, the normal grid is
            // showing and it is full, or when a lucky number is selected. For example, a full
            // normal grid while on the lucky page with nothing picked gives quick pick.
            mBinding.submitButton.text = if (!mViewModel.hasSelectedNumber()) {
                if (mBinding.flipper.currentView != mBinding.normalRecycler || !selectAdapter.isFull())
                    quickPickLabel
                else
                    continueLabel
            } else {
                continueLabel
            }
        })

        // The grids, the adapter listeners and the first-run instructions are all set up after the
        // first layout pass.
        mBinding.submitButton.post { // 此时宽度确定了

            mBinding.normalRecycler.apply {
                // Ten columns with vertical scrolling turned off, so the whole grid lays out at
                // once.
                layoutManager = FixGridLayoutManager(context, 10)
                (layoutManager as FixGridLayoutManager).setCanScrollVertically(false)
                addItemDecoration(decoration)
                adapter = selectAdapter
            }

            mBinding.luckRecycler.apply {
                layoutManager = FixGridLayoutManager(context, 10)
                (layoutManager as FixGridLayoutManager).setCanScrollVertically(false)
                addItemDecoration(decoration)
                adapter = pickAdapter
            }

            mBinding.resultRecycler.apply {
                // The result row is a horizontal list with scrolling disabled.
                layoutManager = FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (layoutManager as FixLinearLayoutManager).setScrollEnabled(false)
                adapter = numbersAdapter
            }

            // 事件绑定
            selectAdapter.listener = { index, selected ->
                mBinding.submitButton.text = if (selected) {
                    // Tapping a normal cell toggles the same index in the result row. The label
                    // reads continue only after a selecting tap.
                    continueLabel
                } else {
                    quickPickLabel
                }
                numbersAdapter.toggleNumber(index)
                numbersAdapter.notifyDataSetChanged()
            }

            // The index goes to the view model, whose ball update then marks the cell through the
            // ballsLiveData observer and resets the label again.
            pickAdapter.listener = { index, selected ->
                mBinding.submitButton.text = if (selected) {
                    confirmLabel
                } else {
                    quickPickLabel
                }
                mViewModel.selectNumber(index, true)
            }

            // Tapping a number in the result row removes it, and the page that is showing decides
            // the extra steps.
            numbersAdapter.onNumberSelected = {
                when (mBinding.flipper.currentView) { // 普通号区
                    mBinding.normalRecycler -> {
                        selectAdapter.removeNumber(it)
                        selectAdapter.notifyItemChanged(it)
                        numbersAdapter.toggleNumber(it)
                        numbersAdapter.notifyDataSetChanged()

                        mBinding.submitButton.text = if (selectAdapter.isFull()) {
                            continueLabel
                        } else {
                            quickPickLabel
                        }
                    }
                    // From the lucky page, a tap first flips back to the normal page and hides the
                    // lucky ball. A non-negative index is then cleared from both the grid and the
                    // row.
                    mBinding.luckRecycler -> { // 幸运号区
                        mBinding.flipper.showPrevious()
                        mBinding.titleText.text = normalNumLabel
                        mViewModel.setShowing(false)
                        if (it >= 0) {
                            selectAdapter.toggleNumber(it)
                            selectAdapter.notifyItemChanged(it)
                            numbersAdapter.toggleNumber(it)
                            numbersAdapter.notifyDataSetChanged()
                        }
                        mBinding.submitButton.text = if (selectAdapter.isFull()) {
                            continueLabel
                        } else {
                            quickPickLabel
                        }
                    }
                }
            }

            // Unless the preference says the guide is hidden, the instructions open on entry. They
            // come from the first stored LottoBaseInfo, not from the intent's copy, and open only
            // when its measures list is non-empty.
            if (!LocalPrefs.isHowToPlayLottoHidden2()) {
                val info = AppConfigs.getLottoBaseInfoRepository().findFirst()
                if (info != null) {
                    val nodes = (info as LottoBaseInfo).measures
                    if (nodes != null && nodes.isNotEmpty()) {
                        LottoInstructionsDialog.newInstance(nodes as ArrayList<NodelInfo>)
                            .show(supportFragmentManager, LottoInstructionsDialog::class.java.name)
                    }
                }
            }
        }

    }

    /**
     * Read from the launching intent in onCreate; it supplies the date text and the draw day for
     * the upload.
     */
    lateinit var mLottoBaseInfo: LottoBaseInfo

    /**
     * Clicks are dispatched by view identity against the binding's views.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.closeIcon -> {
                onBackPressed()
            }
            // Tapping the lucky ball view returns to the normal page, hides the ball and offers
            // continue.
            mBinding.luckNumberBinding.root -> {
                mBinding.flipper.showPrevious()
                mViewModel.setShowing(false)
                mBinding.submitButton.text = continueLabel
            }
            // Uses the same repository lookup and non-empty check as the first-run guide.
            mBinding.instructionsIcon -> {
                val info = AppConfigs.getLottoBaseInfoRepository().findFirst()
                if (info != null) {
                    val nodes = (info as LottoBaseInfo).measures
                    if (nodes != null && nodes.isNotEmpty()) {
                        LottoInstructionsDialog.newInstance(nodes as ArrayList<NodelInfo>)
                            .show(supportFragmentManager, LottoInstructionsDialog::class.java.name)
                    }
                }
            }
            mBinding.submitButton -> {
                when (mBinding.flipper.currentView) {
                    // On the normal page, one tap quick-picks while the grid is not full, and the
                    // next tap advances.
                    mBinding.normalRecycler -> {
                        if (!selectAdapter.isFull()) {
                            // fill is called with null, and the resulting selection is then copied
                            // into the result row.
                            selectAdapter.fill(null)
                            selectAdapter.notifyDataSetChanged()
                            mBinding.submitButton.text = continueLabel // 重置也要处理button
                            numbersAdapter.addNumbers(selectAdapter.getSelectedNumbers())
                            numbersAdapter.notifyDataSetChanged()
                        } else {
                            // The grid is full, so the flipper moves to the lucky grid and sets
                            // the view model to show the lucky ball.
                            mBinding.flipper.showNext()
                            mBinding.titleText.text = luckyTitle
                            mBinding.submitButton.text = quickPickLabel // 重置button
                            mViewModel.setShowing(true)
                        }

                    }
                    // On the lucky page, the button either submits or, with no lucky pick yet,
                    // draws one.
                    mBinding.luckRecycler -> { // 提交数据
                        val numbers = numbersAdapter.getSelectedValues()

                        if (pickAdapter.hasSelection()) {
                            val lottoNumber = mViewModel.currentNumber

                            // The lucky number goes last. For example, normal picks 4, 12 and 30
                            // with lucky 7 give [4, 12, 30, 7].
                            val numberList = mutableListOf<Int>().apply {
                                addAll(numbers)
                                add(lottoNumber)
                            }

                            // The outcome comes back through the resultData observer, which starts
                            // check-in or navigation.
                            mViewModel.uploadNumbers(mLottoBaseInfo.nextRevealDay, numberList)

                            EventLogger.reportByName("play_lotto_submit_numbers")

                        } else {
                            // The drawn number arrives through ballsLiveData, which marks the
                            // lucky grid, so the next tap takes the submit branch.
                            mViewModel.pickRandomNumber()
                            mBinding.submitButton.text = confirmLabel
                        }
                    }
                }
            }
        }
    }

    override fun onCheckInCompleted() {
        // Checking in after the upload goes on to the timing screen.
        navigateToTiming()
    }

    /**
     * Needs resultData to hold a value, because the !! throws otherwise. This activity is finished
     * so that back does not return to the pick screen.
     */
    fun navigateToTiming() {
        GameLottoTimingActivity.launch(this, mViewModel.resultData.value!!)
        finish()
    }

    /**
     * A single helper backs both showing and dismissing the loading dialog.
     */
    private val loadingHelper: DialogHelper = DialogHelper()

    /**
     * Delegates to the shared helper so that hideLoading can dismiss the same dialog.
     */
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        loadingHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    fun hideLoading(activityOrFragment: LifecycleOwner) {
        loadingHelper.dismiss(activityOrFragment)
    }

}
