/*
 * Shows the leaderboard as a dialog: it inflates the rankings layout, fills header texts from the
 * stored config and lists ranks through RankingAdapter. When the view is created it wires
 * observers on RankingsViewModel and then asks it to load. A pinned row with the user's own rank
 * appears only while that user's row is out of view. A loading dialog follows the view model's UI
 * events.
 */
package app.rankings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LifecycleOwner
import app.ui.base.BaseDialogFragment
import app.ui.binding.RankListBinding
import app.event.NeedsAdState
import app.util.showToast
import app.dao.meta.AppConfigs
import app.error.NotLoggedInException
import com.symero.spi.model.UserRank
import com.symero.ui.layout.FixLinearLayoutManager
import games.money.free.rewards.lucky.dice.R
import ui.dialog.DialogCallback
import ui.dialog.DialogHelper

class RankingsFragment : BaseDialogFragment(), DialogCallback {
    private lateinit var mBinding: RankListBinding
    /**
     * The view model is scoped to this fragment, so it and its session observer live until the
     * fragment is destroyed.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[RankingsViewModel::class.java] }
    private val rankAdapter by lazy { RankingAdapter() }
    private val loadingDelegate = DialogHelper()

    companion object {
        fun create(): RankingsFragment {
            return RankingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_rankings, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both texts come from the first stored config; if none is stored, null is passed to the
        // binding.
        mBinding.setAvatar(AppConfigs.getConfRepository().findFirst()?.leaderboardTitle)
        mBinding.setDisplayName(AppConfigs.getConfRepository().findFirst()?.leaderboardContent)
        // Tapping the background view dismisses the dialog.
        mBinding.background.setOnClickListener{
            dismiss()
        }
        mBinding.recyclerView.apply {
            layoutManager = FixLinearLayoutManager(context)
            adapter = rankAdapter
        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Nothing changes until the own-rank value has arrived.
                val rank = mViewModel.userInfoLive.value ?: return
                val index = rank.index
                // Example: with own index 12 and last visible position 15 on a normal row, the
                // pinned row is hidden; with last visible position 8 it shows. If the last visible
                // row is the footer, the pinned row stays visible.
                val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // The pinned own-rank row is hidden while the user's own row is on screen
                mBinding.item.root.visibility =
                    if (index <= lastPosition && !rankAdapter.getItem(lastPosition).isFooter) View.GONE else View.VISIBLE
            }
        })
        observeViewModel()
        // This runs on every view creation, so a recreated view reloads the list.
        mViewModel.requestLeaderList()
    }

    fun hideLoading(activityOrFragment: LifecycleOwner) {
        loadingDelegate.dismiss(activityOrFragment)
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        cancelEnable: Boolean
    ) {
        loadingDelegate.showLoadingWithTxtDialog(activityOrFragment, txt, cancelEnable)
    }

    fun observeViewModel() {
        mViewModel.apply {
            // These two observers use the fragment as lifecycle owner, while the data observers
            // below end with the view. Not being logged in finishes the host activity. Any other
            // error shows its message, or empty text when it has none.
            errorEvents.observe(this@RankingsFragment) { error ->
                when (error) {
                    is NotLoggedInException -> activity?.finish()
                    else -> this@RankingsFragment.showToast(error.message ?: "")
                }
            }

            getEvents().observe(this@RankingsFragment){
                // NeedsAdState shows the loading dialog; every other UI state hides it.
                if (it is NeedsAdState) {
                    showLoadingWithTxtDialog(this@RankingsFragment)
                }else{
                    hideLoading(this@RankingsFragment)
                }
            }
            userInfoLive.observe(viewLifecycleOwner) { mBinding.setUserRank(it) }
            messageLive.observe(viewLifecycleOwner) { mBinding.setScore(it) }
            leaderboardLive.observe(viewLifecycleOwner) {model->
                mBinding.setIndexStr(model.todayFormat)
                val rank = model.userRankList?.toMutableList()
                // An empty or null list returns early, so the previous rows stay on screen.
                if (rank.isNullOrEmpty())return@observe
                // A footer row is added when the user ranks past the returned list. For example,
                // selfRank 120 with 100 rows appends a footer with index 100.
                if (model.selfRank > rank.size) {
                    rank.add(UserRank("","",0,rank.size,false, true))
                }
                rankAdapter.setItems(rank)
                // The adapter's setItems sends no change notice, so the full refresh is triggered
                // here.
                rankAdapter.notifyDataSetChanged()
            }
            // The session time text goes straight into the rankView label.
            winTimeLive.observe(viewLifecycleOwner) { mBinding.rankView.text = it }
        }
    }
}
