/*
 * Supplies 43 dp converted to pixels, as the lazy initializer of DimenUtils.dp43.
 */
package app.common

object DimenDp43: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(43f)
    }
}
