/*
 * Holds small view helpers plus a set of "fly" animations that move a burst of icon views from an
 * anchor view to a target rectangle and then flash an amount label. Each play function clears the
 * container and builds count views that share one start point and one end point, each with its own
 * random midpoint, and wraps them in ViewPosWrapper. It then posts a Runnable task to the
 * container. The task builds one AnimatorSet that moves every item to its midpoint and then to the
 * end, chains a label fade after a chosen item's final move, and invokes the caller's callback
 * when the whole set ends. Two variants first fade a value text in and out before the items leave,
 * and isWithinCooldown shares the object's lastClickTime across all its callers.
 */
package app.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.stats.format.NumberFormatter
import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R
import kotlin.random.Random

object ClickThrottle {
    /**
     * Elapsed-realtime stamp of the last isWithinCooldown call that was let through. It starts at
     * 0 and every caller shares it, so a single cooldown spans all views that use it.
     */
    var lastClickTime: Long = 0

    /**
     * 临时禁用视图点击事件一段时间（默认 1000 毫秒）
     */
    fun disableClickTemporarily(v: View, delay: Long = 1000) {
        // Clickability is switched off now and restored by a ClickReenabler after delay
        // milliseconds, through the view's own message queue. Calling again inside the window
        // posts a second re-enabler, so whichever fires first turns clicks back on.
        v.isClickable = false
        v.postDelayed(ClickReenabler(v), delay)
    }

    @JvmStatic
    fun setTextSizeSp(tv: TextView, size: Float) {
        // The size is read in scale-independent pixels, so the rendered size follows the user's
        // font scale setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Returns a new Rect filled by getWindowVisibleDisplayFrame of the activity's decor view: the
     * display area the window is visible in once system decorations such as the status bar are
     * taken out.
     */
    fun getVisibleFrame(ac: Activity): Rect {
        val frame = Rect()
        ac.window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame
    }

    /**
     * 判断点击事件是否处于冷却时间内
     * @param cooldownTime 冷却时间（毫秒）
     * @return true=在冷却时间内（需要拦截），false=不在冷却时间内（可以执行操作）
     */
    fun isWithinCooldown(cooldownTime: Long = 1000): Boolean {
        // Example with the default 1000 ms: with lastClickTime 5000 and now 5800, the gap is 800
        // <= 1000, so the call returns true and keeps the stamp. At now 6001 the gap is 1001, so
        // it returns false and the stamp moves to 6001. Blocked calls never move the stamp, so
        // rapid tapping cannot stretch the cooldown.
        val isCooldown = (SystemClock.elapsedRealtime() - lastClickTime) <= cooldownTime
        if (!isCooldown) {
            // The clock is read a second time here, so the stored stamp can be a few milliseconds
            // later than the value compared above.
            lastClickTime = SystemClock.elapsedRealtime() // 更新最后点击时间
        }
        return isCooldown
    }

    /**
     * Builds count icon views sized by iconRect and posts IconFlyTask to animate them. Each icon
     * takes its elevation from R.dimen.elevation_guide_target, so it draws above siblings with
     * lower elevation.
     */
    fun playIconFlight(
        containerAnim: ConstraintLayout,
        anchorView: View,
        appendTextView: TextView,
        endRect: RectF,
        amount: Long,
        count: Int,
        @DrawableRes icon: Int,
        iconRect: Rect,
        endCallback: () -> Unit,
        startCallback: (() -> Unit)? = null
    ) {
        // Clears views left by an earlier flight, so the ids 1..count assigned below are not
        // duplicated inside the container.
        containerAnim.removeAllViews()

        val iconWidth = iconRect.width()
        val iconHeight = iconRect.height()

        // Translation that centres an icon on the anchor: anchor x plus half the anchor width,
        // minus half the icon width. The width halves use integer division, so a 101 px anchor
        // contributes 50.
        val startPos = PointF(
            anchorView.x + anchorView.width / 2 - iconWidth / 2,
            anchorView.y + anchorView.height / 2 - iconHeight / 2
        )

        // Same centring against the target rectangle, with the rectangle half in float: a
        // rectangle from 200 to 300 and a 40 px icon give 200 + 50 - 20 = 230.
        val endPos = PointF(
            endRect.left + endRect.width() / 2 - iconWidth / 2,
            endRect.top + endRect.height() / 2 - iconHeight / 2
        )

        val range = DimenUtils.dpToPxInt(60f)
        // Seeded from wall-clock time, so the midpoints differ between runs.
        val random = Random(System.currentTimeMillis())

        val flyItemList = mutableListOf<ViewPosWrapper>()

        val elevation = containerAnim.context.resources.getDimension(R.dimen.elevation_guide_target)
        for (i in 1..count) {
            val v = View(containerAnim.context)
            // Ids restart at 1 on every call and count up to count.
            v.id = i
            v.elevation = elevation
            v.setBackgroundResource(icon)

            val lp = ConstraintLayout.LayoutParams(
                iconWidth,
                iconHeight
            )

            // Pinning all four sides to the anchor makes ConstraintLayout lay each view out
            // centred on the anchor before any translation. These constraints apply only when the
            // anchor is a direct child of containerAnim.
            lp.startToStart = anchorView.id
            lp.endToEnd = anchorView.id
            lp.topToTop = anchorView.id
            lp.bottomToBottom = anchorView.id

            // The midpoint is the anchor centre shifted on each axis by a random offset in
            // [-range, range), because nextInt(2 * range) returns 0 up to 2 * range - 1. With
            // range 150 and a draw of 40, the offset is -110.
            val midPos = PointF(
                anchorView.x + anchorView.width / 2 - range + random.nextInt(2 * range),
                anchorView.y + anchorView.height / 2 - range + random.nextInt(2 * range),
            )

            // startPos and endPos are the same PointF objects for every item; only midPos is
            // separate per item.
            flyItemList.add(ViewPosWrapper(v, startPos, midPos, endPos))

            containerAnim.addView(v, lp)
        }

        val countDown = IconFlyTask(
            count,
            flyItemList,
            appendTextView,
            amount,
            startCallback,
            endCallback,
            containerAnim
        )

        // Posting defers the animation until after the current main-thread message, when the views
        // have already been added to the container.
        containerAnim.post(countDown)
    }

    /**
     * Runnable that builds and starts one AnimatorSet for the icons of playIconFlight. Each icon
     * moves from start to mid in 500 ms, waits 500 ms, then moves to the end in 500 ms, so all
     * icons land together at 1500 ms. It then fades the amount label in and out, calls
     * startCallback when the set starts, and calls callback and clears the container when the set
     * ends.
     */
    class IconFlyTask(
        private val count: Int,
        private val flyItemList: MutableList<ViewPosWrapper>,
        private val appendTextView: TextView,
        private val amount: Long,
        private val startCallback: (() -> Unit)?,
        private val callback: () -> Unit,
        private val containerAnim: ConstraintLayout,
    ) :
        Runnable {
        override fun run() {
            // Will hold the final X animator of the last icon, which anchors the label fade.
            var lastAnimator: ObjectAnimator? = null

            val animatorSet1 = AnimatorSet()
            for (i in 0 until count) {
                val item = flyItemList[i]
                val animXToMid =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.startPos.x, item.midPos.x)
                animXToMid.duration = 500
                val animYToMid =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.startPos.y, item.midPos.y)
                animYToMid.duration = 500

                val animXToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.midPos.x, item.endPos.x)
                animXToEnd.startDelay = 500
                animXToEnd.duration = 500

                val animYToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.midPos.y, item.endPos.y)
                animYToEnd.startDelay = 500
                animYToEnd.duration = 500

