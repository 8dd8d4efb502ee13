/*
 * Supplies 240 dp converted to pixels, as the lazy initializer of DimenUtils.dp240.
 */
package app.common

object DimenDp240: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(240f)
    }
}
