/*
 * Checks one token spin on the Slots tab, from a new guest's home, with the server seeded 18 and a
 * 10,000-token start. The test waits on the main thread with LaunchPath.awaitMain. Where the reels
 * and reward animations need clock time, it uses runFor instead. It then reads the reels, the
 * shown balance, the requests the app sent and the stored login.
 */
package app.dalsatra.propdialog

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.ui.binding.DialogDiceDoubleBinding
import app.ui.binding.FragmentCasinoSlotsNewBinding
import com.symero.ui.widget.PropSlotsView
import games.money.free.rewards.lucky.dice.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import ui.dialog.DiceDoubleDialog

@RunWith(RobolectricTestRunner::class)
class SlotsTabTest {

    @get:Rule
    val running = ServerRule(seed = 18)
    private val server get() = running.server

    @Before
    fun serverSettings() {
        // Runs before each test, inside the rule, so the new guest starts with 10,000 tokens.
        server.newPlayerTokens = 10_000
    }

    /** Runs the main looper's clock on (the reels and the reward fly on it), letting the app's threads answer in between. */
    private fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }

    @Test
    fun aTokenSpinTakesItsCostStopsOnTheServersItemsAndItsDoubledWinIsPostedOnce() {
        val home = LaunchPath.homeAsNewGuest()
        home.findViewById<View>(R.id.tab_slots).performClick()
        val reels = home.findViewById<PropSlotsView>(R.id.view_prop_slots)
        assertTrue(LaunchPath.awaitMain { reels.isShown && reels.dataOne != null })

        val fragments = { LaunchPath.fragments(home) }
        val slots = DataBindingUtil.getBinding<FragmentCasinoSlotsNewBinding>(fragments().single { it is SlotsFragment }.requireView())!!
        assertEquals("10,000", slots.tvToken.text.toString())
        // btn_token starts a spin paid in tokens.
        home.findViewById<View>(R.id.btn_token).performClick()
        // the cost leaves the shown balance at once
        assertTrue(LaunchPath.awaitMain { slots.tvToken.text.toString() == "6,000" })
        runFor(6_000)
        // the app sends a spin's cost with the next play call, which takes it from the balance
        assertEquals(4000L, server.requests("slots/play")[1].getAsJsonObject("cost").get("number").asLong)
        // seed 18: the first spin stops on three of one prize (8,000 tokens), and the server offers to double it
        val stops = listOf(reels.slotOne to reels.dataOne, reels.slotTwo to reels.dataTwo, reels.slotThree to reels.dataThree)
            .map { (picker, items) -> items[picker.selectedPosition].value }
        assertEquals(listOf(4, 4, 4), stops)
        assertTrue(LaunchPath.awaitMain { slots.pickerBinding.titleCenter.text.toString() == "8,000" })
        val double = fragments().filterIsInstance<DiceDoubleDialog>().single()
        // Nothing is posted while the doubling offer is open.
        assertTrue(server.requests("game/updateGameValue").isEmpty())

        runFor(4_000)
        // Tapping the dialog's container takes the doubling, after four seconds for the dialog to
        // take taps.
        DataBindingUtil.getBinding<DialogDiceDoubleBinding>(double.requireView())!!.containerLayout.performClick()
        runFor(8_000)
        assertTrue(LaunchPath.awaitMain { server.requests("game/updateGameValue").isNotEmpty() })
        // A second with a condition that never holds, so a duplicate post would appear before
        // single checks for one.
        LaunchPath.awaitMain(1_000) { false }
        val posted = server.requests("game/updateGameValue").single().getAsJsonObject("action").getAsJsonObject("income")
        // The 8,000 prize doubled is 16,000.
        assertEquals("token" to 16_000L, posted.get("unit").asString to posted.get("number").asLong)
        val stored = AppConfigs.getLoginInfoRepository().findFirst()!!
        // 6,000 left after the cost plus 16,000 won makes 22,000, with no cash.
        assertEquals(0L to 22_000L, stored.cash to stored.token)
        assertEquals("22,000", slots.tvToken.text.toString())
    }
}
