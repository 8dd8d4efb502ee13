/*
 * Supplies 40 dp converted to pixels, as the lazy initializer of DimenUtils.dp40.
 */
package app.common

object DimenDp40: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(40f)
    }
}
