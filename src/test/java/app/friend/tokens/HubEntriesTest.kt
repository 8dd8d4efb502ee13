/*
 * Opens the hub entries (TokensFragment) of a newly logged-in guest and checks what each one does
 * against the server's recorded requests and the stored login info. Each test starts from hubRow,
 * which goes through LaunchPath.tapInHub, and then uses opened to wait for the fragment or dialog
 * that the tap shows. Reward checks wait for the first game/updateGameValue post, then wait one
 * more second so that a duplicate post would be seen, and compare the stored token balance. The
 * server's newPlayerTokens decides each new guest's balance, so it is set before guestFrom creates
 * other players and before the app's own guest logs in.
 */
package app.friend.tokens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.profile.edit.SettingFragment
import app.rankings.RankingsFragment
import app.ui.binding.RankListBinding
import app.ui.binding.UserRankBinding
import com.symero.activity.launch.LuckyLoginActivity
import games.money.free.rewards.lucky.dice.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ServerRule
import server.guestFrom
import ui.dialog.LogoutAskDialog
import ui.dialog.SpecialRewardDialog

/** The hub's leaderboard, friend code, Facebook and settings entries, from the dice tab as a user opens them. */
@RunWith(RobolectricTestRunner::class)
class HubEntriesTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    /** The hub of a new guest, once its rows are listed; [row] of them tapped. */
    private fun hubRow(row: Int): TokensFragment = LaunchPath.tapInHub(LaunchPath.homeAsNewGuest(), row)

    /**
     * Waits until a fragment of type T with a created view is anywhere in the activity's fragment
     * tree, child fragments included, then returns the first fragment of that type.
     */
    private inline fun <reified T : Fragment> TokensFragment.opened(): T {
        assertTrue(LaunchPath.awaitMain { LaunchPath.fragments(requireActivity()).any { it is T && it.view != null } })
        return LaunchPath.fragments(requireActivity()).first { it is T } as T
    }

    /**
     * Gives each updateGameValue body as a pair of its action type and income number, in request
     * order, so a list with one pair proves a single post.
     */
    private fun updates() = server.requests("game/updateGameValue").map { it.getAsJsonObject("action") }
        .map { it.get("type").asString to it.getAsJsonObject("income").get("number").asLong }

    @Test
    fun theLeaderboardListsThePlayersWithTheUsersOwnRow() {
        // Guests are ranked by balance: "first" starts with 5,000 and "last" with 100, and the
        // setting left at 1,000 applies to the app's own guest that hubRow creates.
        server.newPlayerTokens = 5_000
        server.guestFrom("first")
        server.newPlayerTokens = 100
        server.guestFrom("last")
        server.newPlayerTokens = 1_000
        val rankings = hubRow(R.id.list_item_3).opened<RankingsFragment>()
        val list = rankings.requireView().findViewById<RecyclerView>(R.id.rankings_recycler_view)
        assertTrue(LaunchPath.awaitMain { list.childCount == 3 })
        val rows = (0 until 3).map { DataBindingUtil.getBinding<UserRankBinding>(list.getChildAt(it))!! }
        // Names follow creation order (Guest1 first, Guest2 last, Guest3 the app's guest), while
        // rows follow balance from highest to lowest.
        assertEquals(listOf("Guest1", "Guest3", "Guest2"), rows.map { it.rankLevel.text.toString() })
        assertEquals(listOf("5,000", "1,000", "100"), rows.map { it.rankPoints.text.toString() })
        val own = DataBindingUtil.getBinding<RankListBinding>(rankings.requireView())!!.item
        // Only 5,000 is above the own guest's 1,000, so its rank is 2; as the views stand, tvName
        // shows the rank and tvRank shows the name.
        assertEquals("2" to "Guest3", own.tvName.text.toString() to own.tvRank.text.toString())
    }

    @Test
    fun anotherGuestsCodeIsBoundAndItsRewardPostedOnceAndTheOwnCodeIsShared() {
        val friend = server.guestFrom("friend").get("luckyCode").asString
        val screen = hubRow(R.id.list_item_4).opened<FriendFragment>().requireView()
        screen.findViewById<View>(R.id.tv_lucky_code_share).performClick()
        // The share tap starts a chooser, and the intent it wraps under EXTRA_INTENT carries the
        // text with the share link.
        val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("share.html?from_referrer=LC2&"))

        screen.findViewById<EditText>(R.id.et_friend_code).setText(friend)
        screen.findViewById<View>(R.id.btn_friend_code_submit).performClick()
        assertTrue(LaunchPath.awaitMain { updates().isNotEmpty() })
        // A one-second wait that never ends early, so a repeated bind or reward post would be
        // recorded before the single-request checks.
        LaunchPath.awaitMain(1_000) { false }
        assertEquals(friend, server.requests("user/bindFriendCode").single().get("invitedLuckyCode").asString)
        assertEquals(listOf("inputLuckyCode" to 500L), updates())
        // 1,500 is the guest's 1,000 plus the 500 reward posted above.
        assertTrue(LaunchPath.awaitMain { AppConfigs.getLoginInfoRepository().findFirst()!!.token == 1_500L })
        // the bound code shows in the input's place
        assertEquals(friend, screen.findViewById<TextView>(R.id.tv_friend_code).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.et_friend_code).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_friend_code_submit).visibility)
    }

    @Test
    fun aBlankCodeGetsTheFieldsHintAndAnUnknownOneTheServersMessage() {
        val screen = hubRow(R.id.list_item_4).opened<FriendFragment>().requireView()
        val input = screen.findViewById<EditText>(R.id.et_friend_code)
        val submit = screen.findViewById<View>(R.id.btn_friend_code_submit)
        // Whitespace alone counts as blank: the tap shows the input's hint as a toast and sends no
        // request.
        input.setText("  ")
        submit.performClick()
        assertEquals(input.hint.toString(), ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests("user/bindFriendCode").isEmpty())

        input.setText("LC99")
        submit.performClick()
        // An unknown code does reach the server, and the server's error message is shown as the
        // toast; afterwards the input and the submit button stay usable.
        assertTrue(LaunchPath.awaitMain { ShadowToast.getTextOfLatestToast() == "invalid lucky code" })
        assertTrue(LaunchPath.awaitMain { submit.isEnabled && input.isShown })
        assertTrue(updates().isEmpty())
    }

    @Test
    fun aFacebookBindingIsPostedAndItsRewardShownAndPostedOnce() {
        val hub = hubRow(R.id.list_item_5)
        // Continuing in BindFacebookDialog leads to SpecialRewardDialog; the reward post is looked
        // for only after that dialog's OK tap.
        hub.opened<ui.dialog.BindFacebookDialog>().requireView().findViewById<View>(R.id.btn_continue).performClick()
        val reward = hub.opened<SpecialRewardDialog>()
        assertEquals("You get 1000 tokens for connecting Facebook", reward.requireView().findViewById<TextView>(R.id.tv_special_reward_message).text)
        reward.requireView().findViewById<View>(R.id.special_ok_btn).performClick()
        assertTrue(LaunchPath.awaitMain { updates().isNotEmpty() })
        LaunchPath.awaitMain(1_000) { false }
        assertEquals("setting", server.requests("user/bindFacebook").single().get("source").asString)
        assertEquals(listOf("facebook" to 1_000L), updates())
        // 2,000 is the starting 1,000 plus the 1,000 reward.
        assertTrue(LaunchPath.awaitMain { AppConfigs.getLoginInfoRepository().findFirst()!!.token == 2_000L })
    }

    @Test
    fun logoutFromSettingsReturnsToTheLoginScreenWithTheStoredLoginCleared() {
        val hub = hubRow(R.id.iv_settings)
        val settings = hub.opened<SettingFragment>()
        // the settings' buttons take no tap within a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settings.requireView().findViewById<View>(R.id.tv_logout).performClick()
        hub.opened<LogoutAskDialog>().requireView().findViewById<View>(R.id.yes_btn).performClick()
        // Logging out starts the login activity, whose intent awaitStarted returns; the stored
        // login info is gone by then.
        val next = LaunchPath.awaitStarted()!!
        assertEquals(LuckyLoginActivity::class.java.name, next.component!!.className)
        assertEquals(1, server.requests("user/logOut").size)
        assertNull(AppConfigs.getLoginInfoRepository().findFirst())
    }
}
