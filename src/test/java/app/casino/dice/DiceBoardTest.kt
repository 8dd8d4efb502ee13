/*
 * Plays the Dice tab end to end against a server rule whose answers the tests script. loadedRolls
 * queues the number each roll returns, newPlayerDice sets a new player's dice, and requests(path)
 * returns the JSON bodies the app sent. Every test opens home as a new guest, finds the single
 * CasinoDiceFragment, then taps views and waits with play, which advances the main looper in 100
 * ms steps under a wall-clock limit. Dialogs count only while their window shows, and payouts are
 * read from the incomes posted to game/updateGameValue.
 */
package app.casino.dice

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dalsatra.propdialog.PropSlotsDialog
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.stats.format.NumberFormatter
import com.symero.activity.home.LuckyHomeActivity
import app.ui.binding.FragmentCasinoDiceBinding
import app.ui.binding.SmashEggBinding
import com.symero.spi.model.PropSlotsModel
import com.symero.spi.model.WelcomeBackModel
import com.symero.ui.widget.PropSlotsView
import games.money.free.rewards.lucky.dice.R
import java.time.Duration
import karma.app.LocalPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ServerRule
import server.bindFrom
import ui.dialog.DiceDoubleDialog
import ui.dialog.DiceVideoDialog
import ui.dialog.DrawCardDialog
import ui.dialog.InvitationCodeSucceedDialog
import ui.dialog.RoadblockDialog
import ui.dialog.SmashEggDialog
import ui.dialog.WatchAdFirstPromptDialog
import ui.dialog.WelcomeBackDialog

