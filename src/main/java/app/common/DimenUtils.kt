/*
 * Converts dp and sp sizes to pixels with the display metrics of the given or default context, and
 * keeps a fixed set of common dp sizes, each computed through its DimenDp object the first time it
 * is read; for example dpToPx(16f) at density 2.0 gives 32f.
 */
package app.common

import android.content.Context
import android.util.TypedValue
import com.symero.SymeRoApplication

object DimenUtils {

    /**
     * Scales by the text scale as well as density, so the result follows the user's font size
     * setting; the context's resources are read on every call.
     */
    fun spToPx(value: Float, ctx: Context = SymeRoApplication.instance): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, value, ctx.resources.displayMetrics)
    }

    fun dpToPx(value: Float, ctx: Context = SymeRoApplication.instance): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value, ctx.resources.displayMetrics
        )
    }

    /**
     * Truncates toward zero rather than rounding: 1.5 dp at density 2.75 gives 4.125, returned as
     * 4.
     */
    fun dpToPxInt(value: Float, ctx: Context = SymeRoApplication.instance): Int {
        return dpToPx(value, ctx).toInt()
    }

    /**
     * Each value is computed once on first read and then reused, so a later change in display
     * density is not reflected in these properties.
     */
    val dp1: Float by lazy(DimenDp1)

    val dp1Point5: Float by lazy(DimenDp1Point5)

    val dp2: Float by lazy(DimenDp2)

    val dp3: Float by lazy(DimenDp3)

    val dp4: Float by lazy(DimenDp4)

    val dp5: Float by lazy(DimenDp5)

    val dp6: Float by lazy(DimenDp6)

    val dp7: Float by lazy(DimenDp7)

    val dp8: Float by lazy(DimenDp8)

    val dp10: Float by lazy(DimenDp10)

    val dp12: Float by lazy(DimenDp12)

    val dp16: Float by lazy(DimenDp16)

    val dp19: Float by lazy(DimenDp19)

    val dp20: Float by lazy(DimenDp20)

    val dp24: Float by lazy(DimenDp24)

    val dp26: Float by lazy(DimenDp26)

    val dp28: Float by lazy(DimenDp28)

    val dp30: Float by lazy(DimenDp30)

    val dp32: Float by lazy(DimenDp32)

    val dp40: Float by lazy(DimenDp40)

    val dp43: Float by lazy(DimenDp43)

    val dp44: Float by lazy(DimenDp44)

    val dp48: Float by lazy(DimenDp48)

    val dp56: Float by lazy(DimenDp56)

    val dp88: Float by lazy(DimenDp88)

    val dp240: Float by lazy(DimenDp240)

    val dp360: Float by lazy(DimenDp360)

}
