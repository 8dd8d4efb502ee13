/*
 * Supplies 3 dp converted to pixels, as the lazy initializer of DimenUtils.dp3.
 */
package app.common

object DimenDp3: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(3f)
    }
}
