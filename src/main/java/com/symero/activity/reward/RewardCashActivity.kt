package com.symero.activity.reward

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.symero.spi.model.GiftCashInfo
import app.state.d0
import app.state.n_2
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

/**
 * Shows the gift cash balance and puts one fragment into cash_fragment_layout for each redeem
 * state.
 */
class RewardCashActivity : ActivityRef(), View.OnClickListener, DialogCallback {
  private lateinit var mBind: GiftCashBinding
  /**
   * This is lazy so the view model is first obtained inside onCreate, once the activity exists.
   */
  private val viewModel by lazy {
    d0.b(this).a(RewardCashViewModel::class.java)
  }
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
    // An expired session closes this screen. Any other error only shows its message as a toast.
    viewModel.errorEvents.n(this, { e: Exception ->
      if (e is NotLoggedInException) {
        finish()
      } else {
        showToast(e.message)
      }
    })
    // NeedsAdState shows the loading dialog, and every other status dismisses it.
    viewModel.status.n(this, {
      when (it) {
        is NeedsAdState -> showLoadingWithTxtDialog(this)
        else -> showPrompt(this)
      }
    })

    viewModel.cashInfoLive.n(this, { cash: GiftCashInfo? ->
      mBind.giftCash = cash
    })

    viewModel.redeemState.n(this, {
        status: RewardState? ->
      var newFragment:  BaseCasinoFragment? = null
      // The when has no else branch, so any other state, including null, leaves newFragment null
      // and reaches the throw below.
      when (status) {
        EmptyTokenState-> newFragment = CashAvailableFragment()
        EmptyRedeemState -> newFragment = CashDisavailableFragment()
        EmptyCashState -> newFragment = NotEnoughCashFragment()
      }
      if (newFragment == null) {
        throw IllegalStateException("unkown fragment")
      }
      val transaction = supportFragmentManager.i()
      transaction.p(R.id.cash_fragment_layout, newFragment)
      transaction.h()
    })
    // All observers are registered before this first refresh.
    viewModel.refresh()
  }

  override fun showLoadingWithTxtDialog(
      activityOrFragment: n_2,
      txt: String,
      cancelEnable: Boolean
  ) {
    contentRouter.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
  }

  fun showPrompt(activityOrFragment: n_2) {
    contentRouter.dismiss(activityOrFragment)
  }
}
