/*
 * Supplies 88 dp converted to pixels, as the lazy initializer of DimenUtils.dp88.
 */
package app.common

object DimenDp88: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(88f)
    }
}
