package app.roulette

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseDialogFragment
import app.ui.binding.CherryWheelBinding
import games.money.free.rewards.lucky.dice.R

/**
 * The lucky wheel, shown as a dialog over the tokens screen: the cached wheel, the player's
 * balance and the cherry miles, each bound as the view model publishes it.
 */
class RouletteFragment : BaseDialogFragment() {

    private lateinit var binding: CherryWheelBinding
    private val viewModel: CasinoRouletteViewModel by lazy {
        ViewModelProvider(this).get(CasinoRouletteViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_casino_roulette, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wheelInfoData.observe(viewLifecycleOwner, Observer { binding.setWheelInfo(it) })
        viewModel.loginInfoData.observe(viewLifecycleOwner, Observer { binding.setLoginInfo(it) })
        viewModel.cherryMilesData.observe(viewLifecycleOwner, Observer { binding.setCherryMiles(it) })
        viewModel.refresh()
        viewModel.loadLoginInfo()
    }

    companion object {
        fun newInstance(): RouletteFragment = RouletteFragment()
    }
}
