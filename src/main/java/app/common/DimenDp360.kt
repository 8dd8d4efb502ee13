/*
 * Supplies 360 dp converted to pixels, as the lazy initializer of DimenUtils.dp360.
 */
package app.common

object DimenDp360: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(360f)
    }
}
