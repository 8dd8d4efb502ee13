/*
 * Walks the hub (TokensFragment) that the home activity's shop button opens, checking the six
 * entries' labels, where each tap leads, and a daily check-in claimed from the first entry.
 * openHub taps the shop button and waits until the last entry's view is shown, so the rows are
 * bound before row reads their ItemTokensBinding. Screens opened from the hub are looked up in its
 * childFragmentManager. The lotto entry instead starts an activity, which is read through the
 * application's shadow.
 */
package app.friend.tokens

import android.view.View
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.profile.edit.SettingFragment
import app.rankings.RankingsFragment
import app.roulette.RouletteFragment
import app.ui.binding.DialogCheckinBinding
import app.ui.binding.ItemTokensBinding
import androidx.databinding.DataBindingUtil
import com.symero.activity.gamelotto.GameLottoActivity
import com.symero.activity.home.LuckyHomeActivity
import com.symero.ui.dialog.CheckInDialog
import games.money.free.rewards.lucky.dice.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import ui.dialog.BindFacebookDialog

@RunWith(RobolectricTestRunner::class)
class TokensHubTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    /** The hub from the dice tab's shop button, once its entries are listed. */
    private fun openHub(home: LuckyHomeActivity): TokensFragment {
        home.findViewById<View>(R.id.tv_shop).performClick()
        // list_item_5 being shown means all six rows are laid out, and single then also proves
        // that only one hub exists.
        assertTrue(LaunchPath.awaitMain { LaunchPath.fragments(home).any { it is TokensFragment && it.view?.findViewById<View>(R.id.list_item_5)?.isShown == true } })
        return LaunchPath.fragments(home).single { it is TokensFragment } as TokensFragment
    }

    private fun row(hub: TokensFragment, id: Int) = DataBindingUtil.getBinding<ItemTokensBinding>(hub.requireView().findViewById(id))!!

    @Test
    fun hubFromTheDiceTabListsItsSixEntriesAndEachTapOpensItsScreen() {
        val home = LaunchPath.homeAsNewGuest()
        val hub = openHub(home)
        // the rows follow the server's list
        val rows = TokensViewModel.GameList.toList()
        assertEquals(listOf("Daily Rewards", "Lucky Wheel", "Lotto", "Leaderboard", "Invite Friends", "Connect Facebook"), rows.map { row(hub, it).valueView.text.toString() })

        // The list lines up with GameList's order; null marks the lotto entry, which starts an
        // activity instead of adding a child fragment.
        val opens = listOf(CheckInDialog::class.java, RouletteFragment::class.java, null, RankingsFragment::class.java,
            FriendFragment::class.java, BindFacebookDialog::class.java)
        rows.zip(opens).forEach { (row, screen) ->
            hub.requireView().findViewById<View>(row).performClick()
            if (screen != null) assertTrue(screen.simpleName, LaunchPath.awaitMain { hub.childFragmentManager.fragments.any { screen.isInstance(it) } })
        }
        // lotto: a player without numbers today picks them
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GameLottoActivity::class.java.name, started.component!!.className)

        hub.requireView().findViewById<View>(R.id.iv_settings).performClick()
        assertTrue(LaunchPath.awaitMain { hub.childFragmentManager.fragments.any { it is SettingFragment && it.isResumed } })
    }

    @Test
    fun aCheckInFromTheHubIsClaimedAndCreditedOnce() {
        val home = LaunchPath.homeAsNewGuest()
        val hub = openHub(home)
        // A new guest has no checked-in days, so the first row's title counts 0 of 7.
        assertEquals("Checked in 0/7 days", row(hub, R.id.list_item_0).titleView.text.toString())
        hub.requireView().findViewById<View>(R.id.list_item_0).performClick()
        assertTrue(LaunchPath.awaitMain { hub.childFragmentManager.fragments.any { it is CheckInDialog && it.view != null } })
        val checkIn = hub.childFragmentManager.fragments.single { it is CheckInDialog } as CheckInDialog
        val claim = DataBindingUtil.getBinding<DialogCheckinBinding>(checkIn.requireView())!!.titleText
        // The claim view may be disabled at first, so the tap is sent only once it is enabled.
        assertTrue(LaunchPath.awaitMain { claim.isEnabled })
        claim.performClick()

        // the claim's answer shows the reward, which reports it; the dialog closes once it is credited
        assertTrue(LaunchPath.awaitMain { !checkIn.isAdded })
        // A one-second wait that never ends early, so a repeated claim or reward post would show
        // up in the counts below.
        LaunchPath.awaitMain(1_000) { false }
        assertEquals(1, server.requests("checkIn/claim").size)
        val posted = server.requests("game/updateGameValue").single().getAsJsonObject("action")
        assertEquals("checkIn" to 100L, posted.get("type").asString to posted.getAsJsonObject("income").get("number").asLong)
        // 1,100 is the starting 1,000 plus the 100 check-in reward.
        assertEquals(1_100L, AppConfigs.getLoginInfoRepository().findFirst()!!.token)
        // the hub's row now counts the day
        assertEquals("1/7", row(hub, R.id.list_item_0).subtitleView.text.toString())
    }
}
