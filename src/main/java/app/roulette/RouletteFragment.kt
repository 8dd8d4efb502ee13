/*
 * Data flows one way: refresh and loadLoginInfo fill the view model's LiveData, the observers bind
 * it, and a play result drives the wheel animation whose end reports the reward. The busy flag is
 * set by a spin tap and cleared either by an error or by the wheel stopping, while the spinning
 * flag covers only the animation. Cherry-mile chests open through CherryRewardDialog, which calls
 * back onRewardClaimed. The fragment listens on the EventBus for login changes only while it is
 * started.
 */
package app.roulette

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dao.meta.AppConfigs
import app.marker.LoginInfoChangedEvent
import app.ui.base.BaseDialogFragment
import app.ui.binding.CherryWheelBinding
import app.util.showToast
import app.wheel.model.LuckyWheelFan
import com.symero.spi.model.CherryMilesModel
import com.symero.spi.model.NodelInfo
import com.symero.spi.model.UpdateGameValueInfo
import games.money.free.rewards.lucky.dice.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.CherryRewardDialog

/**
 * The lucky wheel, shown as a dialog over the tokens screen: the cached wheel with the rules'
 * sectors, the player's balance and the cherry miles, each bound as the view model publishes it.
 * A tap on spin asks the view model (a free spin while some are left, else one at the wheel's
 * cost); the wheel turns to the answer's sector, and then the prize is reported.
 */
class RouletteFragment : BaseDialogFragment(), CherryRewardDialog.CherryRewardDialogListener {

    private lateinit var binding: CherryWheelBinding
    /**
     * Scoped to this dialog, so each new dialog starts with fresh LiveData and its own refresh.
     */
    private val viewModel: CasinoRouletteViewModel by lazy {
        ViewModelProvider(this).get(CasinoRouletteViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_casino_roulette, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.wheelInfoData.observe(viewLifecycleOwner, Observer {
            binding.setWheelInfo(it)
            // Sectors are rebuilt only when their count changes; for example, 8 fans and 8 rules
            // keep the old fans even if a rule's value changed.
            if (binding.roulette.fans.size != it.rules.size) binding.roulette.setFans(it.rules.mapIndexed(::fanOf))
        })
        viewModel.loginInfoData.observe(viewLifecycleOwner, Observer { binding.setLoginInfo(it) })
        viewModel.cherryMilesData.observe(viewLifecycleOwner, Observer { onCherryMiles(it) })
        viewModel.playResultData.observe(viewLifecycleOwner, Observer { result ->
            binding.setSpinning(true)
            // The end callback fires after SPIN_MILLIS and is the only place where a successful
            // spin clears spinning and busy.
            binding.roulette.rotateTo(result.info.resultIndex, SPIN_MILLIS) { onWheelStopped(result) }
        })
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer {
            // An error clears only busy, because it may arrive before any result has started the
            // spin.
            binding.setBusy(false)
            showToast(it.message)
        })
        binding.badgeIcon.setOnClickListener { onSpinClicked() }
        binding.iconFive.setOnClickListener { dismiss() }
        viewModel.refresh()
        viewModel.loadLoginInfo()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between start and stop, so a login change while the fragment is stopped
        // is missed until the next loadLoginInfo.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The reported prize was credited: the balance shows the stored one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInfoChangedEvent(event: LoginInfoChangedEvent) {
        viewModel.loadLoginInfo()
    }

    /**
     * Fan ids are rule positions; for example, rules [cherry, cash, other] give cherry, dollar and
     * gold icons with ids 0, 1 and 2.
     */
    private fun fanOf(index: Int, rule: NodelInfo) = LuckyWheelFan(
        icon = if (rule.isCherry()) R.drawable.icon_cherry else if (rule.isCahsh()) R.drawable.icon_dollar_small else R.drawable.icon_gold_small,
        txt = rule.getValueString(),
        fanId = index
    )

    private fun onSpinClicked() {
        binding.setBusy(true)
        // a cost of zero is a free spin (the view model counts it off); else the wheel's cost is paid
        if (viewModel.hasFreeTimes) viewModel.requestResultTarget(NodelInfo()) else viewModel.spin()
    }

    private fun onWheelStopped(result: WheelPlayResultModel) {
        binding.setSpinning(false)
        binding.setBusy(false)
        // Without a stored today model no reward is reported, even though the wheel has already
        // stopped.
        val today = AppConfigs.getTodayRepository().findFirst() ?: return
        // The day's timestamp and today come from the store, the values the last saved home data
        // set.
        viewModel.reportReward(
            UpdateGameValueInfo(
                "roulette", NodelInfo(), result.info.resultMeasure, today.timestamp, today.today,
                System.currentTimeMillis(), "roulette", viewModel.isResultDoubled
            )
        )
    }

    /** A stage whose cherries are reached and whose reward is not received yet opens its chest. */
    private fun onCherryMiles(model: CherryMilesModel) {
        binding.setCherryMiles(model)
        // A null rewards list and no qualifying stage both give -1; for example, currentCherry 30
        // with stages at 10 (received) and 25 (not) gives stage 1.
        val stage = model.rewards?.indexOfFirst { !it.received && model.currentCherry >= it.cherry } ?: -1
        // The tag check keeps a second chest from opening while one is shown, since cherry miles
        // can be published again in the meantime.
        if (stage >= 0 && childFragmentManager.findFragmentByTag(CherryRewardDialog::class.java.name) == null) {
            CherryRewardDialog.newInstance(model, stage).show(childFragmentManager, CherryRewardDialog::class.java.name)
        }
    }

    override fun onRewardClaimed(cherryMilesModel: CherryMilesModel, stage: Int) {
        // The !! throws if the model carries no rewards list.
        val reward = cherryMilesModel.rewards!![stage]
        reward.received = true
        viewModel.reportCherryStage(reward)
        // Marked received before it is republished, so the observer's onCherryMiles skips this
        // stage and can open the next one already reached.
        viewModel.cherryMilesData.setValue(cherryMilesModel)
    }

    companion object {
        /** How long the wheel turns before it stands on the answer's sector. */
        const val SPIN_MILLIS = 4_000L

        fun newInstance(): RouletteFragment = RouletteFragment()
    }
}
