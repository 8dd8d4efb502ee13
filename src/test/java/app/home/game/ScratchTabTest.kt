/*
 * Plays the home activity's scratch tab: cards from HomeGameFragment's adapter are opened,
 * scratched with synthetic touch events on LuckScratchView, and their award is checked against the
 * single game/updateGameValue request and the stored balance. Card reveals and awards are
 * animated, so the waits go through awaitPlaying, which moves the main looper's clock 50 ms per
 * round. The server's scratchesPerDay decides how many cards a new guest is dealt, so it is set
 * before homeAsNewGuest. The home field holds the activity each test starts and must be set before
 * fragments, list or items is called.
 */
package app.home.game

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.stats.format.NumberFormatter
import com.symero.activity.gamescratch.GameScratchFragment
import com.symero.activity.home.LuckyHomeActivity
import com.symero.spi.model.GameItemFacebookModel
import com.symero.spi.model.GameItemModel
import com.symero.spi.model.GameItemMoreScratchesModel
import com.symero.spi.model.GameItemScratcheModel
import com.symero.ui.dialog.CheckInDialog
import com.symero.ui.widget.LuckScratchView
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
import server.ServerRule
import ui.dialog.BindFacebookDialog
import ui.dialog.DiceDoubleDialog
import ui.dialog.GameValueDialog

