/*
 * Opens settings from the hub as a new guest, then the rating dialog from the settings screen's
 * descText. It checks that the dialog's submit, titleText, stays disabled until stars are given
 * and then posts a single feedback/submit carrying the star count. Polling through
 * LaunchPath.awaitMain covers each fragment and view that appears later.
 */
package app.profile.edit

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.launch.LaunchPath
import app.ui.binding.LoginBinding
import app.ui.binding.RatingFormBinding
import games.money.free.rewards.lucky.dice.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import ui.dialog.RatingDialog

/**
 * The rating from settings, in a class of its own: the settings' buttons share one click cooldown
 * whose last tap outlives a test in the same JVM.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRatingTest {

    @get:Rule
    val running = ServerRule()

    @Test
    fun aRatingFromSettingsCanBeSubmittedOnceStarsAreGivenAndIsPostedOnce() {
        val home = LaunchPath.homeAsNewGuest()
        LaunchPath.tapInHub(home, R.id.iv_settings)
        assertTrue(LaunchPath.awaitMain { LaunchPath.fragments(home).any { it is SettingFragment && it.view != null } })
        // the settings' buttons take no tap within a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val settings = LaunchPath.fragments(home).first { it is SettingFragment }
        DataBindingUtil.getBinding<LoginBinding>(settings.requireView())!!.descText.performClick()
        assertTrue(LaunchPath.awaitMain { settings.childFragmentManager.fragments.any { it is RatingDialog && it.view != null } })
        val rating = DataBindingUtil.getBinding<RatingFormBinding>(settings.childFragmentManager.fragments.first { it is RatingDialog }.requireView())!!
        // Half a second passes with no stars before the check, so a disabled submit means it is
        // waiting for a rating, not that it is still loading.
        LaunchPath.awaitMain(500) { false }
        assertFalse(rating.titleText.isEnabled)
        // stars given, the submit takes taps
        rating.ratingBar.rating = 4f
        // Setting the rating must enable the submit, which the test polls for.
        assertTrue(LaunchPath.awaitMain { rating.titleText.isEnabled })
        rating.titleText.performClick()
        assertTrue(LaunchPath.awaitMain { running.server.requests("feedback/submit").isNotEmpty() })
        // single() fails if the tap posted more than once, and the posted score is the 4 stars set
        // above.
        assertEquals(4, running.server.requests("feedback/submit").single().get("score").asInt)
    }
}
