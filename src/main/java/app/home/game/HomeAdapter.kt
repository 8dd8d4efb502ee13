/*
 * Adapts the home list of GameItemModel entries, kept in an ItemListStore, to RecyclerView rows.
 * Each model subtype maps to a view type constant, which selects the binding inflated in
 * onCreateViewHolder. Scratch rows get ScratchItemViewHolder so HomeHelper can pulse them. Row
 * clicks go to mItemClick, which the owner sets, and binding reads the model again at the holder's
 * current adapter position.
 */
package app.home.game

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.dao.meta.AppConfigs
import app.diff.ItemListContract
import app.diff.ItemListStore
import app.event.report.EventContext
import app.util.inflateByDataBind
import app.util.isAviable
import app.viewholder.ViewBindingViewHolder
import com.symero.SymeRoApplication
import com.symero.spi.model.GameItemFacebookModel
import com.symero.spi.model.GameItemHeaderSpaceModel
import com.symero.spi.model.GameItemModel
import com.symero.spi.model.GameItemMoreScratchesModel
import com.symero.spi.model.GameItemScratcheModel
import games.money.free.rewards.lucky.dice.R
import app.ui.binding.ItemBindFacebookBinding
import app.ui.binding.ItemGameScratchBinding
import app.ui.binding.ScratchMoreItemBinding
import app.ui.binding.HeaderSpaceBinding
import androidx.recyclerview.widget.RecyclerView

class HomeAdapter(context: EventContext, ac: Activity) :
    RecyclerView.Adapter<ViewBindingViewHolder<*>>(), ItemListContract<GameItemModel> {
    private val items = ItemListStore<GameItemModel>()
    val mActivity: Activity = ac
    var mItemClick: ((ViewBindingViewHolder<*>) -> Unit)? = null

    /**
     * A model of any other subtype falls back to super's type of 0, which onCreateViewHolder
     * rejects with an IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return with(getGameItem(position)) {
            when(this){
                is GameItemScratcheModel -> ITEM_SCRATCH
                is GameItemMoreScratchesModel -> ITEM_MORE
                is GameItemFacebookModel -> ITEM_FACEBOOK
                is GameItemHeaderSpaceModel -> ITEM_HEADER
                else -> super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<*> {
        val inflate = when (viewType) {
            ITEM_SCRATCH -> parent.inflateByDataBind<ItemGameScratchBinding>(R.layout.item_game_scratch)
            ITEM_HEADER -> HeaderSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ITEM_MORE -> ScratchMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ITEM_FACEBOOK -> parent.inflateByDataBind<ItemBindFacebookBinding>(R.layout.item_bind_facebook)
            else -> throw IllegalStateException("不支持的item类型,viewType=$viewType")
        }
        // Scratch rows are the only ones given an AnimatableHolder, so they are the only rows
        // HomeHelper can pulse.
        val viewHolder = if (inflate is ItemGameScratchBinding) {
            ScratchItemViewHolder(inflate)
        } else {
            ViewBindingViewHolder(inflate)
        }
        // Header rows take no clicks. A click on another row is dropped when isAviable() is false
        // for its holder.
        if (viewType != ITEM_HEADER) {
            viewHolder.itemView.setOnClickListener {
                if (!viewHolder.isAviable()) return@setOnClickListener
                this.mItemClick?.invoke(viewHolder)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder<*>, position: Int) {
        if (!holder.isAviable()) return
        // Uses adapterPosition rather than the passed position, so the model matches the holder's
        // current place in the list.
        val model = getGameItem(holder.adapterPosition)
        when (val vh = holder.binding) {
            is ItemGameScratchBinding -> {
                vh.setItem(model as? GameItemScratcheModel)
                vh.executePendingBindings()
            }
            is ScratchMoreItemBinding -> {
                // The config's moreScratchTips text takes priority; the string resource is used
                // when there is no config or the text is null.
                val loadMoreText =
                    AppConfigs.getConfRepository().findFirst()?.moreScratchTips ?: SymeRoApplication.instance.getString(
                        R.string.load_more_scratches_prompt
                    )
                vh.tvMoreScratches.text = loadMoreText
            }
            is ItemBindFacebookBinding -> {
                vh.setCard((model as? GameItemFacebookModel)?.bindFacebookCard)
                vh.executePendingBindings()
            }
            is HeaderSpaceBinding -> {
                // Sizes the header spacer to top_height so the first row starts below the top bar.
                val spaceHeaderParams = vh.spaceHeader.layoutParams
                spaceHeaderParams.height = vh.root.context.resources.getDimension(R.dimen.top_height).toInt()
                vh.spaceHeader.layoutParams = spaceHeaderParams
            }
        }
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return getGameItemCount()
    }

    fun getGameItem(position: Int): GameItemModel = items.getItem(position) as GameItemModel

    fun getGameItemCount() = items.getSize()

    override fun setItems(newItems: List<GameItemModel>?) = items.setItems(newItems)

    override fun getItems(): List<GameItemModel> = items.getItems()

    /**
     * View type values; they must stay distinct, since getItemViewType and onCreateViewHolder
     * match on them.
     */
    companion object {
        private const val ITEM_SCRATCH = 1
        private const val ITEM_MORE = 5
        private const val ITEM_FACEBOOK = 6
        private const val ITEM_HEADER = 8
    }
}
