/*
 * Supplies 2 dp converted to pixels, as the lazy initializer of DimenUtils.dp2.
 */
package app.common

object DimenDp2: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(2f)
    }
}
