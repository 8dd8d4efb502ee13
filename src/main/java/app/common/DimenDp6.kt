/*
 * Supplies 6 dp converted to pixels, as the lazy initializer of DimenUtils.dp6.
 */
package app.common

object DimenDp6: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(6f)
    }
}
