/*
 * Shows the reward-cash screen. It binds the layout, observes the RewardCashViewModel streams and
 * puts one fragment into cash_fragment_layout for each redeem state. Loading prompts go through
 * DialogHelper. All observers are registered in onCreate before refresh() starts loading.
 */
package com.symero.activity.reward

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.symero.spi.model.GiftCashInfo
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.LifecycleOwner
import app.ui.base.ActivityRef
import app.ui.base.BaseCasinoFragment
import app.ui.binding.GiftCashBinding
import app.reward.viewmodel.CashAvailableFragment
import app.reward.viewmodel.CashDisavailableFragment
import app.reward.viewmodel.EmptyCashState
import app.reward.viewmodel.EmptyRedeemState
import app.reward.viewmodel.EmptyTokenState
import app.reward.viewmodel.NotEnoughCashFragment
import app.reward.viewmodel.RewardCashViewModel
import app.reward.viewmodel.RewardState
import app.event.NeedsAdState
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper
import app.error.NotLoggedInException
import app.util.showToast
import games.money.free.rewards.lucky.dice.R

class RewardCashActivity : ActivityRef(), View.OnClickListener, DialogCallback {
  private lateinit var mBind: GiftCashBinding
  /**
   * Created on first use and scoped to this activity by ViewModelProviders, so it is kept across
   * configuration changes.
   */
  private val viewModel by lazy {
    ViewModelProviders.of(this).get(RewardCashViewModel::class.java)
  }
  /**
   * Holds the loading dialog. showLoadingWithTxtDialog opens it, and showPrompt dismisses it
   * through the same helper.
   */
  val contentRouter = DialogHelper()

  override fun onClick(v: View?) {
    if (v == mBind.icon) {
      onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBind = DataBindingUtil.setContentView(this, R.layout.activity_reward_cash)
    mBind.icon.setOnClickListener(this)
    // A NotLoggedInException closes the screen. Any other error shows its message as a toast.
    viewModel.errorEvents.observe(this, { e: Exception ->
      if (e is NotLoggedInException) {
        finish()
      } else {
        showToast(e.message)
      }
    })
    // NeedsAdState opens the loading dialog with the default text and cancel flag declared in
    // DialogCallback. Every other event dismisses it.
    viewModel.getEvents.observe(this, {
      when (it) {
        is NeedsAdState -> showLoadingWithTxtDialog(this)
        else -> showPrompt(this)
      }
    })

    viewModel.cashInfoLive.observe(this, { cash: GiftCashInfo? ->
      mBind.setGiftCash(cash)
    })

    viewModel.redeemState.observe(this, {
        status: RewardState? ->
      var newFragment:  BaseCasinoFragment? = null
      // Exactly three states map to a fragment. A null or any other state throws, so a new
      // RewardState needs its own branch here.
      when (status) {
        EmptyTokenState-> newFragment = CashAvailableFragment()
        EmptyRedeemState -> newFragment = CashDisavailableFragment()
        EmptyCashState -> newFragment = NotEnoughCashFragment()
        else -> {}
      }
      if (newFragment == null) {
        throw IllegalStateException("unkown fragment")
      }
      val transaction = supportFragmentManager.beginTransaction()
      // replace removes whichever state fragment was shown, so only one sits in the container at a
      // time.
      transaction.replace(R.id.cash_fragment_layout, newFragment)
      transaction.commit()
    })
    viewModel.refresh()
  }

  override fun showLoadingWithTxtDialog(
      activityOrFragment: LifecycleOwner,
      txt: String,
      cancelEnable: Boolean
  ) {
    contentRouter.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
  }

  fun showPrompt(activityOrFragment: LifecycleOwner) {
    contentRouter.dismiss(activityOrFragment)
  }
}