                // These moves have no predecessor, so every to-mid pair starts as soon as the set
                // starts.
                animatorSet1.play(animXToMid).with(animYToMid)

                // after(animXToMid) together with the 500 ms startDelay makes the to-end move
                // begin 500 ms after the icon reaches its midpoint, that is at 1000 ms.
                animatorSet1.play(animXToEnd).with(animYToEnd).after(animXToMid)

                if (i == count - 1) {
                    lastAnimator = animXToEnd
                }
            }

            val animatorSetAlphaIn =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 0f, 1f)
            animatorSetAlphaIn.duration = 300

            // The text is set when the fade-in begins, using R.string.plus_str with the amount
            // formatted by NumberFormatter.formatCherry.
            animatorSetAlphaIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    appendTextView.text = appendTextView.context.resources.getString(
                        R.string.plus_str,
                        NumberFormatter.formatCherry(amount)
                    )
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val animatorSetAlphaOut =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 1f, 0f)
            // The fade-out is played together with the fade-in but waits 1000 ms. So the label is
            // fully shown from 300 ms to 1000 ms after the last icon lands and is gone at 1300 ms.
            animatorSetAlphaOut.startDelay = 1000
            animatorSetAlphaOut.duration = 300

            animatorSet1.play(animatorSetAlphaIn).with(animatorSetAlphaOut).after(lastAnimator)
            animatorSet1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    startCallback?.invoke()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                // callback runs before the icons are removed, so the caller can still see them in
                // the container while it runs.
                override fun onAnimationEnd(p0: Animator) {
                    callback()

                    containerAnim.removeAllViews()
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            animatorSet1.start()
        }

    }

    /**
     * Builds coins the same way as playIconFlight, but at a fixed square size with elevation from
     * DimenUtils.dpToPx(5f), and animates them with ValueFlyTask, which reports a running amount
     * through midCallback as coins arrive. soundCallback defaults to VibrateOnFinish.
     */
    fun playCoinFlight(
        containerAnim: ConstraintLayout,
        anchorView: View,
        appendTextView: TextView,
        endRect: RectF,
        amount: Long,
        @DrawableRes icon: Int,
        vibrateOnStart: Boolean,
        count: Int,
        callback: () -> Unit,
        midCallback: (Long) -> Unit,
        playSound: Boolean = false,
        soundCallback: () -> Unit = VibrateOnFinish,
    ) {
        containerAnim.removeAllViews()

        // Coins are sized from DimenUtils.dpToPxInt(30f) on both axes, whatever the icon
        // drawable's own size.
        val coinSize = DimenUtils.dpToPxInt(30f)

        val startPos = PointF(
            anchorView.x + anchorView.width / 2 - coinSize / 2,
            anchorView.y + anchorView.height / 2 - coinSize / 2
        )

        val endPos = PointF(
            endRect.left + endRect.width() / 2 - coinSize / 2,
            endRect.top + endRect.height() / 2 - coinSize / 2
        )

        val range = DimenUtils.dpToPxInt(60f)

        val random = Random(System.currentTimeMillis())

        val flyItemList = mutableListOf<ViewPosWrapper>()

        for (i in 1..count) {
            val v = View(containerAnim.context)
            v.id = i
            v.setBackgroundResource(icon)

            val lp = ConstraintLayout.LayoutParams(
                coinSize,
                coinSize
            )

            lp.startToStart = anchorView.id
            lp.endToEnd = anchorView.id
            lp.topToTop = anchorView.id
            lp.bottomToBottom = anchorView.id

            val midPos = PointF(
                anchorView.x + anchorView.width / 2 - range + random.nextInt(2 * range),
                anchorView.y + anchorView.height / 2 - range + random.nextInt(2 * range),
            )

            flyItemList.add(ViewPosWrapper(v, startPos, midPos, endPos))

            v.elevation = DimenUtils.dpToPx(5f)
            containerAnim.addView(v, lp)
        }

        // Arguments are positional: midCallback becomes the task's startCallback and soundCallback
        // becomes its vibrateCallback.
        val countDown = ValueFlyTask(
            count,
            flyItemList,
            midCallback,
            amount,
            playSound,
            soundCallback,
            appendTextView,
            vibrateOnStart,
            containerAnim,
            random,
            callback
        )

        containerAnim.post(countDown)
    }

    /**
     * Runnable that animates the coins of playCoinFlight in one AnimatorSet: 300 ms to the
     * midpoint, a 300 ms wait, then a to-end move that gets longer with the index, so coins land
     * one after another. Each landing reports its running share of amount. vibrateCallback fires
     * once when the first coin reaches its midpoint if playSound is true, or on every
     * tenthCount-th landing if playSound is false.
     */
    class ValueFlyTask(
        private val count: Int,
        private val flyItemList: MutableList<ViewPosWrapper>,
        private val startCallback: (Long) -> Unit,
        private val amount: Long,
        private val playSound: Boolean,
        private val vibrateCallback: () -> Unit,
        private val appendTextView: TextView,
        private val vibrateOnStart: Boolean,
        private val containerAnim: ConstraintLayout,
        private val random: Random,
        private val callback: () -> Unit
    ) :
        Runnable {
        override fun run() {
            var lastAnimator: ObjectAnimator? = null

            val animatorSet1 = AnimatorSet()

            // Spacing of the landing pulses: count 20 gives 2, so the landings of items 0, 2, 4
            // and so on fire vibrateCallback. The modulo below divides by this value, so count
            // must be at least 10.
            val tenthCount = count / 10

            var firstAnimator: ObjectAnimator? = null

            for (i in 0 until count) {
                val item = flyItemList[i]
                val animXToMid =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.startPos.x, item.midPos.x)
                animXToMid.duration = 300
                val animYToMid =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.startPos.y, item.midPos.y)
                animYToMid.duration = 300

                val animXToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.midPos.x, item.endPos.x)
                animXToEnd.startDelay = 300

                // The duration grows linearly from about 1.2x to 3x of 300 ms. With count 10, i =
                // 0 gives 300 * 120 / 100 = 360 ms and i = 9 gives 300 * 300 / 100 = 900 ms. The
                // inner term uses Int math and truncates: count 3 and i = 0 give 200 / 3 = 66, so
                // 300 * 166 / 100 = 498 ms.
                animXToEnd.duration = 300L * (100 + (2 * 100) * (i + 1) / count) / 100
                animXToEnd.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // Running total in Long math: amount 1000, count 10 and i = 2 report 300,
                        // and the last coin reports exactly amount. Reports arrive in
                        // non-decreasing index order, because later coins fly longer.
                        startCallback(amount * (i + 1) / count)

                        if (i % tenthCount == 0) {
                            if (!playSound) {
                                vibrateCallback()
                            }
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })

                val animYToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.midPos.y, item.endPos.y)
                animYToEnd.startDelay = 300
                animYToEnd.duration = 300L * (100 + (2 * 100) * (i + 1) / count) / 100

                animatorSet1.play(animXToMid).with(animYToMid)

                animatorSet1.play(animXToEnd).with(animYToEnd).after(animXToMid)

                // Item 0's to-mid move ends at 300 ms, together with every other item, so its end
                // listener marks the moment the coins reach their midpoints.
                if (i == 0) {
                    firstAnimator = animXToMid
                }

                // The label fade hangs off the fifth-from-last coin's to-end move, so it begins
                // while the last four coins are still flying; count 10 picks item 5.
                if (i == count - 5) {
                    lastAnimator = animXToEnd
                }
            }

            firstAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // With playSound set, this single vibrateCallback replaces the per-landing pulses.
                override fun onAnimationEnd(p0: Animator) {
                    if (playSound) {
                        vibrateCallback()
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val animatorSetAlphaIn =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 0f, 1f)
            animatorSetAlphaIn.duration = 300

            animatorSetAlphaIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // The text uses R.string.plus_value with the raw Long amount, not a
                    // NumberFormatter result.
                    appendTextView.text = appendTextView.context.resources.getString(
                        R.string.plus_value,
                        amount
                    )
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val animatorSetAlphaOut =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 1f, 0f)
            animatorSetAlphaOut.startDelay = 1000
            animatorSetAlphaOut.duration = 300

            animatorSet1.play(animatorSetAlphaIn).with(animatorSetAlphaOut).after(lastAnimator)
            // ValueFlyListener is a nested class, not an inner one, so the task passes in
            // everything it reads.
            animatorSet1.addListener(ValueFlyListener(random, flyItemList, vibrateOnStart, callback, containerAnim))
            animatorSet1.start()
        }

        /**
         * Set listener for ValueFlyTask. On start, when vibrateOnStart is true, it staggers the
         * coins' frame animations and calls AnalyticsTracker.play(3, 0). On end it runs callback,
         * then clears the container.
         */
        class ValueFlyListener(
            private val random: Random,
            private val flyItemList: MutableList<ViewPosWrapper>,
            private val vibrateOnStart: Boolean,
            private val callback: () -> Unit,
            private val containerAnim: ConstraintLayout
        ) : Animator.AnimatorListener {

            override fun onAnimationStart(p0: Animator) {
                if (vibrateOnStart) {
                    for (i in 0 until flyItemList.size) {
                        // Each coin's AnimationDrawable starts after random.nextLong(8) * 100 ms
                        // (one of 0, 100 … 700 ms), so the coins do not animate in lockstep. The
                        // icon must be an animation-list drawable whenever vibrateOnStart is true,
                        // because the starter casts the background without checking.
                        containerAnim.postDelayed(
                            ValueFrameStarter(i),
                            random.nextLong(8) * 100
                        )
                    }

                    AnalyticsTracker.play(3, 0)
                }

            }

            /**
             * Starts the frame animation of the coin at index. It is an inner class, so it reads
             * the listener's flyItemList.
             */
            inner class ValueFrameStarter(private val index: Int) : Runnable {
                override fun run() {
                    (flyItemList[index].view.background as AnimationDrawable).start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                callback()

                containerAnim.removeAllViews()
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }

    }

    /**
     * Function object used as playCoinFlight's default soundCallback; invoking it calls
     * AnalyticsTracker.play(4, 0).
     */
    object VibrateOnFinish : () -> Unit {
        override fun invoke() {
            vibrate()
        }

        fun vibrate() {
            AnalyticsTracker.play(4, 0)
        }

    }

    /**
     * Behaves the same as VibrateOnFinish; it is used as playValueIconFlight's default
     * soundCallback.
     */
    object VibrateOnFinishSecond : () -> Unit {
        override fun invoke() {
            vibrate()
        }

        fun vibrate() {
            AnalyticsTracker.play(4, 0)
        }

    }

    /**
     * Per-item record that the tasks read by index. The list order must match the animation loop's
     * i, and both are built in the same 0-based order.
     */
    data class ViewPosWrapper(val view: View, val startPos: PointF, val midPos: PointF, val endPos: PointF)

    /**
     * 用于在延迟后重新启用点击事件的 Runnable
     */
    class ClickReenabler(private val view: View) : Runnable {
        /**
         * Restores the clickability that disableClickTemporarily switched off. It does not check
         * whether anything else disabled the view in the meantime.
         */
        override fun run() {
            view.isClickable = true
        }
    }

    /**
     * Builds coins like playCoinFlight but with no elevation, no midpoint callbacks and no sounds,
     * and animates them with TextFlyTask, whose label shows the amount through
     * NumberFormatter.formatCashNoUnit.
     */
    fun playTextFlight(
        containerAnim: ConstraintLayout,
        anchorView: View,
        appendTextView: TextView,
        endRect: RectF,
        amount: Long,
        @DrawableRes icon: Int,
        vibrateOnStart: Boolean,
        count: Int,
        callback: () -> Unit
    ) {
        containerAnim.removeAllViews()

        val coinSize = DimenUtils.dpToPxInt(30f)

        val startPos = PointF(
            anchorView.x + anchorView.width / 2 - coinSize / 2,
            anchorView.y + anchorView.height / 2 - coinSize / 2
        )

        val endPos = PointF(
            endRect.left + endRect.width() / 2 - coinSize / 2,
            endRect.top + endRect.height() / 2 - coinSize / 2
        )

        val range = DimenUtils.dpToPxInt(60f)

        val random = Random(System.currentTimeMillis())

        val flyItemList = mutableListOf<ViewPosWrapper>()

        for (i in 1..count) {
            val v = View(containerAnim.context)
            v.id = i
            v.setBackgroundResource(icon)

            val lp = ConstraintLayout.LayoutParams(
                coinSize,
                coinSize
            )

            lp.startToStart = anchorView.id
            lp.endToEnd = anchorView.id
            lp.topToTop = anchorView.id
            lp.bottomToBottom = anchorView.id

            val midPos = PointF(
                anchorView.x + anchorView.width / 2 - range + random.nextInt(2 * range),
                anchorView.y + anchorView.height / 2 - range + random.nextInt(2 * range),
            )

            flyItemList.add(ViewPosWrapper(v, startPos, midPos, endPos))

            containerAnim.addView(v, lp)
        }

        val countDown = TextFlyTask(
            count,
            flyItemList,
            appendTextView,
            amount,
            vibrateOnStart,
            containerAnim,
            random,
            callback
        )

        containerAnim.post(countDown)
    }

    /**
     * Same motion as ValueFlyTask: 300 ms out, a 300 ms hold, then a to-end move of 360 to 900 ms
     * for count 10. There is no per-coin reporting, and the label fade follows the fifth-from-last
     * coin.
     */
    class TextFlyTask(
        private val count: Int,
        private val flyItemList: MutableList<ViewPosWrapper>,
        private val appendTextView: TextView,
        private val amount: Long,
        private val vibrateOnStart: Boolean,
        private val containerAnim: ConstraintLayout,
        private val random: Random,
        private val callback: () -> Unit
    ) :
        Runnable {
        override fun run() {
            var lastAnimator: ObjectAnimator? = null

            val animatorSet1 = AnimatorSet()

            for (i in 0 until count) {
                val item = flyItemList[i]
                val animXToMid =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.startPos.x, item.midPos.x)
                animXToMid.duration = 300
                val animYToMid =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.startPos.y, item.midPos.y)
                animYToMid.duration = 300

                val animXToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.midPos.x, item.endPos.x)
                animXToEnd.startDelay = 300

                // Same index-scaled duration as in ValueFlyTask: later coins take longer, so they
                // arrive in index order.
                animXToEnd.duration = 300L * (100 + (2 * 100) * (i + 1) / count) / 100

                val animYToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.midPos.y, item.endPos.y)
                animYToEnd.startDelay = 300
                animYToEnd.duration = 300L * (100 + (2 * 100) * (i + 1) / count) / 100

                animatorSet1.play(animXToMid).with(animYToMid)

                animatorSet1.play(animXToEnd).with(animYToEnd).after(animXToMid)

                // count - 5 picks the coin whose landing starts the label.
                if (i == count - 5) {
                    lastAnimator = animXToEnd
                }
            }

            val animatorSetAlphaIn =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 0f, 1f)
            animatorSetAlphaIn.duration = 300

            animatorSetAlphaIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    appendTextView.text = appendTextView.context.resources.getString(
                        R.string.plus_str,
                        NumberFormatter.formatCashNoUnit(amount)
                    )
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val animatorSetAlphaOut =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 1f, 0f)
            animatorSetAlphaOut.startDelay = 1000
            animatorSetAlphaOut.duration = 300

            animatorSet1.play(animatorSetAlphaIn).with(animatorSetAlphaOut).after(lastAnimator)
            // TextFlyListener is an inner class, so it reads this task's vibrateOnStart, random,
            // flyItemList and callback directly.
            animatorSet1.addListener(TextFlyListener())
            animatorSet1.start()
        }

        /**
         * On set start, when vibrateOnStart is true, it starts staggered frame animations. On set
         * end it runs callback, then clears the container. Unlike ValueFlyListener, it makes no
         * AnalyticsTracker call.
         */
        inner class TextFlyListener : Animator.AnimatorListener {

            override fun onAnimationStart(p0: Animator) {
                if (vibrateOnStart) {
                    for (i in 0 until flyItemList.size) {
                        // The delay is 0 to 700 ms, in 100 ms steps.
                        containerAnim.postDelayed(
                            TextFrameStarter(i),
                            random.nextLong(8) * 100
                        )
                    }
                }

            }

            inner class TextFrameStarter(private val index: Int) : Runnable {
                override fun run() {
                    (flyItemList[index].view.background as AnimationDrawable).start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                callback()

                containerAnim.removeAllViews()
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }

    }

    /**
     * Shows valueView with the amount over valueCover first, and only then flies the coins. The
     * coins start at alpha 0, so they stay hidden while the value is on screen, and DollarFlyTask
     * reveals them later.
     */
    fun playValueCoverFlight(
        containerAnim: ConstraintLayout,
        anchorView: View,
        valueView: TextView,
        valueCover: View,
        appendTextView: TextView,
        endRect: RectF,
        amount: Long,
        @DrawableRes icon: Int,
        vibrateOnStart: Boolean,
        count: Int,
        callback: () -> Unit
    ) {
        containerAnim.removeAllViews()

        val coinSize = DimenUtils.dpToPxInt(30f)

        val startPos = PointF(
            anchorView.x + anchorView.width / 2 - coinSize / 2,
            anchorView.y + anchorView.height / 2 - coinSize / 2
        )

        val endPos = PointF(
            endRect.left + endRect.width() / 2 - coinSize / 2,
            endRect.top + endRect.height() / 2 - coinSize / 2
        )

        val range = DimenUtils.dpToPxInt(60f)

        val random = Random(System.currentTimeMillis())

        val flyItemList = mutableListOf<ViewPosWrapper>()

        for (i in 1..count) {
            val v = View(containerAnim.context)
            v.id = i
            v.setBackgroundResource(icon)

            val lp = ConstraintLayout.LayoutParams(
                coinSize,
                coinSize
            )

            lp.startToStart = anchorView.id
            lp.endToEnd = anchorView.id
            lp.topToTop = anchorView.id
            lp.bottomToBottom = anchorView.id

            val midPos = PointF(
                anchorView.x + anchorView.width / 2 - range + random.nextInt(2 * range),
                anchorView.y + anchorView.height / 2 - range + random.nextInt(2 * range),
            )

            v.elevation = DimenUtils.dpToPx(5f)
            // Each coin stays invisible until ValueHideListener sets its alpha to 1 after the
            // value text has faded out.
            v.alpha = 0f
            flyItemList.add(ViewPosWrapper(v, startPos, midPos, endPos))

            containerAnim.addView(v, lp)
        }

        // valueView becomes the task's coinText and valueCover becomes its preView.
        val countDown = DollarFlyTask(
            valueView,
            amount,
            valueCover,
            flyItemList,
            vibrateOnStart,
            containerAnim,
            random,
            count,
            appendTextView,
            callback
        )

        containerAnim.post(countDown)
    }

    /**
     * Runnable whose AnimatorSet runs in two phases. First coinText fades in over 300 ms, holds
     * for 1000 ms and fades out over 300 ms, finishing at 1600 ms; then the coins fly in 200 ms
     * steps. ValueHideListener swaps the cover for the coins at the end of the first phase, and
     * the set listener toggles the container's alpha instead of removing its views.
     */
    class DollarFlyTask(
        private val coinText: TextView,
        private val amount: Long,
        private val preView: View,
        private val flyItemList: MutableList<ViewPosWrapper>,
        private val vibrateOnStart: Boolean,
        private val containerAnim: ConstraintLayout,
        private val random: Random,
        private val count: Int,
        private val appendTextView: TextView,
        private val callback: () -> Unit
    ) :
        Runnable {
        override fun run() {
            val animatorSet1 = AnimatorSet()

            // Resources come from the application instance rather than from coinText's context.
            val context = SymeRoApplication.instance
            coinText.text = context.resources.getString(R.string.plus_str,
                NumberFormatter.formatCashNoUnit(amount)
            )

            // Puts R.drawable.icon_dollar_big at the start edge of the text. The relative variant
            // follows layout direction, so in right-to-left layouts the icon sits on the right.
            coinText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_dollar_big, 0, 0, 0)

            val preViewAlphaIn =
                ObjectAnimator.ofFloat(coinText, "alpha", 0f, 1f)
            preViewAlphaIn.duration = 300

            preViewAlphaIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // The cover becomes fully opaque as the text starts fading in, and stays that
                    // way until the fade-out ends.
                    preView.alpha = 1f
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val preViewAlphaOut =
                ObjectAnimator.ofFloat(coinText, "alpha", 1f, 0f)
            preViewAlphaOut.startDelay = 1000
            preViewAlphaOut.duration = 300

            preViewAlphaOut.addListener(ValueHideListener())

            animatorSet1.play(preViewAlphaIn)
            // after(preViewAlphaIn) makes the 1000 ms startDelay count from the end of the
            // fade-in, so the fade-out runs from 1300 ms to 1600 ms.
            animatorSet1.play(preViewAlphaOut).after(preViewAlphaIn)

            var lastAnimator: ObjectAnimator? = null

            for (i in 0 until count) {
                val item = flyItemList[i]
                val animXToMid =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.startPos.x, item.midPos.x)
                animXToMid.duration = 200
                val animYToMid =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.startPos.y, item.midPos.y)
                animYToMid.duration = 200

                val animXToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.midPos.x, item.endPos.x)
                animXToEnd.startDelay = 200

                // On the 200 ms base, count 10 gives 240 ms for i = 0, up to 600 ms for i = 9.
                animXToEnd.duration = 200L * (100 + (2 * 100) * (i + 1) / count) / 100
                val animYToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.midPos.y, item.endPos.y)
                animYToEnd.startDelay = 200
                animYToEnd.duration = 200L * (100 + (2 * 100) * (i + 1) / count) / 100

                // Every coin's to-mid move waits for preViewAlphaOut, so no coin moves before 1600
                // ms.
                animatorSet1.play(animXToMid).with(animYToMid).after(preViewAlphaOut)

                animatorSet1.play(animXToEnd).with(animYToEnd).after(animXToMid)

                // The label fade follows the landing of the fifth-from-last coin.
                if (i == count - 5) {
                    lastAnimator = animXToEnd
                }
            }

            val animatorSetAlphaIn =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 0f, 1f)
            animatorSetAlphaIn.duration = 300

            animatorSetAlphaIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    appendTextView.text = appendTextView.context.resources.getString(R.string.plus_str,
                        NumberFormatter.formatCashNoUnit(amount)
                    )
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val animatorSetAlphaOut =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 1f, 0f)
            animatorSetAlphaOut.startDelay = 1000
            animatorSetAlphaOut.duration = 300

            animatorSet1.play(animatorSetAlphaIn).with(animatorSetAlphaOut).after(lastAnimator)
            animatorSet1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // containerAnim is made visible for the run and hidden again at the end. The
                    // coin views stay in it until the next play call's removeAllViews.
                    containerAnim.alpha = 1f
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    callback()

                    containerAnim.alpha = 0f
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            animatorSet1.start()
        }

        /**
         * Attached to preViewAlphaOut. When the value text is gone, it hides the cover and shows
         * every coin, and, with vibrateOnStart, starts their frame animations after random delays
         * of 0 to 700 ms. The coins appear at 1600 ms, the same moment their to-mid moves begin.
         */
        inner class ValueHideListener : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            /**
             * Starts the AnimationDrawable background of coin i; the cast expects an
             * animation-list icon.
             */
            inner class IconFrameStarter(private val i: Int) : Runnable {
                override fun run() {
                    val drawable = (flyItemList[i].view.background as AnimationDrawable)
                    drawable.start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                preView.alpha = 0f

                for (i in 0 until flyItemList.size) {
                    flyItemList[i].view.alpha = 1f
                }

                if (vibrateOnStart) {
                    for (i in 0 until flyItemList.size) {
                        containerAnim.postDelayed(IconFrameStarter(i), random.nextLong(8) * 100)
                    }
                }
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }

    }

    /**
     * Counterpart of playValueCoverFlight that shows the value with a gold icon and, like
     * playCoinFlight, reports a running amount through midCallback as coins land. soundCallback
     * defaults to VibrateOnFinishSecond.
     */
    fun playValueIconFlight(
        containerAnim: ConstraintLayout,
        anchorView: View,
        valueView: TextView,
        valueCover: View,
        appendTextView: TextView,
        endRect: RectF,
        amount: Long,
        @DrawableRes icon: Int,
        vibrateOnStart: Boolean,
        count: Int,
        callback: () -> Unit,
        midCallback: (Long) -> Unit,
        playSound: Boolean = false,
        soundCallback: () -> Unit = VibrateOnFinishSecond
    ) {
        containerAnim.removeAllViews()

        val coinSize = DimenUtils.dpToPxInt(30f)

        val startPos = PointF(
            anchorView.x + anchorView.width / 2 - coinSize / 2,
            anchorView.y + anchorView.height / 2 - coinSize / 2
        )

        val endPos = PointF(
            endRect.left + endRect.width() / 2 - coinSize / 2,
            endRect.top + endRect.height() / 2 - coinSize / 2
        )

        val range = DimenUtils.dpToPxInt(60f)

        val random = Random(System.currentTimeMillis())

        val flyItemList = mutableListOf<ViewPosWrapper>()

        for (i in 1..count) {
            val v = View(containerAnim.context)
            v.id = i
            v.setBackgroundResource(icon)

            val lp = ConstraintLayout.LayoutParams(
                coinSize,
                coinSize
            )

            lp.startToStart = anchorView.id
            lp.endToEnd = anchorView.id
            lp.topToTop = anchorView.id
            lp.bottomToBottom = anchorView.id

            val midPos = PointF(
                anchorView.x + anchorView.width / 2 - range + random.nextInt(2 * range),
                anchorView.y + anchorView.height / 2 - range + random.nextInt(2 * range),
            )

            v.elevation = DimenUtils.dpToPx(5f)
            // The coins stay invisible until CoverFlyListener shows them, when item 0's to-mid
            // move starts.
            v.alpha = 0f
            flyItemList.add(ViewPosWrapper(v, startPos, midPos, endPos))

            containerAnim.addView(v, lp)
        }

        // Positional mapping: valueView becomes coinText, valueCover becomes preView, midCallback
        // becomes startCallback and soundCallback becomes vibrateCallback.
        val countDown = ValueIconFlyTask(
            valueView,
            amount,
            valueCover,
            count,
            flyItemList,
            midCallback,
            playSound,
            soundCallback,
            vibrateOnStart,
            containerAnim,
            random,
            appendTextView,
            callback
        )

        containerAnim.post(countDown)
    }

    /**
     * Combines DollarFlyTask's preview phase with ValueFlyTask's per-coin reporting, on a 200 ms
     * base. The cover is hidden by its own listener when the text fade-out ends. CoverFlyListener,
     * on the first coin's to-mid move, reveals the coins and handles the start and midpoint
     * sounds.
     */
    class ValueIconFlyTask(
        private val coinText: TextView,
        private val amount: Long,
        private val preView: View,
        private val count: Int,
        private val flyItemList: MutableList<ViewPosWrapper>,
        private val startCallback: (Long) -> Unit,
        private val playSound: Boolean,
        private val vibrateCallback: () -> Unit,
        private val vibrateOnStart: Boolean,
        private val containerAnim: ConstraintLayout,
        private val random: Random,
        private val appendTextView: TextView,
        private val callback: () -> Unit
    ) :
        Runnable {
        override fun run() {
            val animatorSet1 = AnimatorSet()

            val context = SymeRoApplication.instance
            // The preview text uses R.string.plus_value with the raw amount, and
            // R.drawable.icon_gold_big at its start edge.
            coinText.text = context.resources.getString(R.string.plus_value, amount)

            coinText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_gold_big, 0, 0, 0)

            val preViewAlphaIn =
                ObjectAnimator.ofFloat(coinText, "alpha", 0f, 1f)
            preViewAlphaIn.duration = 300

            preViewAlphaIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    preView.alpha = 1f
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val preViewAlphaOut =
                ObjectAnimator.ofFloat(coinText, "alpha", 1f, 0f)
            preViewAlphaOut.startDelay = 1000
            preViewAlphaOut.duration = 300

            preViewAlphaOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Unlike in DollarFlyTask, hiding the cover here does not reveal the coins;
                    // CoverFlyListener does that.
                    preView.alpha = 0f
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            animatorSet1.play(preViewAlphaIn)
            animatorSet1.play(preViewAlphaOut).after(preViewAlphaIn)

            // Landing pulse spacing, as in ValueFlyTask; count must be at least 10 for the modulo
            // in the landing listener.
            val tenthCount = count / 10

            var firstAnimator1: ObjectAnimator? = null
            var lastAnimator: ObjectAnimator? = null

            for (i in 0 until count) {
                val item = flyItemList[i]

                val animXToMid =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.startPos.x, item.midPos.x)
                animXToMid.duration = 200
                val animYToMid =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.startPos.y, item.midPos.y)
                animYToMid.duration = 200

                val animXToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationX", item.midPos.x, item.endPos.x)
                animXToEnd.startDelay = 200

                animXToEnd.duration = 200L * (100 + (2 * 100) * (i + 1) / count) / 100
                animXToEnd.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {

                        // Running total: amount 500, count 20 and i = 9 report 250, and the last
                        // coin reports the full amount.
                        startCallback(amount * (i + 1) / count)

                        if (i % tenthCount == 0) {
                            if (!playSound) {
                                vibrateCallback()
                            }
                        }
                    }
                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })

                val animYToEnd =
                    ObjectAnimator.ofFloat(item.view, "translationY", item.midPos.y, item.endPos.y)
                animYToEnd.startDelay = 200
                animYToEnd.duration = 200L * (100 + (2 * 100) * (i + 1) / count) / 100

                // All coins wait for the preview fade-out, then start together at 1600 ms.
                animatorSet1.play(animXToMid).with(animYToMid).after(preViewAlphaOut)

                animatorSet1.play(animXToEnd).with(animYToEnd).after(animXToMid)

                // Item 0's to-mid move carries CoverFlyListener. Since every to-mid move starts
                // and ends together, its start and end mark the start and the midpoint of the
                // whole swarm.
                if (i == 0) {
                    firstAnimator1 = animXToMid
                }

                // The label fade follows the fifth-from-last coin's landing, so it overlaps the
                // last four coins' flight.
                if (i == count - 5) {
                    lastAnimator = animXToEnd
                }
            }

            var firstAnimator: ObjectAnimator? = firstAnimator1

            firstAnimator?.addListener(CoverFlyListener())

            val animatorSetAlphaIn =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 0f, 1f)
            animatorSetAlphaIn.duration = 300

            animatorSetAlphaIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    appendTextView.text = appendTextView.context.resources.getString(
                        R.string.plus_value,
                        amount
                    )
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            val animatorSetAlphaOut =
                ObjectAnimator.ofFloat(appendTextView, "alpha", 1f, 0f)
            animatorSetAlphaOut.startDelay = 1000
            animatorSetAlphaOut.duration = 300

            animatorSet1.play(animatorSetAlphaIn).with(animatorSetAlphaOut).after(lastAnimator)
            animatorSet1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // The container is visible only between set start and set end, and callback
                    // runs before it is hidden again.
                    containerAnim.alpha = 1f
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    callback()

                    containerAnim.alpha = 0f

                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            animatorSet1.start()
        }

        /**
         * Listener on item 0's to-mid move. On start it shows every coin and, with vibrateOnStart,
         * staggers their frame animations and calls AnalyticsTracker.play(3, 0). On end, if
         * playSound is set, it fires vibrateCallback once, replacing the per-landing pulses.
         */
        inner class CoverFlyListener : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

                for (i in 0 until flyItemList.size) {
                    flyItemList[i].view.alpha = 1f
                }

                if (vibrateOnStart) {
                    for (i in 0 until flyItemList.size) {
                        // Each coin gets a random delay of 0 to 700 ms, in 100 ms steps.
                        containerAnim.postDelayed(CoverFrameStarter(i), random.nextLong(8) * 100)
                    }

                    AnalyticsTracker.play(3, 0)
                }
            }

            /**
             * Starts the frame animation of coin i; the coin's background must be an
             * animation-list drawable.
             */
            inner class CoverFrameStarter(private val i: Int) : Runnable {
                override fun run() {
                    val drawable = (flyItemList[i].view.background as AnimationDrawable)
                    drawable.start()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                if (playSound) {
                    vibrateCallback()
                }

            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        }

    }

}
