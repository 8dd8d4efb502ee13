/*
 * Exercises the lucky wheel opened from the home hub's row, under Robolectric with native
 * graphics, against the local game server. Each spin is a tap on the wheel's badge followed by
 * runFor, which advances the main looper's clock so the spin animation finishes while the app's
 * threads get short real sleeps to answer. The tests then compare the wheel's bound state with the
 * requests the server recorded (wheel/play, game/updateGameValue, wheel/cherryMiles) and with the
 * stored login info. The balance assertions assume a new guest starts with 1,000 tokens and pays
 * 100 for each spin after the free one.
 */
package app.roulette

import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.stats.format.NumberFormatter
import app.ui.binding.CherryStageBinding
import app.ui.binding.CherryWheelBinding
import com.symero.activity.home.LuckyHomeActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ServerRule
import ui.dialog.CherryRewardDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LuckyWheelTest {

    @get:Rule
    val running = ServerRule()
    /**
     * A getter, so it always reads the rule's current server.
     */
    private val server get() = running.server

    /** Runs the main looper's clock on (the wheel turns on it), letting the app's threads answer in between. */
    private fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // A 5 ms real sleep on each step gives background threads time to post results, which the
        // next idle then runs.
        Thread.sleep(5)
    }

    /** The wheel from the hub's row, as a new player reaches it from the dice tab's shop button (or again from the open hub). */
    private fun openWheel(home: LuckyHomeActivity = LaunchPath.homeAsNewGuest()): RouletteFragment {
        val hub = LaunchPath.tapInHub(home, R.id.list_item_1)
        // The RouletteFragment is added after the tap, so the helper waits until it has a view;
        // the single() below fails if more than one is present.
        assertTrue(LaunchPath.awaitMain { hub.childFragmentManager.fragments.any { it is RouletteFragment && it.view != null } })
        return hub.childFragmentManager.fragments.single { it is RouletteFragment } as RouletteFragment
    }

    /**
     * Reduces a posted body to the unit and number of its action.income, for example ("cash",
     * 250).
     */
    private fun income(post: com.google.gson.JsonObject) = post.getAsJsonObject("action").getAsJsonObject("income")
        .let { it.get("unit").asString to it.get("number").asLong }

    @Test
    fun eachSpinTurnsTheWheelToTheServersSectorAndItsPrizeIsPostedOnceAndAfterTheFreeOneASpinTakesTheCost() {
        val wheel = openWheel()
        val binding = DataBindingUtil.getBinding<CherryWheelBinding>(wheel.requireView())!!
        val rules = binding.wheelInfo!!.rules
        // The wheel has eight sectors whose labels and cherry icons follow the order of the rules.
        assertEquals(8, binding.roulette.fans.size)
        assertEquals(rules.map { it.getValueString() }, binding.roulette.fans.map { it.element.txt })
        // the stand-in's two cherry sectors, and only they, carry the cherry icon
        assertEquals(2, rules.count { it.isCherry() })
        assertEquals(rules.map { it.isCherry() }, binding.roulette.fans.map { it.element.icon == R.drawable.icon_cherry })
        // A new player's counter shows one free spin out of one.
        assertEquals("Free 1/1", binding.valueOne.text.toString())

        // Runs two spins: the first is free and the second paid; each waits for the server's
        // spin-th prize post before reading the wheel's angle.
        val prizes = (1..2).map { spin ->
            binding.badgeIcon.performClick()
            runFor(5_000)
            assertTrue(LaunchPath.awaitMain { server.requests("game/updateGameValue").size == spin })
            // the sector under the pointer (at twelve o'clock) is the one whose prize was posted
            val pointer = (360f - binding.roulette.wheelAngle % 360f) % 360f
            // The sector is the fan whose [minAngle, maxAngle) range holds that angle; with no
            // match indexOfFirst gives -1, and rules[-1] throws.
            val sector = binding.roulette.fans.indexOfFirst { pointer >= it.minAngle && pointer < it.maxAngle }
            val prize = income(server.requests("game/updateGameValue")[spin - 1])
            assertEquals(rules[sector].unit to rules[sector].number, prize)
            prize
        }
        // A wait whose condition is never true, so a stray third prize post would show up in the
        // count below.
        LaunchPath.awaitMain(1_000) { false }
        assertEquals(2, server.requests("game/updateGameValue").size)
        // the first spin was free; the second one paid the wheel's cost
        assertEquals(listOf(0L, 100L), server.requests("wheel/play").map { it.getAsJsonObject("cost").get("number").asLong })
        assertEquals("Free 0/1", binding.valueOne.text.toString())
        val stored = AppConfigs.getLoginInfoRepository().findFirst()!!
        val won = { unit: String -> prizes.filter { it.first == unit }.sumOf { it.second } }
        // Cash is the sum of cash prizes; tokens are 1,000 minus the single paid spin's 100 plus
        // token prizes, so a token prize of 50 gives 950.
        assertEquals(won("cash") to 1_000L - 100L + won("token"), stored.cash to stored.token)
        // The balance the wheel shows must match the stored one.
        assertEquals(binding.loginInfo!!.token, stored.token)
    }

    @Test
    fun aPaidSpinWithTooFewTokensIsRefusedBeforeTheWheelIsAskedAndChargesNothing() {
        val binding = DataBindingUtil.getBinding<CherryWheelBinding>(openWheel().requireView())!!
        binding.badgeIcon.performClick()
        runFor(5_000)
        // The first tap uses up the free spin; its prize post is awaited so the stored balance has
        // settled before it is overwritten.
        assertTrue(LaunchPath.awaitMain { server.requests("game/updateGameValue").size == 1 })
        LaunchPath.awaitMain(1_000) { false }
        // the stored balance falls under the wheel's 100-token cost
        val repository = AppConfigs.getLoginInfoRepository()
        repository.put(repository.findFirst()!!.also { it.token = 50L })
        binding.badgeIcon.performClick()
        runFor(5_000)
        // The second tap must not reach wheel/play, so the count stays at the first spin's single
        // request and the balance stays at 50.
        assertEquals(1, server.requests("wheel/play").size)
        assertEquals(50L, repository.findFirst()!!.token)
    }

    @Test
    fun aPaidSpinOnAWheelWhoseInfoHasNoCostIsRefusedAndTheWheelTakesTapsAgain() {
        val home = LaunchPath.homeAsNewGuest()
        val repository = AppConfigs.getWheelInfoRepository()
        // The stored wheel info loses its cost and its free spins before the wheel opens, so the
        // next tap is a paid spin with no cost.
        repository.put(repository.findFirst()!!.also { it.cost = null; it.freeTimesLeft = 0 })
        val binding = DataBindingUtil.getBinding<CherryWheelBinding>(openWheel(home).requireView())!!
        binding.badgeIcon.performClick()
        LaunchPath.awaitMain(1_000) { false }
        // That case ends in a toast with this text and clears busy, so the wheel accepts taps
        // again, and no spin request is sent.
        assertEquals("user not login", ShadowToast.getTextOfLatestToast())
        assertFalse(binding.busy)
        assertEquals(0, server.requests("wheel/play").size)
    }

    @Test
    fun wheelCherriesMoveTheBarAndAReachedStageOpensItsChestOnceWhoseIncomeIsPostedOnceAndStaysReceived() {
        var wheel = openWheel()
        val home = wheel.requireActivity() as LuckyHomeActivity
        val binding = DataBindingUtil.getBinding<CherryWheelBinding>(wheel.requireView())!!
        // The cherry miles arrive after the wheel opens, so the test waits for them before reading
        // them.
        assertTrue(LaunchPath.awaitMain { binding.cherryMiles != null })
        val max = binding.cherryMiles!!.maxCherry
        // The first reward stage; the loop spins until the posted cherries reach its threshold.
        val stage = binding.cherryMiles!!.rewards!![0]
        // These lambdas recompute on every call: every posted income, the sum of the cherry
        // incomes, and the reward dialogs currently inside the wheel.
        val posts = { server.requests("game/updateGameValue").map(::income) }
        val cherries = { posts().filter { it.first == "cherry" }.sumOf { it.second }.toInt() }
        val chests = { wheel.childFragmentManager.fragments.filterIsInstance<CherryRewardDialog>() }
        var spins = 0
        while (cherries() < stage.cherry) {
            binding.badgeIcon.performClick()
            runFor(5_000)
            spins++
            // after each reported prize the miles are asked again: the bar shows the cherries won so far
            assertTrue(LaunchPath.awaitMain { posts().size == spins && server.requests("wheel/cherryMiles").size == spins + 1 })
            assertTrue(LaunchPath.awaitMain { binding.progressBar.progress == cherries() && binding.labelFive.text == "${cherries()}/$max" })
        }
        // At least one cherry was won, and exactly one chest dialog is up with its view.
        assertTrue(cherries() > 0 && LaunchPath.awaitMain { chests().singleOrNull()?.view != null })
        LaunchPath.show(wheel.dialog!!.window!!.decorView, "wheel-cherry-miles")
        val chest = DataBindingUtil.getBinding<CherryStageBinding>(chests().single().requireView())!!
        // The chest's subtitle shows the stage income in NumberFormatter's node format.
        assertEquals(NumberFormatter.formatNodeInfo(stage.income), chest.labelSubtitle.text.toString())
        chest.rootLayout.performClick()
        // a second tap claims nothing more
        chest.rootLayout.performClick()
        runFor(3_500)
        // Claiming closes the chest and asks for the miles once more, for spins + 2 requests in
        // all.
        assertTrue(LaunchPath.awaitMain { chests().isEmpty() && server.requests("wheel/cherryMiles").size == spins + 2 })
        LaunchPath.awaitMain(1_000) { false }
        assertTrue(chests().isEmpty() && binding.cherryMiles!!.rewards!![0].received)
        // After the spin prizes, only the stage's income is posted, so the double tap produced a
        // single post.
        assertEquals(listOf(stage.income.unit to stage.income.number), posts().drop(spins))
        val stored = AppConfigs.getLoginInfoRepository().findFirst()!!
        // The first spin was free, so spins - 1 paid 100 each; three spins with 40 tokens won from
        // prizes and the chest give 1,000 - 200 + 40 = 840.
        assertEquals(1_000L - 100L * (spins - 1) + posts().filter { it.first == "token" }.sumOf { it.second }, stored.token)
        assertEquals(NumberFormatter.formatToken(stored.token), binding.caption.text.toString())

        // opened again, the wheel shows the stage received and opens no chest
        binding.iconFive.performClick()
        // The tap on iconFive removes the wheel, which is then reopened in the same home.
        assertTrue(LaunchPath.awaitMain { !wheel.isAdded })
        wheel = openWheel(home)
        val again = DataBindingUtil.getBinding<CherryWheelBinding>(wheel.requireView())!!
        assertTrue(LaunchPath.awaitMain { again.cherryMiles != null })
        LaunchPath.awaitMain(1_000) { false }
        assertTrue(again.cherryMiles!!.rewards!![0].received && chests().isEmpty())
        // The reopened wheel keeps the cherry count on its label.
        assertEquals("${cherries()}/$max", again.labelFive.text.toString())
    }
}
