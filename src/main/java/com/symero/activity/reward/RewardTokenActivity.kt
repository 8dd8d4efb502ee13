/*
 * Lists the gift cards and the user's token balance, and opens the detail screen for a tapped
 * card. onCreate sets up the recycler with GiftCardAdapter, wires the back icon and the item
 * click, registers observers and then calls loadData. The token LiveData fills the balance text,
 * and the gift card LiveData replaces the adapter's items. A tapped item starts
 * RewardDetailActivity for a result, passing the current activeRedeemGiftCard. When that screen
 * returns RESULT_OK, loadData runs again so the list and the balance are refreshed.
 */
package com.symero.activity.reward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.event.NeedsAdState
import app.event.UiState
import app.game.ToolbarModel
import app.error.NotLoggedInException
import app.ui.base.ActivityRef
import app.reward.viewmodel.GiftCardAdapter
import app.reward.viewmodel.RewardViewModel
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import app.util.showToast
import com.symero.spi.model.GiftCardsInfo
import com.symero.ui.layout.FixGridLayoutManager
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.ActivityRewardTokenBinding

class RewardTokenActivity : ActivityRef(), DialogCallback {

    lateinit var mBind: ActivityRewardTokenBinding
    private val loadingHelper = DialogHelper()
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(RewardViewModel::class.java)
    }
    val adapter by lazy { GiftCardAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind =
            DataBindingUtil.setContentView(this,R.layout.activity_reward_token)
        mBind.setRewardInfo(ToolbarModel(title = getString(R.string.reward)))

        mBind.recyclerView.let { recyclerView ->
            recyclerView.layoutManager =
                FixGridLayoutManager(recyclerView.context, 1)
            recyclerView.adapter = adapter
        }

        mBind.statusBinding.ivIcon.setOnClickListener {
            onBackPressed()
        }

        // i is the adapter position of the tapped item. The active-redeem value is null if no gift
        // card info has been loaded yet.
        adapter.itemClickListener = { i ->
            val item = adapter.getItem(i)
            val intent = RewardDetailActivity.createIntent(
                this,
                item,
                viewModel.giftCardsLiveData.value?.activeRedeemGiftCard
            )
            startActivityForResult(intent, REQUEST_CODE_GO_REWARD_DETAIL)
        }

        // observe data
        observeViewModel()

        // Called after the observers are registered, so the loaded values reach the views through
        // them.
        viewModel.loadData()
    }

    private fun observeViewModel() {
        viewModel.errorEvents.observe(this, Observer<Exception> {
            when (it) {
                is NotLoggedInException -> finish()
                else -> showToast(it.message)
            }
        })
        // Same pattern as the detail screen: NeedsAdState opens the loading dialog with default
        // text, and any other state closes it.
        viewModel.getState().observe(this, Observer<UiState> {
            when (it) {
                is NeedsAdState -> showLoadingWithTxtDialog(this)
                else -> dismissLoading(this)
            }
        })
        viewModel.tokenLiveData.observe(this, Observer<String> {
            mBind.tvUserTokens.text = it
        })
        viewModel.giftCardsLiveData.observe(this, Observer<GiftCardsInfo> {
            // The whole list is replaced, and notifyDataSetChanged redraws every row.
            adapter.let { adapter ->
                adapter.setItems(it.giftCardList)
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result reloads. Backing out of the detail screen leaves the current data in
        // place.
        if (requestCode == REQUEST_CODE_GO_REWARD_DETAIL && resultCode == Activity.RESULT_OK) {
            viewModel.loadData()
        }
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelEnable: Boolean) {
        loadingHelper.showLoadingWithTxtDialog(
            activityOrFragment,
            txt,
            cancelEnable
        )
    }

    fun dismissLoading(activityOrFragment: LifecycleOwner) {
        loadingHelper.dismiss(activityOrFragment)
    }

    companion object {
        /**
         * Used to match the detail screen's result in onActivityResult.
         */
        private const val REQUEST_CODE_GO_REWARD_DETAIL = 100
    }

}
