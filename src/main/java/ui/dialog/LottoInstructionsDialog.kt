/*
 * Shows a cancelable list of lottery rule rows built from NodelInfo items passed in through
 * newInstance, plus an optional IronSource banner. onViewCreated reads the nodes and hands all but
 * the first to RuleAdapter. It then wires the recycler with a FixLinearLayoutManager whose
 * setScrollEnabled is set to false, and only after that starts the banner. RuleAdapter keeps its
 * rows in an ItemListStore and formats each one with the rules_match_txt string. The close button
 * calls LocalPrefs.hideHowToPlayLotto2 before dismissing.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.meta.AppConfigs
import app.diff.ItemListContract
import app.diff.ItemListStore
import app.game.Analytics
import karma.app.LocalPrefs
import app.ui.base.BaseDialogFragment
import app.util.inflate
import com.symero.spi.model.NodelInfo
import com.symero.ui.layout.FixLinearLayoutManager
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.LotteryInstructionsBinding
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

class LottoInstructionsDialog : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: LotteryInstructionsBinding

    companion object {
        private const val KEY_RULE_NODES = "key_rule_nodes"

        fun newInstance(ruleNodes: ArrayList<NodelInfo>): LottoInstructionsDialog {
            val lottoInstructionsDialog = LottoInstructionsDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_RULE_NODES, ruleNodes)
            lottoInstructionsDialog.arguments = bundle
            return lottoInstructionsDialog
        }
    }

    /**
     * Created on first use, which happens in onViewCreated.
     */
    private val ruleAdapter by lazy { RuleAdapter() }

    override fun onClick(v: View?) {
        // Only the close button is handled here; clicks from any other view are ignored.
        if (v == binding.closeButton) {
            LocalPrefs.hideHowToPlayLotto2()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LotteryInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(this)
        val ruleNodes = arguments?.getParcelableArrayList<NodelInfo>(KEY_RULE_NODES)
        // A null or empty list dismisses and returns, since it has no first node to drop.
        if (ruleNodes.isNullOrEmpty()) {
            dismiss()
            return
        }
        // The first node is skipped: with four nodes, three rows appear, labeled 1 to 3.
        ruleAdapter.setItems(ruleNodes.drop(1))
        val recyclerView = binding.playRulesRecycler
        val layoutManager = FixLinearLayoutManager(recyclerView.context)
        layoutManager.setScrollEnabled(false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ruleAdapter
        // Reached only when rule nodes exist, so the early-dismiss path never creates a banner.
        showBannerAd()
    }

    private fun showBannerAd() {
        val todayModel = AppConfigs.getTodayRepository().findFirst()
        // No banner unless there is a today record with the flag on; otherwise bannerContainer
        // stays as laid out.
        if ((todayModel != null) && todayModel.showPopUpsBannerPlaque) {
            contentHolder = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            // Inserted as the first child of bannerContainer, filling its width at wrap-content
            // height.
            binding.bannerContainer.addView(contentHolder, 0, layoutParams)
            contentHolder!!.setBannerListener(object : BannerListener {
                override fun onBannerAdLoaded() {
                    showContainer()
                    Analytics.logDebug("${LottoInstructionsDialog::class.java.simpleName}#onBannerAdLoaded", "karma_ad")
                }

                override fun onBannerAdLoadFailed(error: IronSourceError?) {
                    // Cleared on the UI thread because view changes must happen there. If no
                    // activity is left, nothing is removed.
                    activity?.runOnUiThread { binding.bannerContainer.removeAllViews() }
                    Analytics.logDebug("${LottoInstructionsDialog::class.java.simpleName}#onBannerAdLoadFailed", "karma_ad")
                }

                override fun onBannerAdScreenPresented() {
                    /* no-op */
                }

                override fun onBannerAdClicked() {
                    /* no-op */
                }

                override fun onBannerAdScreenDismissed() {

                }

                override fun onBannerAdLeftApplication() {

                }
            })
            IronSource.loadBanner(contentHolder)
        }
    }

    /**
     * Declared inner so that onBindViewHolder can call the fragment's getString. Rows live in an
     * ItemListStore. setItems here does not notify the adapter itself, so onViewCreated fills the
     * list before attaching the adapter.
     */
    inner class RuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemListContract<NodelInfo> {

        private val items = ItemListStore<NodelInfo>()

        override fun getItemCount(): Int {
            // Delegates to the store's size, so the row count equals the number of nodes left
            // after the first was dropped.
            return size()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            val rulesTv = view.findViewById<TextView>(R.id.rules_tv)
            val valueString = getItem(position).getScratchViewValueString(" ")
            // Position 0 is shown as rule 1. The value text comes from getScratchViewValueString,
            // called with a single space.
            rulesTv.text = getString(R.string.rules_match_txt, position + 1, valueString)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // RuleViewHolder holds only the item view, so rules_tv is looked up again on each
            // bind.
            val inflateView = parent.inflate(R.layout.item_lotto_instruction)
            return RuleViewHolder(inflateView)
        }

        override fun setItems(items: List<NodelInfo>?) {
            this.items.setItems(items)
        }

        override fun getItems(): List<NodelInfo> {
            return items.getItems()
        }

        fun getItem(position: Int): NodelInfo {
            return this.items.getItem(position)
        }

        fun size(): Int {
            return this.items.getSize()
        }
    }

    /**
     * A plain holder with no cached views; all binding happens in RuleAdapter.onBindViewHolder.
     */
    class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
