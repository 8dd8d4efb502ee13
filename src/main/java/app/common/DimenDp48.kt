/*
 * Supplies 48 dp converted to pixels, as the lazy initializer of DimenUtils.dp48.
 */
package app.common

object DimenDp48: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(48f)
    }
}
