/*
 * Shows the waiting screen before a lotto draw is revealed. The launcher packs the user's
 * LottoUserResultModel into the intent as a parcelable extra, and onCreate reads it back. The
 * user's numbers are shown as unrevealed items in a horizontal row, and the app-wide timer's
 * formatted time is the first hint. After that the view model drives the screen: its hint text
 * replaces the label, and a consumed reveal event opens the reveal activity with the same result
 * and closes this one.
 */
package com.symero.activity.gamelotto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.event.report.EventLogger
import app.dao.meta.AppConfigs
import app.ui.base.ActivityRef
import app.lotto.adapter.RevealNumberAdapter
import app.lotto.adapter.RevealNumber
import app.lotto.adapter.LottoTimingViewModel
import app.util.context
import app.util.startActivity
import ui.dialog.LottoInstructionsDialog
import com.symero.SymeRoApplication
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixLinearLayoutManager
import app.ui.binding.LottoTimingBinding

class GameLottoTimingActivity : ActivityRef() {
    companion object Launcher {
        private const val KEY_LOTTO_RESULT = "KEY_LOTTO_RESULT"
        fun createIntent(ctx: Context, lottoResultInfo: LottoUserResultModel): Intent =
            Intent(ctx, GameLottoTimingActivity::class.java).apply {
                putExtra(KEY_LOTTO_RESULT, lottoResultInfo)
            }

        fun parseResult(intent: Intent): LottoUserResultModel {
            // The `!!` throws if the intent was not built by createIntent and so lacks this extra.
            return intent.getParcelableExtra(KEY_LOTTO_RESULT)!!
        }

        fun launch(
            lifecycleOwner: LifecycleOwner,
            lottoModel: LottoUserResultModel
        ) {
            // If the lifecycle owner yields no context, nothing is launched.
            val ctx = lifecycleOwner.context ?: return
            lifecycleOwner.startActivity(
                createIntent(
                    ctx,
                    lottoModel
                )
            )
        }

    }

    private lateinit var binding: LottoTimingBinding
    private val viewModel: LottoTimingViewModel by lazy {
        ViewModelProvider(this)[LottoTimingViewModel::class.java]
    }

    private val adapter: RevealNumberAdapter by lazy { RevealNumberAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottoTimingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventLogger.reportByName("play_lotto_view_numbers")


        val lottoResult = parseResult(intent)

        // `!!` throws when numbers is null, and toInt throws on any non-numeric entry; for example
        // ["7","12"] becomes RevealNumber(7,false) and RevealNumber(12,false).
        adapter.setItems(
            lottoResult.numbers!!.map { it.toInt() }
                .map { RevealNumber(it, false) }
        )

        // This is only the starting text; the hintText observer below overwrites it with each
        // value the view model emits.
        binding.timingBinding.lottoHintText.text =
            SymeRoApplication.instance.lottoTimer.getFormattedTime()
        binding.userNumberRecycler.layoutManager =
            FixLinearLayoutManager(binding.userNumberRecycler.context, RecyclerView.HORIZONTAL, false)
                .apply {
                    setScrollEnabled(false)
                }
        binding.userNumberRecycler.adapter = adapter

        binding.closeIcon.setOnClickListener { finish() }
        // Submit behaves like the back key instead of finishing directly.
        binding.submitButton.setOnClickListener { onBackPressed() }
        binding.instructionsIcon.setOnClickListener {
            val nodes = AppConfigs.getLottoBaseInfoRepository().findFirst()?.measures
            // When no base info is stored or it has no measures, the tap does nothing.
            if (nodes.isNullOrEmpty()) {
                return@setOnClickListener
            }
            LottoInstructionsDialog.newInstance(nodes as ArrayList<NodelInfo>)
                .show(supportFragmentManager, LottoInstructionsDialog::class.java.name)
        }
        // Once the draw is revealed, move on to the reveal screen
        viewModel.revealEvent().observe(this) {
            // Comparing with true means a false or null result from consume() is ignored, and only
            // a true result navigates.
            if (it.consume() == true) {
                startActivity(
                    GameLottoRevealActivity.createIntent(
                        this,
                        lottoResult
                    )
                )
                // Finishing removes the timing screen, so going back from the reveal screen does
                // not return here.
                finish()
            }
        }

        viewModel.hintText().observe(this) {
            binding.timingBinding.lottoHintText.text = it
        }
    }

}
