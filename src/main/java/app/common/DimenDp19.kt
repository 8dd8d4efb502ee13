/*
 * Supplies 19 dp converted to pixels, as the lazy initializer of DimenUtils.dp19.
 */
package app.common

object DimenDp19: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(19f)
    }
}
