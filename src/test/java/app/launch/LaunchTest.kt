/*
 * Drives the app from its launcher intent through login to home under Robolectric, against a local
 * game server supplied by ServerRule, and checks the screens, dialogs and server requests that
 * result. LaunchPath.follow returns the activities reached on the way to the requested class,
 * ending with it, so each test starts either from the launcher or from a new guest's home via
 * loginAsNewGuest. Between steps the tests change server state: they stop it, replace it or raise
 * its minimum app version. The deferred-link tests set a process-wide system property, which
 * noDeferredLink clears after every test.
 */
package app.launch

import android.app.Activity
import android.view.View
import app.casino.dice.CasinoDiceFragment
import app.dalsatra.propdialog.SlotsFragment
import app.home.game.HomeGameFragment
import com.facebook.applinks.AppLinkData
import com.symero.SymeRoApplication
import com.symero.activity.home.LuckyHomeActivity
import com.symero.activity.launch.LuckyLoginActivity
import com.symero.activity.launch.StarMainActivity
import games.money.free.rewards.lucky.dice.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer
import server.ServerRule
import ui.dialog.KarmaUpdateAppDialog
import ui.dialog.LogBackDialog
import ui.dialog.RetryDialog

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * The rule provides a running game server for each test; its server field can be reassigned,
     * as the 5001 test does.
     */
    @get:Rule
    val running = ServerRule()
    /**
     * A getter, not a stored value, so after running.server is replaced every later use sees the
     * new server.
     */
    private val server get() = running.server

    /** A new player: the launcher opens the login screen, where the guest button leads home. */
    private fun loginAsNewGuest(): Activity {
        // With no stored user, the launcher passes through StarMainActivity and stops at login;
        // the assertion pins that exact two-screen chain.
        val screens = LaunchPath.follow(LaunchPath.launcherIntent(), LuckyLoginActivity::class.java)
        assertEquals(listOf(StarMainActivity::class.java, LuckyLoginActivity::class.java), screens.map { it.javaClass })
        screens.last().findViewById<View>(R.id.login_guest_btn).performClick()
        // The guest tap starts the next activity outside this call, so awaitStarted supplies the
        // started intent and follow carries it on to home; a null intent fails on !!.
        return LaunchPath.follow(LaunchPath.awaitStarted()!!, LuckyHomeActivity::class.java).last()
    }

    private fun visibleTab(home: LuckyHomeActivity): Class<*>? {
        // Home holds exactly one fragment, which holds exactly one child; single() throws if
        // either level has a different count.
        val homeFragment = home.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        // The tabs are that child's children; the result is the class of the one visible tab, or
        // null when none or several are visible.
        return homeFragment.childFragmentManager.fragments.singleOrNull { it.isVisible }?.javaClass
    }

    @Test
    fun launcherReachesHomeAsNewGuestThenLogsTheStoredUserInAgain() {
        val home = loginAsNewGuest() as LuckyHomeActivity
        // A new guest's first login on a fresh server is named Guest1 in the home intent's data.
        assertEquals("Guest1", LuckyHomeActivity.parseHomeData(home.intent).userBaseInfo!!.name)
        // the home screen opens on the dice tab; each tab shows its own screen and hides the others
        assertEquals(CasinoDiceFragment::class.java, visibleTab(home))
        home.findViewById<View>(R.id.tab_slots).performClick()
        assertTrue(LaunchPath.awaitMain { visibleTab(home) == SlotsFragment::class.java })
        home.findViewById<View>(R.id.tab_scratch).performClick()
        assertTrue(LaunchPath.awaitMain { visibleTab(home) == HomeGameFragment::class.java })

        // With a user now stored, a second launch goes straight to home without login and still
        // carries uid 1.
        val again = LaunchPath.follow(LaunchPath.launcherIntent(), LuckyHomeActivity::class.java)
        assertEquals(LuckyHomeActivity::class.java, again.last().javaClass)
        assertEquals(1L, LuckyHomeActivity.parseHomeData(again.last().intent).userBaseInfo!!.uid)
    }

    @Test
    fun aClosedHomeLeavesTheSessionTimerUnobserved() {
        val home = loginAsNewGuest()
        // While home is open it observes the application's session; driving its controller through
        // pause, stop and destroy must leave no observer behind.
        assertTrue(SymeRoApplication.instance.session.hasObservers())
        LaunchPath.controllers[home]!!.pause().stop().destroy()
        assertFalse(SymeRoApplication.instance.session.hasObservers())
    }

    @Test
    fun storedUserRefusedWith5001ShowsLogBackDialog() {
        loginAsNewGuest()
        // the server no longer knows the stored token (logged in on another device)
        server.stop()
        // The fresh server does not know the token stored by the first login, and pointAppHere
        // makes the app talk to it.
        running.server = GameServer.start().also { it.pointAppHere() }
        val login = LaunchPath.follow(LaunchPath.launcherIntent(), LuckyLoginActivity::class.java).last()
        assertTrue(LaunchPath.awaitMain { (login as LuckyLoginActivity).supportFragmentManager.fragments.any { it is LogBackDialog } })
    }

    @Test
    fun loginRefusedForAnOldAppOffersTheUpdateAndAnUnreachableServerTheRetry() {
        val login = LaunchPath.follow(LaunchPath.launcherIntent(), LuckyLoginActivity::class.java).last() as LuckyLoginActivity
        // A raised minimum version makes the guest login be refused and the update dialog appear;
        // the retry dialog then comes from the same tap with the server stopped.
        server.minAppVersion = "9.0.0"
        login.findViewById<View>(R.id.login_guest_btn).performClick()
        assertTrue(LaunchPath.awaitMain { login.supportFragmentManager.fragments.any { it is KarmaUpdateAppDialog } })

        server.stop()
        login.findViewById<View>(R.id.login_guest_btn).performClick()
        assertTrue(LaunchPath.awaitMain { login.supportFragmentManager.fragments.any { it is RetryDialog } })
    }

    @After
    fun noDeferredLink() {
        // The property is process-wide, so it is cleared after every test to keep a link from
        // reaching the next one.
        System.clearProperty(AppLinkData.DEFERRED_LINK_PROPERTY)
    }

    /** Starts from the launcher with [link] as the install's deferred app link; the posted install sources. */
    private fun installSourcesOnLaunchWith(link: String): List<String> {
        System.setProperty(AppLinkData.DEFERRED_LINK_PROPERTY, link)
        LaunchPath.follow(LaunchPath.launcherIntent(), LuckyLoginActivity::class.java)
        // Waits up to 2 s for the first install-referrer post; for a link that posts nothing, this
        // wait simply runs out.
        LaunchPath.awaitMain(2_000) { server.requests("track/installReferrer").isNotEmpty() }
        // time for a second post, were there one
        LaunchPath.awaitMain(1_000) { false }
        // The installSource field of each post, in order, so a duplicate would appear twice.
        return server.requests("track/installReferrer").map { it.get("installSource").asString }
    }

    @Test
    fun aDeferredKarmaLinkPostsItsInstallSourceOnLaunch() {
        // The karma scheme's install_source query value is posted exactly once.
        assertEquals(listOf("fb_ad_42"), installSourcesOnLaunchWith("karma://open?install_source=fb_ad_42"))
    }

    @Test
    fun aDeferredLinkOfAnotherSchemePostsNothing() {
        // The same query under another scheme posts nothing.
        assertEquals(emptyList<String>(), installSourcesOnLaunchWith("https://example.com/open?install_source=fb_ad_42"))
    }
}
