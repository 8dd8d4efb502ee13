/*
 * Plays one lotto day starting from a fresh guest's home. Five grid numbers and a lucky one are
 * picked against the draw the test's server will reveal, and the upload and check-in are checked.
 * The main looper's clock is then run through the countdown and the ball-by-ball reveal. The test
 * ends by checking the matches marked, a single lotto income of 1000 and the token balance.
 */
package com.symero.activity.gamelotto

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dao.meta.AppConfigs
import app.launch.LaunchPath
import app.ui.binding.DialogCheckinBinding
import app.ui.binding.LottoResultNumberBinding
import app.ui.binding.NumberBallBaseBinding
import app.ui.binding.TextStateBinding
import com.symero.ui.dialog.CheckInDialog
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
import ui.dialog.LottoInstructionsDialog

@RunWith(RobolectricTestRunner::class)
class LottoDayTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    /** Runs the main looper's clock on (the countdown and the balls run on it), letting the app's threads answer in between. */
    private fun runFor(ms: Long, step: Long = 50) = repeat((ms / step).toInt()) {
        // The time is cut into whole steps: runFor(1_000, 500) makes two 500 ms advances, and any
        // remainder shorter than one step is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        Thread.sleep(5)
    }

    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Reads each attached child's shown number in child order. The binding type picks the text
     * view, and a row of any other layout fails the cast.
     */
    private fun RecyclerView.texts() = (0 until childCount).map {
        val child = getChildAt(it)
        when (val binding = DataBindingUtil.getBinding<ViewDataBinding>(child)) {
            is NumberBallBaseBinding -> binding.numberText
            is TextStateBinding -> binding.label
            else -> (binding as LottoResultNumberBinding).numberText
        }.text.toString()
    }

    @Test
    fun fivePicksAndTheLuckyOneAreHeldForTheDayAndAfterTheCountdownTheDrawIsShownBallByBallWithItsMatchesAndTheIncomePostedOnce() {
        val home = LaunchPath.homeAsNewGuest()
        LaunchPath.tapInHub(home, R.id.list_item_2)
        val pick = LaunchPath.follow(LaunchPath.awaitStarted()!!, GameLottoActivity::class.java).last() as GameLottoActivity
        // a first visit shows the rules: what each number of matches pays
        assertTrue(LaunchPath.awaitMain { pick.supportFragmentManager.fragments.any { it is LottoInstructionsDialog && it.view != null } })
        val rules = pick.supportFragmentManager.fragments.single { it is LottoInstructionsDialog } as LottoInstructionsDialog
        rules.requireView().findViewById<View>(R.id.cbtn).performClick()

        // The day comes from the stored lotto info, and the server is asked for that day's draw,
        // so the test knows the numbers before the app reveals them.
        val day = AppConfigs.getLottoBaseInfoRepository().findFirst()!!.nextRevealDay
        val draw = server.lottoDraw(day)
        // two of the draw's first five, three numbers it doesn't hold, and its lucky sixth
        val picks = draw.take(2) + (0..59).filter { it !in draw }.take(3)
        val normal = pick.findViewById<RecyclerView>(R.id.lotto_recycler_normal)
        val submit = pick.findViewById<Button>(R.id.lotto_btn_submit)
        // Waits until the grid's last cell, number 59, has a view holder before any tapping.
        assertTrue(LaunchPath.awaitMain { normal.findViewHolderForAdapterPosition(59) != null })
        picks.forEach { normal.tap(it) }
        // a sixth number is refused: five are picked
        val sixth = (0..59).first { it !in picks }
        normal.tap(sixth)
        // The condition never holds, so awaitMain serves as a wait of its 500 limit while the
        // refused tap settles.
        LaunchPath.awaitMain(500) { false }
        assertFalse(DataBindingUtil.getBinding<TextStateBinding>(normal.findViewHolderForAdapterPosition(sixth)!!.itemView)!!.selected)
        assertEquals(picks.map { "$it" }, pick.findViewById<RecyclerView>(R.id.lotto_recycler_result).texts())
        // each cell of the grid keeps its own number after picks, an un-pick and a pick again
        assertEquals((0..59).map { "$it" }, normal.texts())
        // Two taps on picks[0] un-pick it and pick it again, which leaves the same five numbers
        // picked before CONTINUE.
        repeat(2) {
            normal.tap(picks[0])
            LaunchPath.awaitMain(500) { false }
            assertEquals((0..59).map { "$it" }, normal.texts())
        }
        assertEquals("CONTINUE", submit.text.toString())
        submit.performClick()
        val lucky = pick.findViewById<RecyclerView>(R.id.lotto_recycler_luck)
        assertTrue(LaunchPath.awaitMain { lucky.isShown && lucky.findViewHolderForAdapterPosition(draw[5]) != null })
        lucky.tap(draw[5])
        submit.performClick()

        // the server holds the numbers for the draw's day; the check-in offered next leads on to the wait
        assertTrue(LaunchPath.awaitMain { pick.supportFragmentManager.fragments.any { it is CheckInDialog && it.view != null } })
        val upload = server.requests("lotto/upload").single()
        assertEquals(picks + draw[5], upload.getAsJsonArray("numbers").map { it.asInt })
        assertEquals(day, upload.get("day").asString)
        val checkIn = pick.supportFragmentManager.fragments.single { it is CheckInDialog } as CheckInDialog
        val claim = DataBindingUtil.getBinding<DialogCheckinBinding>(checkIn.requireView())!!.titleText
        // The check-in's title text is the claim button, and it is tapped only once it is enabled.
        assertTrue(LaunchPath.awaitMain { claim.isEnabled })
        claim.performClick()
        val timing = LaunchPath.follow(LaunchPath.awaitStarted()!!, GameLottoTimingActivity::class.java).last()
        val countdown = timing.findViewById<TextView>(R.id.lotto_hint_txt_tv)
        // Accepts any countdown from 00:00:00 through 00:01:59; the failure message is the
        // countdown text.
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("00:0[01]:\\d\\d")))
        assertEquals((picks + draw[5]).map { "$it" }, timing.findViewById<RecyclerView>(R.id.lotto_recycler_user_number).texts())

        // when the countdown ends the reveal opens
        repeat(150) { if (countdown.text.toString() != "00:00:00") runFor(1_000, 500) }
        assertEquals("00:00:00", countdown.text.toString())
        val reveal = LaunchPath.follow(LaunchPath.awaitStarted()!!, GameLottoRevealActivity::class.java).last()
        val balls = reveal.findViewById<RecyclerView>(R.id.lotto_recycler_reveal)
        // Counts a row as drawn only when its number is 0 or more.
        val drawn = { (balls.adapter as GameLottoRevealActivity.RevealNumberAdapter).getItems().count { it.number >= 0 } }
        // the balls come one at a time
        val shown = mutableListOf(0)
        // Each round runs one 50 ms step and records the count whenever it changes, stopping after
        // six. A list of exactly 0 to 6 means no two balls came in the same step.
        repeat(400) { if (shown.last() < 6) runFor(50).also { drawn().let { if (it != shown.last()) shown += it } } }
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 6), shown)
        // Eight more seconds let the reveal settle before its rows and match marks are read.
        runFor(8_000)
        assertEquals(draw.map { "$it" }, balls.texts())
        // the matches: the two picks among the first five balls and the lucky number
        val mine = reveal.findViewById<RecyclerView>(R.id.lotto_recycler_user_number)
        assertEquals((picks + draw[5]).map { "$it" }, mine.texts())
        assertEquals(listOf(true, true, false, false, false, true),
            (0 until mine.childCount).map { DataBindingUtil.getBinding<NumberBallBaseBinding>(mine.getChildAt(it))!!.cardView.strokeColor != 0 })
        assertTrue(LaunchPath.awaitMain { server.requests("game/updateGameValue").size == 2 })
        // After both updates arrive, a further second passes, so that a second lotto post would
        // also be counted.
        LaunchPath.awaitMain(1_000) { false }
        val posted = server.requests("game/updateGameValue").map { it.getAsJsonObject("action") }.filter { it.get("type").asString == "lotto" }
        assertEquals(listOf(1_000L), posted.map { it.getAsJsonObject("income").get("number").asLong })
        assertEquals(1_000L + 100L + 1_000L, AppConfigs.getLoginInfoRepository().findFirst()!!.token)
    }
}
