package app.core.analytics

/**
 * Names of the reward-dialog events, made from the dialog's name, e.g. closed("dice_draw") gives
 * "dice_draw_close".
 */
object EventNames {
    fun closed(name: String): String = "${name}_close"

    fun withVideo(name: String): String = "${name}_claim_video"

    fun withoutVideo(name: String): String = "${name}_claim"
}
