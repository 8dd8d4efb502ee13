/*
 * Follows a fresh guest from home through the tokens hub and its settings dialog to the privacy
 * link, then checks the web screen that opens. The WebView's last loaded URL must be the privacy
 * page, and the toolbar above the page must be shown and laid out. A ServerRule gives the test its
 * own server, and each step waits with LaunchPath.awaitMain until the fragment or view it needs
 * exists.
 */
package app.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.friend.tokens.TokensFragment
import app.launch.LaunchPath
import app.profile.edit.SettingFragment
import com.symero.activity.base.KarmaWebActivity
import games.money.free.rewards.lucky.dice.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import server.ServerRule

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    @Test
    fun settingsPrivacyOpensThePageUnderTheToolbar() {
        val home = LaunchPath.homeAsNewGuest()
        // settings from the tokens hub's settings button (the hub from the dice tab's shop button)
        home.findViewById<View>(R.id.tv_shop).performClick()
        // This is a lambda rather than a value, so each use looks the hub up again once fragments
        // have been added.
        val hub = { LaunchPath.fragments(home).filterIsInstance<TokensFragment>().singleOrNull() }
        assertTrue(LaunchPath.awaitMain { hub()?.view != null })
        hub()!!.requireView().findViewById<View>(R.id.iv_settings).performClick()
        val settings = { hub()!!.childFragmentManager.fragments.filterIsInstance<SettingFragment>().singleOrNull() }
        assertTrue(LaunchPath.awaitMain { settings()?.dialog?.findViewById<View>(R.id.tv_privacy) != null })
        // a tap a moment after the last one (the app ignores taps within a second of each other)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        settings()!!.dialog!!.findViewById<View>(R.id.tv_privacy).performClick()

        val web = LaunchPath.follow(LaunchPath.awaitStarted()!!, KarmaWebActivity::class.java).last()
        val page = web.findViewById<WebView>(R.id.karmaWebView)
        assertEquals("https://www.app-site.example/privacy.html", shadowOf(page).lastLoadedUrl)
        // the toolbar above the page keeps to its bar (Robolectric's WebView itself measures nothing)
        val toolbar = (page.parent as ViewGroup).getChildAt(0)
        // The height must be at least 1 and under a quarter of the window. A height of 0 would
        // mean no layout took place, and anything larger would mean the bar stretched over the
        // page.
        assertTrue(toolbar.isShown && toolbar.height in 1 until web.window.decorView.height / 4)
    }
}
