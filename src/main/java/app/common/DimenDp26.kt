/*
 * Supplies 26 dp converted to pixels, as the lazy initializer of DimenUtils.dp26.
 */
package app.common

object DimenDp26: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(26f)
    }
}
