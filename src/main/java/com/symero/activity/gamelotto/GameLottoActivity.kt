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
import app.schema.model.common.LocalPrefs
import app.schema.model.common.event.EventFactory
import app.event.report.EventLogger
import app.common.NetworkUtils
import app.schema.model.common.state.NeedsAdState
import app.schema.model.config.remote.AppConfigs
import app.util.showToast
import app.schema.model.game.base.ActivityRef
import app.schema.model.game.lotto.LottoDecoration
import app.schema.model.game.lotto.LottoViewModel
import app.schema.model.game.lotto.NumbersAdapter
import app.schema.model.game.lotto.PickAdapter
import app.schema.model.game.lotto.SelectAdapter
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.GuideDialog
import app.schema.model.ui.dialog.MeasureDialog
import com.symero.spi.model.LottoBaseInfo
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixGridLayoutManager
import com.symero.ui.layout.FixLinearLayoutManager
import games.money.free.rewards.lucky.dice.R
import games.money.free.rewards.lucky.dice.databinding.ActivityGameLottoBinding

class GameLottoActivity : ActivityRef(), View.OnClickListener, DialogCallback,
    GuideDialog.GuideListener {

    companion object Launcher {

        fun getLottoInfo(intent: Intent): LottoBaseInfo {
            // The cast throws if the extra is missing or is not a LottoBaseInfo, so the launching
            // intent must come from jump.
            return intent.getParcelableExtra<Parcelable>("KEY_LOTTO_MODEL") as LottoBaseInfo
        }

        fun jump(ctx: Context, lottoBaseInfo: LottoBaseInfo): Intent {
            val intent = Intent(ctx, GameLottoActivity::class.java)
            intent.putExtra("KEY_LOTTO_MODEL", lottoBaseInfo)
            return intent
        }

    }

    private lateinit var mBinding: ActivityGameLottoBinding

    private val quickPickLabel by lazy { getString(R.string.quick_pick) }
    private val continueLabel by lazy { getString(R.string.continue_capital) }
    private val confirmLabel by lazy { getString(R.string.confirm) }
    private val normalNumLabel by lazy { getString(R.string.lotto_pick_normal_num) }
    private val luckyTitle by lazy { getString(R.string.lotto_pick_lucky_num) }

    private val selectAdapter by lazy { SelectAdapter() }
    private val pickAdapter by lazy { PickAdapter() }
    private val numbersAdapter by lazy { NumbersAdapter() }
    private val decoration by lazy { LottoDecoration() }

    private val mViewModel by lazy { ViewModelProvider(this).get(LottoViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityGameLottoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mLottoBaseInfo = getLottoInfo(intent)
        mBinding.lottoBack.setOnClickListener(this)
        mBinding.lottoBtnSubmit.setOnClickListener(this)
        mBinding.luckNnumberView.root.setOnClickListener(this)
        mBinding.lottoMeasure.setOnClickListener(this)

        mBinding.lottoTvDate.text = mLottoBaseInfo.nextRevealFormatDay

        mViewModel.loadData()

        // Errors are shown as a toast with the error message.
        mViewModel.errorLive.observe(this, Observer {
            showToast(it.message)
        })

        // Only the ad-needed state shows the loading indicator. Every other state hides it.
        mViewModel.loadStateLive.observe(this, Observer {
            when (it) {
                is NeedsAdState -> {
                    showLoading(this)
                }
                else -> {
                    hideLoading(this)
                }
            }
        })

        // With a network, the guide dialog is shown first. Without one, the screen goes straight
        // to the timing screen. The play event is logged in both cases.
        mViewModel.uploadNumberResultLive.observe(this, Observer {
            if (NetworkUtils.isNetworkAvailable(this)) {
                val dialog = GuideDialog.newInstance()
                dialog.show(supportFragmentManager, GuideDialog::class.java.name)
            } else {
                navigateToTiming()
            }
            NetworkUtils.update()
            EventLogger.sendEvent(EventFactory.gamePlayEvent("lotto"))
        })

        mViewModel.luckyNumberLive.observe(this, Observer {
            mBinding.luckNnumberView.run {
                // A negative lucky number is rendered as a question mark.
                setNumber(if (it.number < 0) "?" else "${it.number}")
                setLabel(it.label)
                setDetail(it.detail)
                root.visibility = if (it.visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            }
            when {
                // A non-negative number marks that cell as picked. A negative one means nothing is
                // picked yet, so only the previously picked cell is redrawn to clear its
                // highlight.
                it.number >= 0 -> {
                    pickAdapter.setPicked(it.number)
                    pickAdapter.notifyItemChanged(it.number)
                }
                pickAdapter.pickedIndex() >= 0 -> {
                    pickAdapter.notifyItemChanged(pickAdapter.pickedIndex())
                }
            }

            // Once a lucky number is picked the button always reads continue. Otherwise it reads
            // continue only while the normal grid is showing and every normal number is chosen.
            mBinding.lottoBtnSubmit.text = if (!mViewModel.isNumberPicked()) {
                if (mBinding.lottoViewflipper.currentView != mBinding.lottoRvNormal || !selectAdapter.isComplete())
                    quickPickLabel
                else
                    continueLabel
            } else {
                continueLabel
            }
        })

        // Adapters, layout managers and listeners are all attached inside this post, so no
        // selection callback can fire before the grids are laid out.
        mBinding.lottoBtnSubmit.post { // 此时宽度确定了

            mBinding.lottoRvNormal.apply {
                layoutManager = FixGridLayoutManager(context, 10)
                (layoutManager as FixGridLayoutManager).setCanScrollVertically(false)
                addItemDecoration(decoration)
                adapter = selectAdapter
            }

            mBinding.lottoRvLucky.apply {
                layoutManager = FixGridLayoutManager(context, 10)
                (layoutManager as FixGridLayoutManager).setCanScrollVertically(false)
                addItemDecoration(decoration)
                adapter = pickAdapter
            }

            mBinding.lottoRvNumbers.apply {
                layoutManager = FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                (layoutManager as FixLinearLayoutManager).setScrollEnabled(false)
                adapter = numbersAdapter
            }

            // 事件绑定
            selectAdapter.setOnSelectListener { index, selected ->
                mBinding.lottoBtnSubmit.text = if (selected) {
                    continueLabel
                } else {
                    quickPickLabel
                }
                numbersAdapter.setCurrent(index)
                numbersAdapter.notifyDataSetChanged()
            }

            pickAdapter.setOnPickListener { index, selected ->
                mBinding.lottoBtnSubmit.text = if (selected) {
                    confirmLabel
                } else {
                    quickPickLabel
                }
                // The pick is forwarded to the view model, which posts back to luckyNumberLive and
                // redraws the picked cell.
                mViewModel.pickLucky(index, true)
            }

            numbersAdapter.setOnNumberClickListener {
                // The flipper holds the normal grid first and the lucky grid next, so showNext and
                // showPrevious move between these two panels.
                when (mBinding.lottoViewflipper.currentView) { // 普通号区
                    mBinding.lottoRvNormal -> {
                        selectAdapter.deselect(it)
                        selectAdapter.notifyItemChanged(it)
                        numbersAdapter.setCurrent(it)
                        numbersAdapter.notifyDataSetChanged()

                        mBinding.lottoBtnSubmit.text = if (selectAdapter.isComplete()) {
                            continueLabel
                        } else {
                            quickPickLabel
                        }
                    }
                    // Tapping a number while on the lucky panel returns to the normal panel and
                    // leaves lucky mode before any reselection.
                    mBinding.lottoRvLucky -> { // 幸运号区
                        mBinding.lottoViewflipper.showPrevious()
                        mBinding.lottoTvTitle.text = normalNumLabel
                        mViewModel.setLuckyMode(false)
                        // A negative index selects nothing and only switches panels.
                        if (it >= 0) {
                            selectAdapter.reselect(it)
                            selectAdapter.notifyItemChanged(it)
                            numbersAdapter.setCurrent(it)
                            numbersAdapter.notifyDataSetChanged()
                        }
                        mBinding.lottoBtnSubmit.text = if (selectAdapter.isComplete()) {
                            continueLabel
                        } else {
                            quickPickLabel
                        }
                    }
                }
            }

            // The rules dialog opens automatically only while the shown-measures flag is unset.
            // The measure button opens it on demand through the same checks.
            if (!LocalPrefs.hasShownMeasures()) {
                val info = AppConfigs.lottoInfo().current()
                if (info != null) {
                    // The config value is cast to LottoBaseInfo. The dialog is skipped when there
                    // are no measures or the list is empty.
                    val nodes = (info as LottoBaseInfo).measures
                    if (nodes != null && nodes.isNotEmpty()) {
                        // The cast requires the measures list to be an ArrayList at runtime.
                        MeasureDialog.newInstance(nodes as ArrayList<NodelInfo>)
                            .show(supportFragmentManager, MeasureDialog::class.java.name)
                    }
                }
            }
        }

    }

    lateinit var mLottoBaseInfo: LottoBaseInfo

    override fun onClick(v: View?) {
        when (v) {
            mBinding.lottoBack -> {
                onBackPressed()
            }
            // Tapping the lucky number view always returns to the normal panel with the continue
            // label.
            mBinding.luckNnumberView.root -> {
                mBinding.lottoViewflipper.showPrevious()
                mViewModel.setLuckyMode(false)
                mBinding.lottoBtnSubmit.text = continueLabel
            }
            mBinding.lottoMeasure -> {
                val info = AppConfigs.lottoInfo().current()
                if (info != null) {
                    val nodes = (info as LottoBaseInfo).measures
                    if (nodes != null && nodes.isNotEmpty()) {
                        MeasureDialog.newInstance(nodes as ArrayList<NodelInfo>)
                            .show(supportFragmentManager, MeasureDialog::class.java.name)
                    }
                }
            }
            mBinding.lottoBtnSubmit -> {
                when (mBinding.lottoViewflipper.currentView) {
                    mBinding.lottoRvNormal -> {
                        // When the selection is incomplete the button acts as quick pick. The
                        // adapter is reset, the strip is refilled from its numbers, and the label
                        // becomes continue because a full set is expected afterwards.
                        if (!selectAdapter.isComplete()) {
                            selectAdapter.reset()
                            selectAdapter.notifyDataSetChanged()
                            mBinding.lottoBtnSubmit.text = continueLabel // 重置也要处理button
                            numbersAdapter.setNumbers(selectAdapter.selectedNumbers())
                            numbersAdapter.notifyDataSetChanged()
                        } else {
                            mBinding.lottoViewflipper.showNext()
                            mBinding.lottoTvTitle.text = luckyTitle
                            mBinding.lottoBtnSubmit.text = quickPickLabel // 重置button
                            mViewModel.setLuckyMode(true)
                        }

                    }
                    mBinding.lottoRvLucky -> { // 提交数据
                        val numbers = numbersAdapter.numbers()

                        // Without a pick, the first press draws a random lucky number and relabels
                        // the button confirm. Only the next press submits.
                        if (pickAdapter.hasPicked()) {
                            val lottoNumber = mViewModel.luckyNumber()

                            // The lucky number is appended after the normal numbers, so it is
                            // always the last element of the uploaded list.
                            val numberList = mutableListOf<Int>().apply {
                                addAll(numbers)
                                add(lottoNumber)
                            }

                            // The numbers are submitted for the next reveal day taken from the
                            // launching info, not the day shown in the config.
                            mViewModel.uploadNumbers(mLottoBaseInfo.nextRevealDay, numberList)

                            EventLogger.reportByName("play_lotto_submit_numbers")

                        } else {
                            mViewModel.randomLucky()
                            mBinding.lottoBtnSubmit.text = confirmLabel
                        }
                    }
                }
            }
        }
    }

    override fun navigateToTiming() {
        // The non-null assertion relies on an upload result already having been posted to this
        // live data, as it is when reached from the upload observer.
        GameLottoTimingActivity.start(this, mViewModel.uploadNumberResultLive.value!!)
        finish()
    }

    private val loadingHelper: DialogHelper = DialogHelper()

    override fun showLoading(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        loadingHelper.showLoading(activityOrFragment, txt, cancelEnable)
    }

    override fun hideLoading(activityOrFragment: LifecycleOwner) {
        loadingHelper.showDialog(activityOrFragment)
    }

}
