/*
 * Supplies 12 dp converted to pixels, as the lazy initializer of DimenUtils.dp12.
 */
package app.common

object DimenDp12: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(12f)
    }
}
