/*
 * Supplies 44 dp converted to pixels, as the lazy initializer of DimenUtils.dp44.
 */
package app.common

object DimenDp44: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(44f)
    }
}
