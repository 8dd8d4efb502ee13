/*
 * Supplies 32 dp converted to pixels, as the lazy initializer of DimenUtils.dp32.
 */
package app.common

object DimenDp32: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(32f)
    }
}
