/*
 * Reveals the drawn lotto numbers for a user's ticket one ball at a time, then hands out any
 * winnings. onCreate reads the ticket from the intent, fills one row with the user's numbers and
 * another with six empty slots, wires the view-model streams, and only then asks the view model
 * for the result. Each ball event fills the next empty slot and, when the ball is flagged
 * selected, marks the matching user number. The income event enables the buttons and either shows
 * the reward dialog or clears the cache. Dialog callbacks send retries back into the same request
 * and clear the cache after the reward flow ends.
 */
package com.symero.activity.gamelotto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.event.NeedsAdState
import app.diff.ItemListContract
import app.diff.ItemListStore
import app.event.report.EventLogger
import app.dao.meta.AppConfigs
import app.error.NetworkException
import app.error.ServerErrorException
import app.ui.base.ActivityRef
import app.lotto.adapter.LottoRevealViewModel
import app.lotto.adapter.RevealNumber
import app.util.isAviable
import app.util.inflateByDataBind
import app.util.showToast
import app.viewholder.DataBindingViewHolder
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import ui.dialog.GameValueDialog
import ui.dialog.LottoInstructionsDialog
import ui.dialog.RetryDialog
import com.symero.spi.model.LottoBaseInfo
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import com.symero.ui.layout.FixLinearLayoutManager
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.LottoRevealBinding
import app.ui.binding.ItemLottoRevealNumberBinding

