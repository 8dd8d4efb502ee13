package com.symero.activity.gamelotto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.event.report.EventLogger
import app.main.data.config.AppConfigs
import app.main.ui.base.ActivityRef
import app.main.ui.lotto.LottoNumberAdapter
import app.main.ui.lotto.LottoNumberItem
import app.main.ui.lotto.LottoTimingViewModel
import app.util.context
import app.util.startActivity
import app.main.widget.dialog.MeasuresDialog
import com.symero.SymeRoApplication
import com.symero.spi.model.LottoUserResultModel
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixLinearLayoutManager
import gen.layout.view.screen.page.ui.databinding.ActivityGameLottoTimingBinding

class GameLottoTimingActivity : ActivityRef() {
    companion object Launcher {
        private const val KEY_LOTTO_RESULT = "KEY_LOTTO_RESULT"
        fun createIntent(ctx: Context, lottoResultInfo: LottoUserResultModel): Intent =
            Intent(ctx, GameLottoTimingActivity::class.java).apply {
                putExtra(KEY_LOTTO_RESULT, lottoResultInfo)
            }

        /**
         * Throws when the extra is missing, so this screen must only be opened through
         * createIntent.
         */
        fun parseResult(intent: Intent): LottoUserResultModel {
            return intent.getParcelableExtra(KEY_LOTTO_RESULT)!!
        }

        fun launch(
            lifecycleOwner: LifecycleOwner,
            lottoModel: LottoUserResultModel
        ) {
            // With no context available from the owner the launch is dropped silently instead of
            // failing.
            val ctx = lifecycleOwner.context ?: return
            lifecycleOwner.startActivity(
                createIntent(
                    ctx,
                    lottoModel
                )
            )
        }

    }

    private lateinit var binding: ActivityGameLottoTimingBinding
    private val viewModel: LottoTimingViewModel by lazy {
        ViewModelProvider(this)[LottoTimingViewModel::class.java]
    }

    private val adapter: LottoNumberAdapter by lazy { LottoNumberAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameLottoTimingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventLogger.reportByName("play_lotto_view_numbers")


        val lottoResult = parseResult(intent)

        // Every number starts unmarked; the non-null assertion on numbers means a result without
        // numbers stops the screen at startup.
        adapter.submit(
            lottoResult.numbers!!.map { it.toInt() }
                .map { LottoNumberItem(it, false) }
        )

        // The configured hint is shown at once and later replaced by whatever the view model's
        // hint text emits.
        binding.lottoItemTiming.lottoHintTxtTv.text =
            SymeRoApplication.instance.config().hintText()
        binding.recyclerNumbers.layoutManager =
            FixLinearLayoutManager(binding.recyclerNumbers.context, RecyclerView.HORIZONTAL, false)
                .apply {
                    Q2(false)
                }
        binding.recyclerNumbers.adapter = adapter

        binding.closeButton.setOnClickListener { finish() }
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.measuresButton.setOnClickListener {
            val nodes = AppConfigs.measuresLive().value?.measures
            // A null or empty measures list leaves the button doing nothing rather than opening an
            // empty dialog.
            if (nodes.isNullOrEmpty()) {
                return@setOnClickListener
            }
            MeasuresDialog.factory.create(nodes as ArrayList<NodelInfo>)
                .show(supportFragmentManager, MeasuresDialog::class.java.name)
        }
        // Once the draw is revealed, move on to the reveal screen
        viewModel.revealEvent().observe(this) {
            // Only a true reveal value moves on; finishing afterwards keeps this timing screen off
            // the back stack.
            if (it.get() == true) {
                startActivity(
                    GameLottoRevealActivity.start(
                        this,
                        lottoResult
                    )
                )
                finish()
            }
        }

        viewModel.hintText().observe(this) {
            binding.lottoItemTiming.lottoHintTxtTv.text = it
        }
    }

}
