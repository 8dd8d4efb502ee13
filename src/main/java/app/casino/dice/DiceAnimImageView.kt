package app.casino.dice

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The rolling dice: plays the frames of the chosen skin, repeated animRepeatTimes more times, then
 * stops on the result frame.
 */
class DiceAnimImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    // Drawable of frame i of the skin
    var animSetProvider: ((Int) -> Int)? = null
    var baseFrameCount = 0
    var animRepeatTimes = 0
    // Shown when no frame provider is set
    var animRes = 0
    // Halves the frame time of the roll being played
    var diceRollStarSpeedUp: (() -> Unit)? = null

    private var frameMillis = FRAME_MILLIS
    private var running: Runnable? = null

    /**
     * Starts the roll. When the frames are done, onResult shows the result and then onDone runs.
     */
    fun setResultFrameIndex(index: Int, onDone: (() -> Unit)?, onResult: () -> Unit) {
        stop()
        frameMillis = FRAME_MILLIS
        diceRollStarSpeedUp = { frameMillis = FRAME_MILLIS / 2 }
        val total = baseFrameCount * (animRepeatTimes + 1)
        var frame = 0
        val step = object : Runnable {
            override fun run() {
                if (frame < total) {
                    showFrame(frame % baseFrameCount)
                    frame++
                    postDelayed(this, frameMillis)
                } else {
                    running = null
                    onResult()
                    onDone?.invoke()
                }
            }
        }
        running = step
        step.run()
    }

    fun updResult(index: Int) {
        showFrame(index)
    }

    fun stop() {
        running?.let { removeCallbacks(it) }
        running = null
    }

    private fun showFrame(i: Int) {
        val res = animSetProvider?.invoke(i) ?: animRes
        if (res != 0) {
            runCatching { setImageResource(res) }
        }
    }

    companion object {
        private const val FRAME_MILLIS = 40L
    }
}
