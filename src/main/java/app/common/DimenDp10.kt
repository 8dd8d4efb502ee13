/*
 * Supplies 10 dp converted to pixels, as the lazy initializer of DimenUtils.dp10.
 */
package app.common

object DimenDp10: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(10f)
    }
}