/** The Dice tab from the launcher: rolls that land and pay, dice that run out and come back, a level's end, a player back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiceBoardTest {

    @get:Rule
    val running = ServerRule()
    /**
     * A getter, so each read reaches the rule's current server.
     */
    private val server get() = running.server
    /**
     * Set by openDiceTab, and set again by the invite test after the app starts anew.
     */
    private lateinit var dice: CasinoDiceFragment

    /** Home as a new guest; the Dice tab is the default tab; waits for its board. */
    private fun openDiceTab() {
        val home = LaunchPath.homeAsNewGuest()
        // single fails the test if the tab holds no dice fragment or more than one.
        dice = LaunchPath.fragments(home).filterIsInstance<CasinoDiceFragment>().single()
        // Ready means the binding has a level and Roll takes taps.
        assertTrue(play { level() != null && view<View>(R.id.iv_throw).isEnabled })
    }

    /** Runs the main looper with its clock moving (the roll, the hops and the coins are timed) until [done] holds. */
    private fun play(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        // The limit is wall-clock time, not looper time. A condition that never holds ends in
        // false after about timeoutMs instead of hanging.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // The short real sleep gives background threads, such as network calls, room to answer
            // between looper steps.
            Thread.sleep(10)
        }
        // Callers wrap this in assertTrue, or pass an always-false condition just to let time
        // pass.
        return false
    }

    private fun <T : View> view(id: Int): T = dice.requireView().findViewById(id)

    private fun level() = DataBindingUtil.getBinding<FragmentCasinoDiceBinding>(dice.requireView())?.currentLevel

    /**
     * The mark is pinned to a cell by its start constraint, so that id names the cell it stands
     * on. For example, it reads iv_board_1 after a roll of 1.
     */
    private fun markCell() = (view<View>(R.id.iv_mark).layoutParams as ConstraintLayout.LayoutParams).startToStart

    private inline fun <reified T : DialogFragment> shown(host: Fragment = dice): T? =
        host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    private inline fun <reified T : DialogFragment> awaitShown(host: Fragment = dice): T {
        assertTrue(play { shown<T>(host) != null })
        return shown<T>(host)!!
    }

    /** Taps the view [id] of [dialog] once it takes taps (a "no thanks" fades in first). */
    private fun tap(dialog: DialogFragment, id: Int) {
        val target = dialog.requireView().findViewById<View>(id)
        // Alpha must be exactly 1, so a button still fading in is not tapped yet.
        assertTrue(play { target.isShown && target.isEnabled && target.alpha == 1f })
        target.performClick()
    }

    /**
     * One entry per post, in order: the income number inside each request's action.
     */
    private fun incomes() = server.requests("game/updateGameValue").map { it.getAsJsonObject("action").getAsJsonObject("income").get("number").asLong }

    /** Taps Roll; waits until the piece has landed and the button takes taps again. */
    private fun roll() {
        view<View>(R.id.iv_throw).performClick()
        // Waiting first for Roll to turn off proves the roll started. Without it, the next wait
        // could pass at once on the still-enabled button.
        assertTrue(play { !view<View>(R.id.iv_throw).isEnabled })
        assertTrue(play { view<View>(R.id.iv_throw).isEnabled })
    }

    /** A token cell's coins fly into the balance; the day's first win offers a video, which the player declines. */
    private fun awaitPaid(count: Int) {
        assertTrue(play { incomes().size == count })
        // The prompt may not come at all, so it gets only two seconds and is declined if it shows.
        if (play(2_000) { shown<WatchAdFirstPromptDialog>() != null }) tap(shown<WatchAdFirstPromptDialog>()!!, R.id.tv_no)
    }

    @Test
    fun aRollMovesThePieceByTheServersNumberAndTheLandingCellPays() {
        // Two rolls of 1 take the piece from cell 0 to cell 1, then to cell 2.
        server.loadedRolls += listOf(1, 1)
        openDiceTab()
        assertEquals(R.id.iv_board_0, markCell())
        LaunchPath.show(dice.requireActivity().window.decorView, "dice-tab")

        // cell 1 is a token cell: its value is posted once and the balance shows it
        roll()
        assertEquals(R.id.iv_board_1, markCell())
        val value = level()!!.levelGifts!![1].measure!!.number
        awaitPaid(1)
        assertEquals(listOf(value), incomes())
        // The guest starts at 1000 tokens here, so a cell worth 50 must show the formatted 1050.
        assertTrue(play { view<TextView>(R.id.tv_token).text == NumberFormatter.formatToken(1000 + value) })

        // cell 2 is a card draw: the turned card's prize is posted
        roll()
        assertEquals(R.id.iv_board_2, markCell())
        val cards = awaitShown<DrawCardDialog>()
        tap(cards, R.id.iv_card_1_cover)
        assertTrue(play { incomes().size == 2 })
        // The second income is the card cell's first listed reward.
        assertEquals(level()!!.levelGifts!![2].rewards!![0].number, incomes()[1])
    }

    @Test
    fun anEggCellsSmashedEggPaysItsPrizeOnceAndTheEggsBalanceShowsIt() {
        // cell 4 is an egg cell
        server.loadedRolls += 4
        openDiceTab()
        roll()
        val eggs = DataBindingUtil.getBinding<SmashEggBinding>(awaitShown<SmashEggDialog>().requireView())!!
        eggs.firstEgg.performClick()
        // a second tap on the smashed egg pays nothing more
        eggs.firstEgg.performClick()
        assertTrue(play { incomes().isNotEmpty() })
        // Three seconds with a condition that never holds, so any second post has time to arrive.
        play(3_000) { false }
        assertEquals(listOf(level()!!.levelGifts!![4].rewards!![0].number), incomes())
        // The egg dialog's balance must match the token count stored for the login.
        val token = NumberFormatter.formatToken(AppConfigs.getLoginInfoRepository().findFirst()!!.token)
        assertTrue(play(5_000) { eggs.tvToken.text == token })
    }

    @Test
    fun withNoDiceLeftAWatchedVideoAddsTheDaysDice() {
        server.newPlayerDice = 0
        openDiceTab()
        view<View>(R.id.iv_throw).performClick()
        val video = awaitShown<DiceVideoDialog>()
        // With no dice, Roll opens the video offer and must not call dice/roll.
        assertTrue(server.requests("dice/roll").isEmpty())

        tap(video, R.id.tv_ok)
        assertTrue(play { server.requests("dice/addTimes").isNotEmpty() })
        // The video adds 3 dice, which the progress text shows as 3 out of 50.
        assertEquals(3, server.requests("dice/addTimes").single().get("times").asInt)
        assertEquals("Dice: 3/50", view<TextView>(R.id.tv_progress).text.toString())
    }

    @Test
    fun landingOnTheWheelAndSpinningStartsTheNextLevel() {
        // every sixth cell pays tokens; one more step from cell 24 is the wheel
        server.loadedRolls += listOf(6, 6, 6, 6, 1)
        openDiceTab()
        repeat(4) {
            roll()
            awaitPaid(it + 1)
        }
        roll()
        // Four rolls of 6 reach cell 24, each paying one more income, and the fifth roll's 1 lands
        // on cell 25.
        assertEquals(R.id.iv_board_25, markCell())
        val slots = awaitShown<PropSlotsDialog>()
        tap(slots, R.id.iv_spin)
        // the reels stop on a win, which offers a doubling, or off one, which offers a second spin: declined
        assertTrue(play { shown<DiceDoubleDialog>(slots) != null || slots.requireView().findViewById<View>(R.id.hint_no).isEnabled })
        shown<DiceDoubleDialog>(slots)?.let { tap(it, R.id.tv_no_thanks) } ?: tap(slots, R.id.hint_no)
        // After either choice the level becomes 2 and the mark goes back to cell 0.
        assertTrue(play { level()?.level == 2 })
        assertEquals(R.id.iv_board_0, markCell())
    }

    @Test
    fun aBoxCellsSlotsLandAWinThatIsPaidOnce() {
        // cell 5 is a box; seed 7: the stand-in's first slots of the day are a win
        server.loadedRolls += 5
        openDiceTab()
        roll()
        assertEquals(R.id.iv_board_5, markCell())
        val slots = awaitShown<PropSlotsDialog>()
        tap(slots, R.id.iv_spin)
        // the three reels stop on the answer's one rule, and a doubling is offered: declined, the rule is paid
        val double = awaitShown<DiceDoubleDialog>(slots)
        LaunchPath.show(slots.dialog!!.window!!.decorView, "prop-slots-won")
        val model = slots.requireArguments().getParcelable<PropSlotsModel>("key_prop_slots_model")!!
        val reels = slots.requireView().findViewById<PropSlotsView>(R.id.view_prop_slots)
        val stops = listOf(reels.slotOne to reels.dataOne, reels.slotTwo to reels.dataTwo, reels.slotThree to reels.dataThree)
            .map { (picker, items) -> items[picker.selectedPosition].value }
        // All three reels stop on the item named by the first slot index in the dialog's model.
        assertEquals(List(3) { model.slotIndices!![0] }, stops)
        tap(double, R.id.tv_no_thanks)
        awaitPaid(1)
        // time for a second post, were there one
        play(1_000) { false }
        // Exactly one income, equal to the rule at the item the reels stopped on.
        assertEquals(listOf(model.rules!![stops[0]].number), incomes())
    }

    @Test
    fun aWallStopsTheRollsUntilAVideoClearsIt() {
        // cell 6 pays tokens, cell 10 is a wall
        server.loadedRolls += listOf(6, 4, 1)
        openDiceTab()
        roll()
        awaitPaid(1)
        roll()
        // closing the wall leaves it standing: the next tap shows it again and rolls nothing
        tap(awaitShown<RoadblockDialog>(), R.id.iv_close)
        assertTrue(play { shown<RoadblockDialog>() == null })
        view<View>(R.id.iv_throw).performClick()
        tap(awaitShown<RoadblockDialog>(), R.id.container_video)
        // The first two rolls, 6 and 4, are the only ones; the tap after closing the wall sent
        // none.
        assertEquals(2, server.requests("dice/roll").size)
        // the watched video clears it
        roll()
        // With the wall cleared, the queued 1 moves the piece from cell 10 to cell 11.
        assertEquals(R.id.iv_board_11, markCell())
    }

    @Test
    fun aPlayerBackOnANewDayIsGreetedWithTheDiceThatCameWhileAway() {
        // A last welcome day long past makes this start a new day for the greeting.
        AppConfigs.getWelcomeBackRepository().put(WelcomeBackModel(showWelcomeLastDay = "2000-01-01"))
        // The dice screen was left 31 minutes ago.
        LocalPrefs.putLong2("key_dice_quit_millis", System.currentTimeMillis() - 31 * 60 * 1000L)
        openDiceTab()
        val welcome = awaitShown<WelcomeBackDialog>()
        // The time away is credited through a single dice/addTimes of 2.
        assertEquals(2, server.requests("dice/addTimes").single().get("times").asInt)
        assertTrue(LaunchPath.texts(welcome.requireView()).contains("2 dice left"))
        // 31 minutes away at 15 a die: the next one comes in the 14 minutes left of the third
        val countdown = view<TextView>(R.id.tv_countdown).text.toString()
        // The regex accepts 13 minutes and some seconds as well as 14:00, since seconds may pass
        // before the text is read.
        assertTrue(countdown, countdown.matches(Regex("Next dice in 00:1(3:\\d\\d|4:00)")))
        tap(welcome, R.id.cbtn)
        assertTrue(play { shown<WelcomeBackDialog>() == null })
    }

    @Test
    fun aFriendWhoEntersTheUsersCodeBringsItsRewardOnTheNextStartPostedOnce() {
        openDiceTab()
        // The server records another user entering this user's invite code.
        server.bindFrom("friend", AppConfigs.getLoginInfoRepository().findFirst()!!.luckyCode)
        // the next start from the launcher logs the stored user in again and opens the dice tab
        val home = LaunchPath.follow(LaunchPath.launcherIntent(), LuckyHomeActivity::class.java).last() as LuckyHomeActivity
        dice = LaunchPath.fragments(home).filterIsInstance<CasinoDiceFragment>().single()
        val reward = awaitShown<InvitationCodeSucceedDialog>()
        LaunchPath.show(reward.dialog!!.window!!.decorView, "invited-reward")
        assertTrue(LaunchPath.texts(reward.requireView()).any { it.contains("Guest2") })
        tap(reward, R.id.invited_ok_btn)
        assertTrue(play { incomes().isNotEmpty() })
        // time for a second post, were there one
        play(1_000) { false }
        val action = server.requests("game/updateGameValue").single().getAsJsonObject("action")
        // The single post is an inviteFriend action worth 500.
        assertEquals("inviteFriend" to 500L, action.get("type").asString to action.getAsJsonObject("income").get("number").asLong)
        // The stored invited reward is removed once it has been posted.
        assertTrue(AppConfigs.getInvitedUserRewardRepository().getAll().isEmpty())
    }
}
