/*
 * Supplies 1.5 dp converted to pixels, as the lazy initializer of DimenUtils.dp1Point5.
 */
package app.common

object DimenDp1Point5: () -> Float {
    override fun invoke(): Float {
        return DimenUtils.dpToPx(1.5f)
    }
}
