/*
 * Builds the scratch-card list from the view model's home data, always with a header-space item
 * first, and routes each tap by item type. A card opens GameScratchFragment, the more-scratches
 * item asks the view model for more, and the Facebook item shows the bind dialog. Cards scratched
 * elsewhere arrive through the activity-scoped ScratchViewModel and are removed by name.
 * HomeHelper follows the list's scrolling and pulses only while the fragment is resumed.
 */
package app.home.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.report.EventContext
import app.home.ScratchViewModel
import app.ui.base.ActivityRef
import app.ui.base.BaseCasinoFragment
import app.ui.binding.FragmentHomeGameBinding
import com.symero.activity.gamelist.HomeGameViewModel
import com.symero.activity.gamescratch.GameScratchFragment
import com.symero.spi.model.AbsGameItem
import com.symero.spi.model.GameItemFacebookModel
import com.symero.spi.model.GameItemHeaderSpaceModel
import com.symero.spi.model.GameItemModel
import com.symero.spi.model.GameItemMoreScratchesModel
import com.symero.spi.model.GameItemScratcheModel
import games.money.free.rewards.lucky.dice.R
import ui.dialog.BindFacebookDialog

/**
 * The home screen's scratch tab: the list of today's scratch cards under the balance header.
 */
class HomeGameFragment : BaseCasinoFragment() {
    private lateinit var binding: FragmentHomeGameBinding
    private val viewModel by lazy { ViewModelProvider(this).get(HomeGameViewModel::class.java) }
    /**
     * Unlike viewModel, which belongs to this fragment, this one lives in the activity and is
     * shared by every fragment there that requests it.
     */
    private val scratchViewModel by lazy { ViewModelProvider(requireActivity()).get(ScratchViewModel::class.java) }
    /**
     * Created with the fragment, not its view, so the same helper is attached to each new
     * RecyclerView and detached in onDestroyView.
     */
    private val homeHelper = HomeHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_game, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HomeAdapter(EventContext(HomeGameFragment::class.java), requireActivity())
        // The position is read at tap time; other item types, such as the header, fall through the
        // when and do nothing.
        adapter.mItemClick = { holder ->
            when (val item = adapter.getGameItem(holder.adapterPosition)) {
                is GameItemScratcheModel ->
                    findNavController().navigate(R.id.gameScratchFragment, GameScratchFragment.createArgs(item))
                is GameItemMoreScratchesModel -> viewModel.requestMoreScratch(requireActivity() as ActivityRef)
                is GameItemFacebookModel ->
                    BindFacebookDialog.newInstance("scratch").show(childFragmentManager, BindFacebookDialog::class.java.name)
            }
        }
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.mainRecyclerView.adapter = adapter
        binding.mainRecyclerView.addOnScrollListener(homeHelper)
        homeHelper.attachRecyclerView(binding.mainRecyclerView)

        // Each emission rebuilds and redraws the whole list; for example, three items from
        // getGameItemModes give four rows, with the header first.
        viewModel.homeDataLive.observe(viewLifecycleOwner) {
            // The header item keeps the first card clear of the balance bar.
            adapter.setItems(listOf<GameItemModel>(GameItemHeaderSpaceModel(AbsGameItem(it.timestamp, it.today))) + it.getGameItemModes())
            adapter.notifyDataSetChanged()
        }
        viewModel.loginInfoLive.observe(viewLifecycleOwner) { binding.setLoginInfo(it) }
        viewModel.messageLive.observe(viewLifecycleOwner) { binding.tvCardsExpireValue.text = it }
        // The last of the day's cards is gone: ask whether more can be had.
        viewModel.noScratchesLive.observe(viewLifecycleOwner) { viewModel.checkMoreScratches(requireActivity() as ActivityRef) }
        // A card scratched on GameScratchFragment leaves the list.
        scratchViewModel.scratchEvents.observe(viewLifecycleOwner) {
            // A null from consume is skipped; otherwise the card whose scratcheModel name matches
            // is removed.
            it.consume()?.let { item -> viewModel.removeScratch(item.scratcheModel.name) }
        }
        viewModel.loadLoginInfo()
        // Both loads run each time the view is created, including when the view is rebuilt after
        // navigating back.
        viewModel.reLoadHomeData()
    }

    override fun onResume() {
        super.onResume()
        // Pulsing restarts on every resume and stops before super.onPause, so it never runs while
        // the fragment is paused.
        homeHelper.startPulse()
    }

    override fun onPause() {
        homeHelper.stopPulse()
        super.onPause()
    }

    override fun onDestroyView() {
        // Detached before super so the helper lets go of the RecyclerView that is about to be
        // destroyed.
        homeHelper.detachRecyclerView()
        super.onDestroyView()
    }
}
