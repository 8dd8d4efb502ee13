/*
 * Shows the current cash info from the activity-scoped RewardCashViewModel on a not-enough-cash
 * layout. The value of cashInfoLive is bound once in onViewCreated and is not observed afterwards.
 * Its confirm button finishes the hosting activity rather than going back one screen, so the whole
 * reward flow in that activity closes.
 */
package app.reward.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.base.BaseCasinoFragment
import app.ui.binding.GiftCashBindingBase
import games.money.free.rewards.lucky.dice.R

class NotEnoughCashFragment : BaseCasinoFragment() {

    private lateinit var mBind: GiftCashBindingBase
    private val viewModel: RewardCashViewModel by lazy {
        // activity!! throws if this is first read while detached; its first use is in
        // onViewCreated.
        ViewModelProviders.of(activity!!)
            .get(RewardCashViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cash_disavailable_not_enough,
            container,
            false
        )
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBind.setGiftCash(viewModel.cashInfoLive.value)
        mBind.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // finish closes the activity together with every fragment it hosts, unlike
                // onBackPressed in CashDisavailableFragment.
                activity?.finish()
            }

        })
    }
}
