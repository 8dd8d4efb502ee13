/*
 * Supplies 24 dp converted to pixels, as the lazy initializer of DimenUtils.dp24.
 */
package app.common

object DimenDp24: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(24f)
    }
}
