/*
 * Supplies 56 dp converted to pixels, as the lazy initializer of DimenUtils.dp56.
 */
package app.common

object DimenDp56: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(56f)
    }
}
