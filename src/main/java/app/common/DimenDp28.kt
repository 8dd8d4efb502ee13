/*
 * Supplies 28 dp converted to pixels, as the lazy initializer of DimenUtils.dp28.
 */
package app.common

object DimenDp28: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(28f)
    }
}
