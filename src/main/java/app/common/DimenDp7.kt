/*
 * Supplies 7 dp converted to pixels, as the lazy initializer of DimenUtils.dp7.
 */
package app.common

object DimenDp7: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(7f)
    }
}