class GameLottoRevealActivity : ActivityRef(),
    DialogCallback, RetryDialog.RetryListener, GameValueDialog.GameValueListener {
    companion object LottoIntentCompanion {
        /**
         * Stores the result model under the key that readLottoResult reads back, so the two
         * strings must stay identical.
         */
        fun createIntent(ctx: Context, lottoResultInfo: LottoUserResultModel) = Intent(ctx, GameLottoRevealActivity::class.java).apply {
            putExtra("KEY_LOTTO_RESULT", lottoResultInfo)
        }

        /**
         * Expects the extra written by createIntent, and onCreate calls this before anything else
         * uses mLottoInfo.
         */
        fun readLottoResult(intent: Intent): LottoUserResultModel = intent.getParcelableExtra("KEY_LOTTO_RESULT")
    }

    private lateinit var mBinding: LottoRevealBinding
    private val revealAdapter by lazy { RevealNumberAdapter() }
    private val viewModel by lazy { ViewModelProvider(this).get(LottoRevealViewModel::class.java) }
    /**
     * Holds the user's own numbers, while revealAdapter holds the drawn slots.
     */
    private val numberListHolder by lazy { app.lotto.adapter.RevealNumberAdapter() }
    /**
     * Set in onCreate, and every request reuses its numbers and day, so numbers must be non-null.
     */
    lateinit var mLottoInfo: LottoUserResultModel

    override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo?) {
        reload()
    }

    /**
     * Network errors only show a toast. A server error with code 5003 shows its message and clears
     * the cache. Every other error opens a RetryDialog with request code 10.
     */
    override fun onGameError(requestCode: Int, e1: Exception) {
        when(e1){
            is NetworkException -> NetworkException.showNetworkErrorToast(
                )
            else -> {
                if (e1 is ServerErrorException && e1.code == 5003) {
                    showToast(
                        e1.errorMsg
                    )
                    reload()
                } else RetryDialog.newInstance(code = 10).show(
                    supportFragmentManager,
                    RetryDialog::class.java.name
                )
            }
        }
    }

    /**
     * Only clears the view model cache and makes no new request itself.
     */
    private fun reload() {
        viewModel.clearCache()
    }

    override fun onRetry(requestCode: Int) {
        // Both branches send the same request, so any retry code repeats the lookup for the
        // original ticket. This includes the default code from the errorEvents dialog.
        when (requestCode) {
            10 -> viewModel.requestLottoResult(
                mLottoInfo.numbers!!,
                mLottoInfo.day
            )
            else -> viewModel.requestLottoResult(mLottoInfo.numbers!!, mLottoInfo.day)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LottoRevealBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        EventLogger.reportByName("play_lotto_view_result")
        mLottoInfo = LottoIntentCompanion.readLottoResult(intent)
        // Each user number starts unselected, and ball events later flip the matching one.
        val claimedItems = mLottoInfo.numbers!!.map { RevealNumber(it, false) }
        // Creates six placeholders with -1, which the ball observer and the binder both treat as
        // not yet revealed.
        val remainingItems = (0..5).map { RevealNumber(-1, false) }
        numberListHolder.setItems(claimedItems)
        revealAdapter.setItems(remainingItems)
        mBinding.lottoItem.lottoHintText.text = getString(R.string.lotto_reveal_now)
        mBinding.revealRecycler.apply {
            // Scrolling is turned off so the row stays fixed while slots fill in.
            layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply { setScrollEnabled(false) }
            adapter = revealAdapter
        }
        mBinding.userNumberRecycler.apply {
            layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply { setScrollEnabled(false) }
            adapter = numberListHolder
        }
        mBinding.submitButton.setOnClickListener {
            // Requires a stored LottoBaseInfo. The next play screen starts before this one
            // finishes, and the cache is cleared so the next reveal starts fresh.
            val config = AppConfigs.getLottoBaseInfoRepository().findFirst()!! as LottoBaseInfo
            val intent = GameLottoActivity.createIntent(this, config)
            startActivity(intent)
            viewModel.clearCache()
            finish()
        }
        mBinding.closeButton.setOnClickListener {
            // Does nothing until the submit button is enabled, which RevealResultObserver does
            // when the income event arrives.
            if (mBinding.submitButton.isEnabled) onBackPressed()
        }
        mBinding.instructionsIcon.setOnClickListener{
            // Opens the instructions only when the stored config has a non-empty measures list.
            AppConfigs.getLottoBaseInfoRepository().findFirst()?.let { info ->
                info.measures?.let { nodes ->
                    if(nodes.isEmpty()==false){
                        LottoInstructionsDialog.newInstance(nodes as ArrayList<NodelInfo>).show(supportFragmentManager, LottoInstructionsDialog::class.java.name)
                    }
                }
            }
        }
        // This observer does nothing itself. RevealResultObserver later reads revealInfoLive.value
        // with !!, so that value must be set before income arrives.
        viewModel.revealInfoLive.observe(this, NoOpModelObserver)
        viewModel.errorEvents.observe(this, Observer {
           RetryDialog.newInstance().show(supportFragmentManager, RetryDialog::class.java.name)
        })
        // NeedsAdState shows the loading dialog, and any other event dismisses it.
        viewModel.getEvents().observe(this, Observer {
            when (it) {
                is NeedsAdState -> showLoadingWithTxtDialog(this)
                else -> hideLoading(this)
            }
        })
        viewModel.ballEvents.observe(this, Observer {
            // The drawn ball goes into the first slot that is still unrevealed
            revealAdapter.getItems().forEachIndexed { index, number ->
                if (number.number < 0) {
                    number.number = it.number
                    number.isSelected = it.isSelected
                    revealAdapter.notifyItemChanged(index)
                    // A selected ball with a non-negative selectedIndex also marks that user
                    // number. For example, selectedIndex 2 marks the third user number.
                    if (it.isSelected) {
                        val selectedIndex = it.selectedIndex
                        if (selectedIndex >= 0) {
                            numberListHolder.getItems()[selectedIndex].isSelected = true
                            numberListHolder.notifyItemChanged(selectedIndex)
                        }
                    }
                    // Returning after the first empty slot fills exactly one slot per ball. Once
                    // all six slots hold numbers, further balls change nothing.
                    return@Observer
                }
            }
        })
        viewModel.incomeEvents.observe(this, RevealResultObserver(viewModel, this))
        // Sent after every observer is registered, so no early event is missed by this screen.
        viewModel.requestLottoResult(mLottoInfo.numbers!!, mLottoInfo.day)
    }

    /**
     * Turns the final income result into either the reward dialog or a cache clear. It reaches the
     * activity's private binding and view model through the activity reference.
     */
    class RevealResultObserver(private val viewModel: LottoRevealViewModel, private val activity: GameLottoRevealActivity) :
        Observer<NodelInfo> {
        override fun onChanged(it: NodelInfo?) {
            // Enabled before the null check, so every income event, empty or not, unlocks both
            // submit and close.
            activity.mBinding.submitButton.isEnabled = true
            if (it == null) {
                activity.viewModel.clearCache()
            } else {
                // A positive income number opens the reward dialog, and zero or less only clears
                // the cache. The dialog data requires a stored today record and a loaded
                // revealInfoLive value.
                if (it.number > 0) {
                    GameValueDialog.newInstance(
                        UpdateGameValueInfo(
                            type = "lotto",
                            cost = NodelInfo(),
                            income = it,
                            timestamp = AppConfigs.getTodayRepository().findFirst()?.timestamp!!,
                            today = viewModel.revealInfoLive.value!!.day,
                            userTimestamp = System.currentTimeMillis(),
                            name = "lotto",
                            false
                        )
                    ).show(activity.supportFragmentManager, "javaClass")
                } else {
                    activity.reload()
                }
            }
        }
    }

    /**
     * Exists only to give revealInfoLive an observer bound to this activity's lifecycle.
     */
    object NoOpModelObserver : Observer<LottoUserResultModel> {
        override fun onChanged(p0: LottoUserResultModel) {}
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    fun hideLoading(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismiss(activityOrFragment)
    }

    /**
     * Initialised during construction, before onCreate runs, even though it is declared below the
     * methods that use it.
     */
    private val dialogHelper = DialogHelper()
    /**
     * Backs the six drawn slots. The ball observer changes items in place and then calls
     * notifyItemChanged, so the list itself is never replaced after onCreate.
     */
    inner class RevealNumberAdapter : RecyclerView.Adapter<DataBindingViewHolder<ItemLottoRevealNumberBinding>>(),
        ItemListContract<RevealNumber> {
        val itemStore = ItemListStore<RevealNumber>()

        override fun setItems(items: List<RevealNumber>?) = itemStore.setItems(items)

        override fun getItems(): List<RevealNumber> = itemStore.getItems()

        val size: Int
            get() = itemStore.getSize()

        fun getItem(position: Int): RevealNumber = itemStore.getItem(position)

        override fun getItemCount(): Int = size
        override fun onBindViewHolder(holder: DataBindingViewHolder<ItemLottoRevealNumberBinding>, position: Int) {
            val binding = holder.binding
            // Binds only when the holder is reported usable, and reads the item at adapterPosition
            // rather than the position argument.
            if (holder.isAviable()) {
                val pos = holder.adapterPosition

                val currentItem = getItem(pos)
                binding.apply {
                    setActive(currentItem.isSelected)
                    // Highlights the last of the six slots once it holds a number. Unrevealed
                    // slots show "?" and get the revealed flag while their number is still
                    // negative.
                    setHighlighted(currentItem.number >= 0 && pos == 5)
                    setLabel(if (currentItem.number >= 0) currentItem.number.toString() else "?")
                    setRevealed(currentItem.number < 0)
                    executePendingBindings()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemLottoRevealNumberBinding> {
            val binding = parent.inflateByDataBind<ItemLottoRevealNumberBinding>(R.layout.item_lotto_reveal_number)
            return DataBindingViewHolder(binding)
        }
    }
}
