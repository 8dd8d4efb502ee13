/*
 * Shows read-only cash info from the activity-scoped RewardCashViewModel, with a confirm button
 * that simply goes back. The value of cashInfoLive is bound once in onViewCreated. Later changes
 * are not shown, because the LiveData is read rather than observed.
 */
package app.reward.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.ui.base.BaseCasinoFragment
import app.ui.binding.GiftCashBinding3
import games.money.free.rewards.lucky.dice.R

class CashDisavailableFragment : BaseCasinoFragment() {

    private lateinit var mBind: GiftCashBinding3
    private val viewModel: RewardCashViewModel by lazy {
        // activity!! throws if this is first read while the fragment is detached; here it is first
        // read in onViewCreated.
        ViewModelProviders.of(activity!!).get(RewardCashViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBind = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cash_disavailable,
            container,
            false
        )
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBind.setCashInfo(viewModel.cashInfoLive.value)
        mBind.confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Pops back to the previous screen; NotEnoughCashFragment finishes the whole
                // activity instead.
                activity?.onBackPressed()
            }

        })
    }
}
