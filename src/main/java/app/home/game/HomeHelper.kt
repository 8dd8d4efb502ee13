/*
 * Pulses one fully visible row of a HomeAdapter list after the list has stayed idle for five
 * seconds. As a scroll listener, an idle state schedules this Runnable on the RecyclerView, and
 * any other state cancels it and clears the pulse. run scans the fully visible positions from the
 * first, starts the shared ScaleAnimation on the first AnimatableHolder it finds, and remembers
 * the view so clearTargetAnimation can stop it. attachRecyclerView only stores the list;
 * detachRecyclerView removes the listener and drops the reference.
 */
package app.home.game

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.Analytics

class HomeHelper : RecyclerView.OnScrollListener(), Runnable {

    private var mRecyclerView: RecyclerView? = null
    private var mTargetItemView: View? = null
    private var mScrollDelayMillis: Long = 5000
    private var mPulseDurationMillis: Long = 500
    /**
     * Grows to 105% about the centre over 500 ms and back in reverse, forever, so one full pulse
     * takes 1000 ms. mPulseDurationMillis is declared above this property so it is already set
     * when apply reads it.
     */
    private val pulseAnimation: ScaleAnimation = ScaleAnimation(
        1f, 1.05f, 1f, 1.05f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = mPulseDurationMillis
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Idle schedules a pulse 5000 ms later. Dragging or settling cancels the pending run and
        // stops the current pulse.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                Analytics.logDebug("SCROLL_STATE_IDLE->postDelayed", "karma_anim")
                recyclerView.postDelayed(this, mScrollDelayMillis)
            }
            else -> {
                recyclerView.removeCallbacks(this)
                clearTargetAnimation()
                Analytics.logDebug("clearAnimation", "karma_anim")
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
    }

    fun detachRecyclerView() {
        mRecyclerView?.removeOnScrollListener(this)
        mRecyclerView = null
    }

    fun startPulse() {
        updatePulse(true)
    }

    fun stopPulse() {
        updatePulse(false)
    }
    /**
     * Stops the current pulse first; true schedules run after 5000 ms, and false removes a pending
     * run. Nothing happens when no list is attached.
     */
    fun updatePulse(start: Boolean) {
        mRecyclerView?.apply {
            clearTargetAnimation()
            if (start) postDelayed(this@HomeHelper, mScrollDelayMillis) else removeCallbacks(this@HomeHelper)
        }
    }

    override fun run() {
        Analytics.logDebug("run,mRecyclerView=$mRecyclerView", "karma_anim")
        mRecyclerView?.apply {
            if (adapter is HomeAdapter) {
                val layoutManager = layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    val start: Int = layoutManager.findFirstCompletelyVisibleItemPosition() // 完全可见的第一项
                    val end: Int = layoutManager.findLastCompletelyVisibleItemPosition() //完全可见的最后一项
                    val firstCompletelyItemPos = start
                    val lastCompletelyItemPos = end
                    var targetItemViewHolder: AnimatableHolder? = null
                    // The layout manager returns -1 when no item is fully visible.
                    if (firstCompletelyItemPos < 0) {
                        Analytics.logError("firstCompletelyItemPos < 0", "karma_anim")
                    } else {
                        // Rows whose holder is not an AnimatableHolder are skipped; the first
                        // match pulses, and if none matches, nothing pulses.
                        for (i in firstCompletelyItemPos..lastCompletelyItemPos) {
                            val holder = findViewHolderForAdapterPosition(i)?.let { it as? AnimatableHolder }
                            if (holder != null) {
                                targetItemViewHolder = holder
                                break
                            }
                        }
                        if (targetItemViewHolder == null) {
                            Analytics.logError("targetItemViewHolder == null", "karma_anim")
                        } else {
                            clearTargetAnimation()
                            mTargetItemView = targetItemViewHolder.animateView(pulseAnimation)
                            Analytics.logDebug("startAnimation", "karma_anim")
                        }
                    }
                }
            }
        }
    }
    /**
     * Cancels and clears the animation on the remembered view and forgets it, so a recycled row
     * does not keep pulsing.
     */
    fun clearTargetAnimation() {
        val itemView = mTargetItemView
        Analytics.logDebug("stopItemAnimation->mTargetItemView=$itemView", "karma_anim")
        itemView?.apply {
            animation?.cancel()
            clearAnimation()
        }
        mTargetItemView = null
    }
}
