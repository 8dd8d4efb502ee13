/*
 * Supplies 5 dp converted to pixels, as the lazy initializer of DimenUtils.dp5.
 */
package app.common

object DimenDp5: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(5f)
    }
}
