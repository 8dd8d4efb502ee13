/*
 * Supplies 20 dp converted to pixels, as the lazy initializer of DimenUtils.dp20.
 */
package app.common

object DimenDp20: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(20f)
    }
}
