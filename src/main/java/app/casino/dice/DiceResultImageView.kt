package app.casino.dice

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The rolled face. It also holds where the piece lands after 1 to 6 steps (offsets from the
 * piece's start anchor, one face width per step) and the cell the last roll was thrown from.
 */
class DiceResultImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    val drawTops: List<PointF> = List(6) { PointF() }
    var checkLocationIndex: Int? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawTops.forEachIndexed { i, top -> top.set((i + 1) * w.toFloat(), 0f) }
    }
}
