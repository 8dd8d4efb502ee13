/*
 * Supplies 16 dp converted to pixels, as the lazy initializer of DimenUtils.dp16.
 */
package app.common

object DimenDp16: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(16f)
    }
}
