/*
 * Supplies 8 dp converted to pixels, as the lazy initializer of DimenUtils.dp8.
 */
package app.common

object DimenDp8: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(8f)
    }
}