// native graphics: the card's mask is a real bitmap that the finger clears
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchTabTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server
    private lateinit var home: LuckyHomeActivity

    private fun fragments() = LaunchPath.fragments(home)

    /**
     * Returns the first fragment of type T in the tree whose view exists, or null when none is
     * shown.
     */
    private inline fun <reified T : Fragment> shown(): T? = fragments().filterIsInstance<T>().firstOrNull { it.view != null }

    /** Runs the main looper with its clock moving (the card's reveal and the award are animated). */
    private fun awaitPlaying(done: () -> Boolean) =
        assertTrue(LaunchPath.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() })

    private fun list() = shown<HomeGameFragment>()!!.requireView().findViewById<RecyclerView>(R.id.main_recycler_view)

    /**
     * Reads the models from the adapter itself, so items that are off screen count too.
     */
    private fun items(): List<GameItemModel> = (list().adapter as HomeAdapter).getItems()

    private fun cards() = items().filterIsInstance<GameItemScratcheModel>()

    private fun tap(item: (GameItemModel) -> Boolean) {
        // Finds the first matching model's position, lets the list lay out until it holds a view
        // holder there, and then clicks that row.
        val position = items().indexOfFirst(item)
        awaitPlaying { list().findViewHolderForAdapterPosition(position) != null }
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A finger down on the card, [rows] strokes across it, each a tenth of its height lower, and up. */
    private fun scratch(card: View, rows: Int) {
        // Every event carries this down time so they form one gesture; each event's own time is
        // the current uptime.
        val down = SystemClock.uptimeMillis()
        // Strokes run a tenth of the height apart, along the middle of each band: for a 400 px
        // card the step is 40, row 0 lies at y 20 and row 9 at y 380.
        val step = card.height / 10f
        fun send(action: Int, x: Int, row: Int) =
            card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x * card.width.toFloat(), (row + 0.5f) * step, 0))
        send(MotionEvent.ACTION_DOWN, 0, 0)
        // Strokes alternate sides: row 0 moves to the right edge (x = width), row 1 goes back to x
        // 0, and so on.
        for (row in 0 until rows) send(MotionEvent.ACTION_MOVE, (row + 1) % 2, row)
        // The finger lifts where the last move ended: after 2 rows that is x 0 on row 1, and after
        // 10 rows it is x 0 on row 9.
        send(MotionEvent.ACTION_UP, rows % 2, rows - 1)
    }

    @Test
    fun theDaysCardIsScratchedAwardedOnceAndLeavesThenMoreCardsAndTheFacebookCard() {
        // One card for the day, so single() below and the empty card list later both hold.
        server.scratchesPerDay = 1
        home = LaunchPath.homeAsNewGuest()
        home.findViewById<View>(R.id.tab_scratch).performClick()
        // the home screen has fetched the check-in state that decides what follows the first game
        awaitPlaying { shown<HomeGameFragment>() != null && cards().isNotEmpty() && AppConfigs.getCheckInDbRepository().findFirst() != null }
        val card = cards().single().scratcheModel
        val tokens = AppConfigs.getLoginInfoRepository().findFirst()!!.token

        tap { it is GameItemScratcheModel }
        awaitPlaying { shown<GameScratchFragment>() != null && home.findViewById<LuckScratchView>(R.id.luck_scratch_view).mask != null }
        val scratchView = home.findViewById<LuckScratchView>(R.id.luck_scratch_view)
        // a little scratching leaves the card unfinished and awards nothing
        scratch(scratchView, 2)
        // Runs pending work without moving the clock, which is enough to see that nothing was
        // awarded.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(scratchView.isScratchFinished)
        assertTrue(fragments().none { it is GameValueDialog } && server.requests("game/updateGameValue").isEmpty())

        // the award (GameValueDialog) is reported once; then the day's first game offers the check-in,
        // which the player closes
        scratch(scratchView, 10)
        awaitPlaying { shown<CheckInDialog>() != null }
        val action = server.requests("game/updateGameValue").single().getAsJsonObject("action")
        assertEquals(card.name, action.get("name").asString)
        // The posted income equals the card model's own income.
        assertEquals(card.income!!.number, action.getAsJsonObject("income").get("number").asLong)
        (shown<CheckInDialog>() as DialogFragment).dialog!!.findViewById<View>(R.id.iv_decoration).performClick()
        awaitPlaying { shown<CheckInDialog>() == null && scratchView.isAllRevealed }
        home.findViewById<View>(R.id.iv_scratch_close).performClick()

        // back on the tab: the card has left, the balance grew by the award, and more cards are offered
        awaitPlaying { shown<HomeGameFragment>() != null && cards().isEmpty() && items().any { it is GameItemMoreScratchesModel } }
        val balance = shown<HomeGameFragment>()!!.requireView().findViewById<TextView>(R.id.tv_token)
        // The balance text uses the app's formatter on the balance before the game plus the card's
        // income.
        assertEquals(NumberFormatter.formatToken(tokens + card.income!!.number), balance.text.toString())
        tap { it is GameItemMoreScratchesModel }
        // Tapping the more-scratches item replaces it with server.moreScratchesPerGrant new cards.
        awaitPlaying { cards().size == server.moreScratchesPerGrant && items().none { it is GameItemMoreScratchesModel } }

        tap { it is GameItemFacebookModel }
        awaitPlaying { shown<BindFacebookDialog>() != null }
    }

    @Test
    fun aCardDealtWithADoubleIsScratchedItsVideoWatchedAndTheDoubledIncomePostedOnce() {
        // the stand-in deals every second card with the offer of a video that adds to its income
        server.scratchesPerDay = 2
        home = LaunchPath.homeAsNewGuest()
        home.findViewById<View>(R.id.tab_scratch).performClick()
        awaitPlaying { shown<HomeGameFragment>() != null && cards().size == 2 && AppConfigs.getCheckInDbRepository().findFirst() != null }
        // Exactly one of the two dealt cards has viewAdsDouble set.
        val card = cards().single { it.scratcheModel.viewAdsDouble }.scratcheModel
        val tokens = AppConfigs.getLoginInfoRepository().findFirst()!!.token

        tap { it is GameItemScratcheModel && it.scratcheModel.viewAdsDouble }
        awaitPlaying { shown<GameScratchFragment>() != null && home.findViewById<LuckScratchView>(R.id.luck_scratch_view).mask != null }
        scratch(home.findViewById(R.id.luck_scratch_view), 10)
        awaitPlaying { shown<DiceDoubleDialog>() != null }
        val double = shown<DiceDoubleDialog>()!!
        // Prints the offer dialog's texts and saves its picture as
        // target/screens/scratch-double.png.
        LaunchPath.show(double.dialog!!.window!!.decorView, "scratch-double")
        // No award has been posted while the offer is still open.
        assertTrue(server.requests("game/updateGameValue").isEmpty())

        // a tap within 3 s of the last one is ignored; the ad stand-in shows the video and rewards at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        double.requireView().findViewById<View>(R.id.container_video).performClick()
        awaitPlaying { server.requests("game/updateGameValue").isNotEmpty() }
        // time for a second post, were there one
        LaunchPath.awaitMain(1_000) { false }
        val income = server.requests("game/updateGameValue").single().getAsJsonObject("action").getAsJsonObject("income").get("number").asLong
        // The posted income is the card's own income plus one of its addRewards: with an income of
        // 100 and addRewards of 50 or 100, a post of 150 or 200 passes.
        assertTrue(income - card.income!!.number in card.addRewards!!.map { it.number })
        // The balance grows by exactly the posted income.
        awaitPlaying { AppConfigs.getLoginInfoRepository().findFirst()!!.token == tokens + income }
    }
}
