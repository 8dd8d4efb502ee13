/*
 * Supplies 4 dp converted to pixels, as the lazy initializer of DimenUtils.dp4.
 */
package app.common

object DimenDp4: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(4f)
    }
}
