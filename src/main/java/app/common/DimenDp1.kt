/*
 * Supplies 1 dp converted to pixels, as the lazy initializer of DimenUtils.dp1.
 */
package app.common

object DimenDp1: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(1f)
    }
}
