package app.core.prompt

import app.platform.AdManager
import karma.app.LocalPrefs

/**
 * When to ask the player to watch an ad first after a reward: at most once a day, and only while
 * a rewarded ad is ready. A true answer counts as the prompt being shown.
 */
object PromptPolicy {
    private const val KEY_LAST_PROMPT_MILLIS = "key_last_watch_ad_first_prompt_millis"
    private const val MIN_INTERVAL_MILLIS = 24 * 60 * 60 * 1000L

    fun shouldShow(): Boolean {
        val now = System.currentTimeMillis()
        if (!AdManager.isRewardedReady() ||
            now - LocalPrefs.getLong2(KEY_LAST_PROMPT_MILLIS, 0L) < MIN_INTERVAL_MILLIS
        ) {
            return false
        }
        LocalPrefs.putLong2(KEY_LAST_PROMPT_MILLIS, now)
        return true
    }
}
