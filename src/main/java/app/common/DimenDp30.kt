/*
 * Supplies 30 dp converted to pixels, as the lazy initializer of DimenUtils.dp30.
 */
package app.common

object DimenDp30: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(30f)
    }
}
