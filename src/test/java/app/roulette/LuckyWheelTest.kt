package app.roulette

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.dao.meta.AppConfigs
import app.friend.tokens.TokensFragment
import app.launch.LaunchPath
import app.ui.binding.CherryStageBinding
import app.ui.binding.CherryWheelBinding
import com.symero.spi.model.CherryMilesModel
import com.symero.spi.model.CherryStageModel
import com.symero.spi.model.NodelInfo
import games.money.free.rewards.lucky.dice.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerRule
import ui.dialog.CherryRewardDialog

@RunWith(RobolectricTestRunner::class)
class LuckyWheelTest {

    @get:Rule
    val running = ServerRule()
    private val server get() = running.server

    /** Runs the main looper's clock on (the wheel turns on it), letting the app's threads answer in between. */
    private fun runFor(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }

    /** The wheel from the hub's row, as a new player reaches it from the dice tab's shop button. */
    private fun openWheel(): RouletteFragment {
        val home = LaunchPath.homeAsNewGuest()
        home.findViewById<View>(R.id.tv_shop).performClick()
        val hub = { LaunchPath.fragments(home).firstOrNull { it is TokensFragment } }
        assertTrue(LaunchPath.awaitMain { hub()?.view?.findViewById<View>(R.id.list_item_1)?.isShown == true })
        hub()!!.requireView().findViewById<View>(R.id.list_item_1).performClick()
        assertTrue(LaunchPath.awaitMain { hub()!!.childFragmentManager.fragments.any { it is RouletteFragment && it.view != null } })
        return hub()!!.childFragmentManager.fragments.single { it is RouletteFragment } as RouletteFragment
    }

    private fun income(post: com.google.gson.JsonObject) = post.getAsJsonObject("action").getAsJsonObject("income")
        .let { it.get("unit").asString to it.get("number").asLong }

    @Test
    fun eachSpinTurnsTheWheelToTheServersSectorAndItsPrizeIsPostedOnceAndAfterTheFreeOneASpinTakesTheCost() {
        val wheel = openWheel()
        val binding = DataBindingUtil.getBinding<CherryWheelBinding>(wheel.requireView())!!
        val rules = binding.wheelInfo!!.rules
        assertEquals(8, binding.roulette.fans.size)
        assertEquals(rules.map { it.getValueString() }, binding.roulette.fans.map { it.element.txt })
        assertEquals("Free 1/1", binding.valueOne.text.toString())

        val prizes = (1..2).map { spin ->
            binding.badgeIcon.performClick()
            runFor(5_000)
            assertTrue(LaunchPath.awaitMain { server.requests("game/updateGameValue").size == spin })
            // the sector under the pointer (at twelve o'clock) is the one whose prize was posted
            val pointer = (360f - binding.roulette.wheelAngle % 360f) % 360f
            val sector = binding.roulette.fans.indexOfFirst { pointer >= it.minAngle && pointer < it.maxAngle }
            val prize = income(server.requests("game/updateGameValue")[spin - 1])
            assertEquals(rules[sector].unit to rules[sector].number, prize)
            prize
        }
        LaunchPath.awaitMain(1_000) { false }
        assertEquals(2, server.requests("game/updateGameValue").size)
        // the first spin was free; the second one paid the wheel's cost
        assertEquals(listOf(0L, 100L), server.requests("wheel/play").map { it.getAsJsonObject("cost").get("number").asLong })
        assertEquals("Free 0/1", binding.valueOne.text.toString())
        val stored = AppConfigs.getLoginInfoRepository().findFirst()!!
        val won = { unit: String -> prizes.filter { it.first == unit }.sumOf { it.second } }
        assertEquals(won("cash") to 1_000L - 100L + won("token"), stored.cash to stored.token)
        assertEquals(binding.loginInfo!!.token, stored.token)
    }

    @Test
    fun aReachedStageOfTheCherryMilesOpensItsChestAndItsRewardIsPostedOnce() {
        val wheel = openWheel()
        val stage = CherryStageModel(NodelInfo(), NodelInfo(unit = "token", number = 500), cherry = 10,
            name = "cherryMiles", type = "cherryMiles", today = AppConfigs.getTodayRepository().findFirst()!!.today)
        ViewModelProvider(wheel).get(CasinoRouletteViewModel::class.java).cherryMilesData.value = CherryMilesModel(10, 30, mutableListOf(stage))
        assertTrue(LaunchPath.awaitMain { wheel.childFragmentManager.fragments.any { it is CherryRewardDialog && it.view != null } })
        val chest = wheel.childFragmentManager.fragments.single { it is CherryRewardDialog } as CherryRewardDialog
        DataBindingUtil.getBinding<CherryStageBinding>(chest.requireView())!!.rootLayout.performClick()
        runFor(3_500)
        assertTrue(LaunchPath.awaitMain { !chest.isAdded && server.requests("game/updateGameValue").isNotEmpty() })
        LaunchPath.awaitMain(1_000) { false }
        assertEquals("token" to 500L, income(server.requests("game/updateGameValue").single()))
        assertEquals(1_500L, AppConfigs.getLoginInfoRepository().findFirst()!!.token)
    }
}
