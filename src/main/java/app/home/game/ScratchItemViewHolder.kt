/*
 * Row holder for scratch cards. For HomeHelper's pulse it starts the given animation on the card
 * view, brings the card in front of its sibling views so the scaled card draws on top, and returns
 * it so the pulse can be stopped later.
 */
package app.home.game

import android.view.View
import android.view.animation.Animation
import app.game.Analytics
import app.viewholder.ViewBindingViewHolder
import app.ui.binding.ItemGameScratchBinding

class ScratchItemViewHolder(
    itemBind: ItemGameScratchBinding
) : ViewBindingViewHolder<ItemGameScratchBinding>(itemBind), AnimatableHolder {

    override fun animateView(itemAnimation: Animation): View {
        binding.cardView.apply {
            startAnimation(itemAnimation)
            bringToFront()
            Analytics.logDebug("startAnimation->animation=$animation", "karma_anim")
        }
        return binding.cardView
    }
}
